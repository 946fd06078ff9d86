/*
 * Share-complete callback that ShareRewardPopupWindow passes to WeChatShareHelper.
 */
package com.health.share;

public interface ShareCompleteListener
{
    void onShareComplete();
}
