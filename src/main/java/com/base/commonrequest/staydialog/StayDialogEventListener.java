/*
 * Single no-argument callback for a stay-dialog event.
 */
package com.base.commonrequest.staydialog;

public interface StayDialogEventListener {

    void onEvent();

}
