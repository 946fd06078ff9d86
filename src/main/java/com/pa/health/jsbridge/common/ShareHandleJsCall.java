/*
 * Handles share requests from pages. fastShare looks at the share type. "link" asks the ARouter
 * share service whether the content can be shared and answers 1 or -1. "poster" shares the image
 * URL through WeChatShareHelper and answers 1. A missing type answers 0. goShareWithPoster works
 * only for whitelist levels "A" and "B"; it shows a poster share popup on the main thread and
 * posts an EmptyEventCa event when the popup closes.
 */
package com.pa.health.jsbridge.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.screenshot.FastShareBean;
import com.base.screenshot.FastShareCallbackBean;
import com.base.screenshot.ShareUtilsProvider;
import com.health.share.PosterSharePopup;
import com.health.share.ShareData;
import com.health.share.ShareDismissCallback;
import com.health.share.util.WeChatShareHelper;
import com.health.sp.AppPrefs;
import com.pa.health.WebViewJsInterface;
import com.pa.health.jsbridge.AbstractHandleJsCall;
import com.pa.health.jsbridge.JsCallback;
import com.pa.health.jsbridge.common.bean.PosterShareBean;
import com.cylevo.event.EmptyEventCa;
import com.cylevo.util.EventBusUtil;

public class ShareHandleJsCall extends AbstractHandleJsCall {

    public void fastShare(String body, String callbackId, JsCallback resultCallback) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        FastShareBean fastShareBean = JSON.parseObject(body, FastShareBean.class);
        if (fastShareBean == null || TextUtils.isEmpty(fastShareBean.getShareType())) {
            // The status is true even for this invalid input; the code 0 in the bean is what marks
            // it.
            resultCallback.respondWithStatus(callbackId, true, new FastShareCallbackBean(0));
            return;
        }
        Context context = resultCallback.getWebHost().getWebActivityContext();
        if (context == null) {
            return;
        }

        // Runs for every typed request, including one with an unknown type, which then falls
        // through both branches and gets no answer.
        WeChatShareHelper.registerApi(context);

        if (TextUtils.equals(fastShareBean.getShareType(), "link")) {
            ShareUtilsProvider service = (ShareUtilsProvider) ARouter.getInstance()
                    .build("/share/shareimage")
                    .navigation();
            // A missing share service counts as not shareable and gives -1.
            boolean isShareable = service == null ? false : service.isShareable(fastShareBean);
            resultCallback.respondWithStatus(callbackId, true, new FastShareCallbackBean(isShareable
                    ? 1
                    : -1));
            return;
        } else if (TextUtils.equals(fastShareBean.getShareType(), "poster")) {
            // Answers 1 as soon as the share starts; the outcome of the WeChat share itself is not
            // reported.
            WeChatShareHelper.shareImageUrl(context, null, fastShareBean.getImageUrl(), false, "");
            resultCallback.respondWithStatus(callbackId, true, new FastShareCallbackBean(1));
            return;
        }
    }

    public void goShareWithPoster(String body, String callbackId, JsCallback resultCallback) {
        if (TextUtils.isEmpty(body)) {
            return;
        }

        // 分享海报白名单检查
        Context context = null;
        // Any other whitelist level, including an empty one, returns before parsing and sends no
        // answer.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B")) {
            return;
        }

        final PosterShareBean posterShare = JSONObject.parseObject(body, PosterShareBean.class);

        // 数据检查
        if (posterShare == null || TextUtils.isEmpty(posterShare.getLinkUrl()) || TextUtils.isEmpty(posterShare.getSharePosterImg())) {
            resultCallback.respondWithStatus(callbackId, true, new FastShareCallbackBean(0));
            return;
        }

        WebViewJsInterface webHost = resultCallback.getWebHost();
        context = webHost.getWebActivityContext();
        final Context activityContext = context;
        final View shareView = webHost.getShareView();

        // No answer is sent when the page has no context or no share view.
        if (context == null || shareView == null) {
            return;
        }

        // The popup is a view operation, so it is posted to the main looper. The response below is
        // sent right away, before the popup shows.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShareData shareData = new ShareData();
                shareData.setStartTypeID(39);
                shareData.setURL(posterShare.getLinkUrl());
                shareData.setImageUrl(posterShare.getSharePosterImg());

                final PosterSharePopup mPosterSharePopup = new PosterSharePopup(activityContext, shareView, shareData);
                mPosterSharePopup.showAtLocation(shareView, Gravity.BOTTOM,
                        0, 0);

                // 弹窗关闭时发出事件
                mPosterSharePopup.setDismissListener(new ShareDismissCallback() {
                    @Override
                    public void onDismissed() {
                        EventBusUtil.post(new EmptyEventCa());
                    }
                });
            }
        });

        resultCallback.respondWithStatus(callbackId, true, new FastShareCallbackBean(1));
    }
}
