/*
 * Declares two no-argument callbacks, onShow and onHide, for a popup's visibility.
 */
package com.pa.health.tabsummary.huodong;

public interface PopupListener {
    public void onShow();
    public void onHide();
}
