package com.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.pa.health.lib.photo.dialog.UploadChannelDialog;

/**
 * Bottom sheet asking where a file to upload comes from: the camera or the album. Backing out
 * cancels the dialog (its OnCancelListener); the listener's onCancel is for an explicit cancel.
 */
public class BottomDialog extends UploadChannelDialog {

    public interface OnDialogClickListener {
        void onTakePhoto();

        void onChooseAlbum();

        void onCancel();
    }

    public BottomDialog(Context context) {
        super(context, 0);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setDialogOnclickListener(final OnDialogClickListener listener) {
        setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onTakePhoto();
            }
        });
        setGalleryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onChooseAlbum();
            }
        });
    }
}
