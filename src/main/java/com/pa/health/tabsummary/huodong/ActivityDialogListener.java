/*
 * Callbacks from ActivityDialog for the close button, the image click and a cancel.
 */
package com.pa.health.tabsummary.huodong;

import android.view.View;

public interface ActivityDialogListener {
    public void onCancelClick();
    public void onImageClick(View image);
    public void onDismiss();
}
