/*
 * Confirm and cancel callbacks that the share popups hand to WeChatShareHelper.
 */
package com.health.share;

public interface ShareActionListener
{
    void onConfirm();

    void onCancel();
}
