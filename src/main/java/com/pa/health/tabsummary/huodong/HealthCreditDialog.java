/*
 * Shows the health-credit popup: a close button, an image set from a Bitmap, and a ScaleImageView
 * button whose picture is loaded from a URL. Views are found and click handling is attached in the
 * constructor, so loadImage, showBitmap and setScaleListener can run before show(). A click on any
 * of the three views dismisses the dialog, after the matching listener runs if it is set.
 */
package com.pa.health.tabsummary.huodong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pa.health.R;
import com.cylevo.view.ScaleImageView;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented()
public class HealthCreditDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private ScaleImageView scaleImageView;
    private View.OnClickListener imageListener;
    private View.OnClickListener scaleListener;
    public HealthCreditDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }
    private void initView(Context context){
        this.context=context;
        setContentView(R.layout.dialog_health_credit);
        findViewById(com.health.R.id.iv_cancel).setOnClickListener(this);
        findViewById(com.health.R.id.iv_huodong).setOnClickListener(this);
        // The cast assumes the layout's iv_scale_button is a ScaleImageView; it receives both the
        // URL image and clicks.
        scaleImageView= (ScaleImageView) findViewById(R.id.iv_scale_button);
        scaleImageView.setOnClickListener(this);
    }

    /**
     * Read at click time; without it, a click on the scale button only dismisses.
     */
    public void setScaleListener(View.OnClickListener scaleListener){
        this.scaleListener=scaleListener;
    }

    public void loadImage(Activity activity,String imgUrl){
        // The activity is passed through to ScaleImageView, which loads the image itself.
        scaleImageView.setImageViewUrl(activity,imgUrl);
    }

    public void showBitmap(Bitmap bitmap){
        ((ImageView)findViewById(com.health.R.id.iv_huodong)).setImageBitmap(bitmap);
    }
    @Override
    public void onClick(View v) {
        com.ixreza.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, HealthCreditDialog.class);
        int id = v.getId();
        // Close only dismisses and calls no listener, unlike ActivityDialog.
        if (id == com.health.R.id.iv_cancel) {
            dismiss();
        } else if (id == com.health.R.id.iv_huodong) {
            if(imageListener!=null){
                imageListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.iv_scale_button) {
            if(scaleListener!=null){
                scaleListener.onClick(v);
            }
            dismiss();
        }
    }
}
