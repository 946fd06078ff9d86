/*
 * A dialog showing a title, an image and a dismiss control, sized to the screen width less 60dp on
 * a transparent background. The dialog handles both clicks itself: the dismiss control always
 * closes it, while an image tap runs clickListener and closes the dialog only when that listener
 * is set.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class ImageTextDialog extends Dialog implements View.OnClickListener {

    private TextView title;
    private ImageView image;
    private View.OnClickListener clickListener;

    public ImageTextDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_image_add_button);
        findViewById(R.id.tv_know).setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        image = (ImageView) findViewById(R.id.iv_detail);
        image.setOnClickListener(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // If element 0 of getScreenSize is 1080 and density is 3.0, the width is 1080 - 180 = 900
        // px.
        params.width = DensityUtil.getScreenSize(context)[0] - DensityUtil.dip2px(context, 60);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Transparent window background, so only the areas the layout draws are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns this so calls can be chained; a missing view makes the call a no-op.
     */
    public ImageTextDialog setTitleText(String titleText) {
        if (title != null) {
            title.setText(titleText);
        }
        return this;
    }

    public ImageTextDialog setImage(Bitmap src) {
        if (image != null) {
            image.setImageBitmap(src);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, ImageTextDialog.class);
        int viewId = view.getId();
        if (viewId == R.id.tv_know) {
            dismiss();
        } else if (viewId == R.id.iv_detail && clickListener != null) {
            clickListener.onClick(view);
            dismiss();
        }
    }
}
