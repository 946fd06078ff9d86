/*
 * Shows an image popup with a close button and a clickable image, and reports the user's choice
 * through an ActivityDialogListener. The layout and click handling are set up in the constructor,
 * so showBitmap works before show(), and the window is set to full width when the dialog is
 * created. A button click notifies the listener first and then dismisses.
 */
package com.pa.health.tabsummary.huodong;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pa.health.R;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented()
public class ActivityDialog extends Dialog implements View.OnClickListener{
    private Context context;
    /**
     * Read at click and cancel time, so it may be set or replaced after construction; when it is
     * null, clicks only dismiss.
     */
    private ActivityDialogListener listener;
    public ActivityDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }
    private void initView(Context context){
        this.context=context;
        setContentView(R.layout.dialog_huodong);
        findViewById(com.health.R.id.iv_cancel).setOnClickListener(this);
        findViewById(com.health.R.id.iv_huodong).setOnClickListener(this);
        // Dialog.dismiss() does not fire a cancel listener, so onDismiss reports only a cancel,
        // such as the back key, and never follows a button click.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(listener!=null){
                    listener.onDismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window exists; the dialog then spans the screen width
        // and takes its content's height.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }
    public void setListener(ActivityDialogListener listener){
        this.listener=listener;
    }
    public void showBitmap(Bitmap bitmap){
        ((ImageView)findViewById(com.health.R.id.iv_huodong)).setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        com.ixreza.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, ActivityDialog.class);
        int id = v.getId();
        if (id == com.health.R.id.iv_cancel) {
            if(listener!=null){
                listener.onCancelClick();
            }
            dismiss();
        } else if (id == com.health.R.id.iv_huodong) {
            if(listener!=null){
                listener.onImageClick(v);
            }
            dismiss();
        }
    }
}
