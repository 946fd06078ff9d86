/*
 * Single callback fired when a stay dialog is closed.
 */
package com.base.commonrequest.staydialog;

public interface StayDialogCloseListener {

    void onClose();
}
