/*
 * Shows a full-width dialog with one image and a close icon, both routed to this dialog's onClick.
 * The layout and click wiring are set in the constructor, so setImage and setConfirmListener can
 * be called before or after show(). Tapping the image runs confirmListener, if set, and then
 * dismisses; the close icon only dismisses.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class HealthImageDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener confirmListener;

    public HealthImageDialog(Context context, int themeId) {
        super(context, themeId);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_open_health_image);

        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_huodong).setOnClickListener(this);
        // The attributes object is read, changed and passed back through setAttributes so the new
        // width and height apply to the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * The image view is looked up on each call; a null bitmap clears the image.
     */
    public void setImage(Bitmap bitmap){
        ImageView imageView = findViewById(R.id.iv_huodong);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, HealthImageDialog.class);
        // Clicks are told apart by view id; any other id is ignored.
        int i = view.getId();
        if (i == R.id.iv_cancel) {
            dismiss();

        } else if (i == R.id.iv_huodong) {
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
            dismiss();

        }
    }
}
