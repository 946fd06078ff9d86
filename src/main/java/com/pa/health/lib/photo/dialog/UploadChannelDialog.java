/*
 * A dialog that shows the photo-source choice layout and lets the caller attach click listeners
 * for picking from the gallery or taking a picture with the camera.
 */
package com.pa.health.lib.photo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pa.health.lib.photo.R;

public class UploadChannelDialog extends Dialog {

    private Context context;

    public UploadChannelDialog(Context context, int themeResId) {
        super(context, themeResId);
        setup(context);
    }

    /**
     * The content view is set during construction, so both setter methods can look up their views
     * as soon as the dialog exists.
     */
    private void setup(Context context) {
        this.context = context;
        setContentView(R.layout.photo_dialog_upload_channel);

    }

    /**
     * The listener replaces any earlier one on that view; dismissing the dialog is left to the
     * listener.
     */
    public void setGalleryClickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_selected_from_gallery).setOnClickListener(listener);
    }

    public void setCameraClickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_selected_from_camera).setOnClickListener(listener);
    }
}
