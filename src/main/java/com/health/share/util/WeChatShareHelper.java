/*
 * Shares images and web pages to WeChat chat or moments through one static IWXAPI that registerApi
 * must create before any share call. Each share method first checks that WeChat is installed and
 * new enough, showing a toast and stopping if not; it then calls the listener's onConfirm, builds
 * and sends the request on a new thread, records analytics through ShareTracker, and posts
 * onCancel back to the main thread once the request is sent. The transaction string carries the
 * optional start type id and event id with the request.
 */
package com.health.share.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.base.image.ImageLoader;
import com.health.share.R;
import com.health.share.ShareActionListener;
import com.health.share.ShareCompleteListener;
import com.health.share.ShareData;
import com.health.share.ShareRewardPopupWindow;
import com.health.share.ShareUtil;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.toast.ToastMessenger;
import com.pa.health.lib.component.ComponentUtil;
import com.cylevo.util.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.util.Map;

/**
 * 微信分享的相关工具
 * 支持分享图片
 */
public class WeChatShareHelper {
    /**
     * The log tag is taken from ShareRewardPopupWindow's class name.
     */
    private static final String TAG = ShareRewardPopupWindow.class.getSimpleName();
    public static IWXAPI wxApi;
    /**
     * Background threads use this handler to run listener callbacks on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void registerApi(Context context) {
        // Only the first call creates and registers the API; later calls keep the existing
        // instance whatever context they pass.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, ShareAppIdHelper.getAppId(), true);
            wxApi.registerApp(ShareAppIdHelper.getAppId());
        }
    }



    /**
     * 调用微信分享图片
     */
    public static void shareBitmap(final Context context, final ShareActionListener actionListener, final Bitmap bitmap, final boolean isTimeToCircle, final String shareContent) {
        // Sends the bitmap with no start type id and no event id.
        shareBitmapToWeChat(context, actionListener, bitmap, isTimeToCircle, shareContent, null, null);
    }


    public static void shareImageUrl(final Context context, final ShareActionListener actionListener, String imgURl, final boolean isTimeToCircle, final String shareContent) {
        // On load failure nothing is shown and the listener gets onCancel on the main thread.
        ImageLoader.getInstance().loadBitmapAsync(imgURl, new ImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                // On success the loaded bitmap goes through the same checks and send path as
                // shareBitmap.
                shareBitmapToWeChat(context, actionListener, bitmap, isTimeToCircle, shareContent, null, null);
            }

            @Override
            public void onFailure(String msg) {
                Log.e(TAG, "Image load failed: " + msg);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (actionListener != null) {
                            actionListener.onCancel();
                        }
                    }
                });
            }
        });
    }


    public static void shareBitmapToWeChat(final Context context, final ShareActionListener actionListener, final Bitmap bitmap, final boolean isTimeToCircle, final String shareContent, final Integer startTypeID, final String eventId) {
        try {
            // wxApi must have been set by registerApi; if it is null the exception is caught and
            // only logged, and no listener callback runs.
            if (!wxApi.isWXAppInstalled()) {
                showToast(context, R.string.wx_not_installed);
                return;
            }

            // 判断API是否支持
            if (wxApi.getWXAppSupportAPI() < 553779201) {
                showToast(context, R.string.wx_not_api_low);
                return;
            }

            // 分享到朋友圈需要微信版本支持
            if (isTimeToCircle && !isApiSupported()) {
                showToast(context, R.string.share_wx_unsupport);
                return;
            }
            // onConfirm runs on the calling thread before any work starts; onCancel is posted
            // after the request is sent on every run of the thread, whatever the share's outcome.
            if (actionListener != null) {
                actionListener.onConfirm();
            }
            // The send happens on a new thread for each call, so the posted listener callback is
            // the only sign that it finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WXImageObject wxImageObject = new WXImageObject(bitmap);
                    WXMediaMessage wxMediaMessage = new WXMediaMessage();
                    wxMediaMessage.mediaObject = wxImageObject;
                    // The thumbnail is 110 pixels wide and keeps the aspect ratio; a 1080x1920
                    // image gives 110x195.
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 110, (int) ((float) bitmap.getHeight() / bitmap.getWidth() * 110), true);
                    // The passed bitmap is recycled here, so callers must not draw or reuse it
                    // after calling a share method.
                    bitmap.recycle();
                    wxMediaMessage.thumbData = ShareUtil.compressToPng(thumbBitmap, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // A null startTypeID becomes 0, so the transaction always carries a
                    // startTypeID part; a null eventId becomes empty and is left out.
                    req.transaction = buildTransaction("img", startTypeID == null ? 0 : startTypeID, eventId == null ? "" : eventId);
                    req.message = wxMediaMessage;
                    // Timeline sends to moments, Session to a chat.
                    req.scene = isTimeToCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                    // Tracking uses the share text as the title, so a null shareContent records no
                    // channel event.
                    ShareTracker.trackShareTitleChannel(isTimeToCircle,shareContent);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (actionListener != null) {
                                actionListener.onCancel();
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception ex) {
            Log.e(TAG, "Exception occurred while share to weixin", ex);
        }
    }

    /**
     * 调用微信分享本地图片
     */
    public static void shareImagePath(final Context context, final ShareActionListener actionListener, final boolean isTimeToCircle, final String shareContent, final Integer startTypeID,  final String eventId, String imagePath) {
        // Repeats the checks and callback order of shareBitmapToWeChat but sends a local file path
        // instead of a bitmap.
        try {
            if (!wxApi.isWXAppInstalled()) {
                showToast(context, R.string.wx_not_installed);
                return;
            }

            // 判断API是否支持
            if (wxApi.getWXAppSupportAPI() < 553779201) {
                showToast(context, R.string.wx_not_api_low);
                return;
            }

            // 分享到朋友圈需要微信版本支持
            if (isTimeToCircle && !isApiSupported()) {
                showToast(context, R.string.share_wx_unsupport);
                return;
            }
            if (actionListener != null) {
                actionListener.onConfirm();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only the local file path is set on the image object, and unlike
                    // shareBitmapToWeChat no thumbnail is attached.
                    WXImageObject wxImageObject = new WXImageObject();
                    wxImageObject.setImagePath(imagePath);
                    WXMediaMessage wxMediaMessage = new WXMediaMessage();
                    wxMediaMessage.mediaObject = wxImageObject;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img", startTypeID == null ? 0 : startTypeID,eventId == null ? "" : eventId);
                    req.message = wxMediaMessage;
                    req.scene = isTimeToCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                    ShareTracker.trackShareTitleChannel(isTimeToCircle,shareContent);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (actionListener != null) {
                                actionListener.onCancel();
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception ex) {
            Log.e(TAG, "Exception occurred while share to weixin", ex);
        }
    }

    /**
     * 调用微信分享网页
     */
    public static void shareWebpage(final Context context, final ShareActionListener actionListener, final ShareData shareData, final boolean isTimeToCircle, boolean isTrack) {
        // Same as shareWebpageWithCallbacks without a completion listener.
        shareWebpageWithCallbacks(context, actionListener, null, shareData, isTimeToCircle, isTrack);
    }

    /**
     * 调用微信分享网页
     */
    public static void shareWebpageWithCallbacks(final Context context, final ShareActionListener actionListener, final ShareCompleteListener shareCompleteListener, final ShareData shareData, final boolean isTimeToCircle, boolean isTrack) {
        try {
            if (!wxApi.isWXAppInstalled()) {
                showToast(context, R.string.wx_not_installed);
                return;
            }

            // 判断API是否支持
            if (wxApi.getWXAppSupportAPI() < 553779201) {
                showToast(context, R.string.wx_not_api_low);
                return;
            }

            // 分享到朋友圈需要微信版本支持
            if (isTimeToCircle && !isApiSupported()) {
                showToast(context, R.string.share_wx_unsupport);
                return;
            }
            if (actionListener != null) {
                actionListener.onConfirm();
            }
            // onShareComplete is called on the calling thread before the request is even built, so
            // it fires for every share that passes the checks.
            if (shareCompleteListener != null) {
                shareCompleteListener.onShareComplete();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WXWebpageObject webpage = new WXWebpageObject();
                    String originUrl = shareData.getURL();
                    LogUtil.d(TAG, "originUrl：" + originUrl);
                    if (!TextUtils.isEmpty(originUrl)) {
                        Map<String, String> npParams = ComponentUtil.parseUrlParams(Uri.parse(originUrl));
                        StringBuilder stringBuilder = new StringBuilder(originUrl);
                        String uid = AppPrefs.getCurrentUid();
                        // sourceUserId is appended only when a uid exists and the URL lacks that
                        // parameter, joined with & if the URL already has a query; uid 42 turns
                        // page?a=1 into page?a=1&sourceUserId=42 and page into
                        // page?sourceUserId=42.
                        if (!TextUtils.isEmpty(uid) && !npParams.containsKey("sourceUserId")) {
                            if (originUrl.contains("?")) {
                                stringBuilder.append("&");
                            } else {
                                stringBuilder.append("?");
                            }
                            stringBuilder.append("sourceUserId=" + uid);
                        }
                        webpage.webpageUrl = stringBuilder.toString();
                        LogUtil.d(TAG, "originUrl拼接后：" + stringBuilder.toString());
                    } else {
                        webpage.webpageUrl = originUrl;
                    }
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareData.getTitle();
                    msg.description = shareData.getDescription();
                    // The thumbnail falls back to the bundled ic_share drawable when no image URL
                    // is set, the download returns nothing, or decoding and compressing throw.
                    if (TextUtils.isEmpty(shareData.getImageUrl())) {
                        Bitmap thumb = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_share);
                        msg.thumbData = ShareUtil.compressToPng(thumb, true);
                    } else {
                        byte[] imgThumb = ShareUtil.downloadBytes(shareData.getImageUrl());
                        if (imgThumb == null || imgThumb.length == 0) {
                            Bitmap thumb = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_share);
                            msg.thumbData = ShareUtil.compressToPng(thumb, true);
                        } else {
                            try {
                                Bitmap thumb = BitmapFactoryInstrumentation.decodeByteArray(imgThumb, 0, imgThumb.length);
                                // Downloaded images are recompressed as JPEG with a limit of 30
                                // passed to compressToJpegLimit, while the fallback icon goes
                                // through compressToPng.
                                imgThumb = ShareUtil.compressToJpegLimit(thumb, 30);
                                msg.thumbData = imgThumb;
                            } catch (Exception e) {
                                Bitmap thumb = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_share);
                                msg.thumbData = ShareUtil.compressToPng(thumb, true);
                            }
                        }
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // ShareData's start type id and event id go to buildTransaction without the
                    // null-to-0 substitution the image methods apply.
                    req.transaction = buildTransaction("webpage", shareData.getStartTypeID(), shareData.getEventId());
                    req.message = msg;
                    req.scene = isTimeToCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    // When isTrack is set the channel event is recorded before sendReq, whereas
                    // the image methods track after sending.
                    if (isTrack) {
                        ShareTracker.trackShareChannel(isTimeToCircle, shareData);
                    }
                    wxApi.sendReq(req);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (actionListener != null) {
                                actionListener.onCancel();
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception ex) {
            Log.e(TAG, "Exception occurred while share to weixin", ex);
        }
    }

    private static String buildTransaction(final String type, Integer startTypeID, String eventId) {
        // The transaction is the type plus the current millis, then |startTypeID=N and |eventId=E
        // when present; type img, id 3 and event e1 at 1000 ms give
        // img1000|startTypeID=3|eventId=e1.
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis()) + (startTypeID != null ? "|startTypeID" + "=" + startTypeID : "") + (!TextUtils.isEmpty(eventId) ? ("|" + "eventId" + "=" + eventId) : "");
    }

    private static boolean isApiSupported() {
        // Uses the same minimum API level as the checks in the share methods.
        return wxApi.getWXAppSupportAPI() >= 553779201;
    }

    private static void showToast(Context context, int stringResId) {
        // The toast is shown through the Application obtained from the context, not through the
        // context itself.
        Application application = (Application) context.getApplicationContext();
        ToastMessenger.getInstance(application).show(stringResId);
    }
}
