package com.calviro.okpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Tells the user that permissions are missing: cancel, or go to the app's settings to grant them.
 * Set the listeners before show().
 */
public class PermissionDialog extends AlertDialog {

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(false);
    }

    public void setCancelListener(final View.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.onClick(getButton(BUTTON_NEGATIVE)));
    }

    public void setSettingListener(final View.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, "去设置", (dialog, which) -> listener.onClick(getButton(BUTTON_POSITIVE)));
    }
}
