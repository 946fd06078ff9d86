/*
 * Router-registered service for sharing from the screenshot flow. isShareable converts a
 * FastShareBean into ShareData and sends it straight to WeChat, returning true only for the
 * channels "wechatSession" and "wechatTimeline". shareImage shows the bitmap as a poster in a
 * ShareDialog and passes the finished callback on as that dialog's dismiss callback.
 */
package com.health.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.screenshot.FastShareBean;
import com.base.screenshot.ShareUtilsProvider;
import com.health.share.util.WeChatShareHelper;
import com.cylevo.app.BaseApplication;

@Route(path = "/share/shareimage", name = "截屏分享的接口")
public class ShareProviderImpl implements ShareUtilsProvider {
    @Override
    public boolean isShareable(FastShareBean shareBean) {
        // Returns false before any work when the bean or the application instance is missing; a
        // null or unmatched channel also ends in false.
        if (shareBean == null) {
            return false;
        }
        BaseApplication baseApplication = BaseApplication.getInstance();
        if (baseApplication == null) {
            return false;
        }
        String channel = shareBean.getChannel();
        if (channel != null) {
            // The application instance serves as the context both for registering the API and for
            // the share call, which must come after registration.
            WeChatShareHelper.registerApi(baseApplication);
            ShareData shareData = new ShareData();
            shareData.setTitle(shareBean.getTitle());
            shareData.setDescription(shareBean.getDesc());
            shareData.setImageUrl(shareBean.getImageUrl());
            shareData.setURL(shareBean.getShareUrl());
            // This path always uses an empty event id and start type 0.
            shareData.setEventId("");
            shareData.setStartTypeID(0);
            if ("wechatSession".equals(channel)) {
                // false selects a friend chat and true the timeline; null means no action listener
                // hears the outcome.
                WeChatShareHelper.shareWebpage(baseApplication, null, shareData, false, false);
                return true;
            } else if ("wechatTimeline".equals(channel)) {
                WeChatShareHelper.shareWebpage(baseApplication, null, shareData, true, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public void shareImage(Context context, Bitmap bitmap, ShareFinishedCallback shareFinishedCallback) {
        // A null context or bitmap ends the call quietly, and the finished callback is never
        // called.
        if (context == null || bitmap == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setDismissCallback(shareFinishedCallback);
        shareDialog.showPoster(bitmap, 0);
    }

    /**
     * Nothing to set up; the provider interface requires this method.
     */
    @Override
    public void init(Context context) {

    }
}
