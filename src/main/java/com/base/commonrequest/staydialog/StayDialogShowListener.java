/*
 * Show callbacks for a stay dialog; one of them also passes the response bean.
 */
package com.base.commonrequest.staydialog;

public interface StayDialogShowListener {
    void onShow();
    void onShowWithBean(StayDialogResBean resBean);
}
