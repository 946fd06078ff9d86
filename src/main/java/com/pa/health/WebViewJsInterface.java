/*
 * Bridges JavaScript in a hosted web page to native app code: each @JavascriptInterface method is
 * an entry point the page can call. Many entry points first compare the stored white-list auth
 * level from AppPrefs with "A", sometimes also accepting "B" or "C", and return silently
 * otherwise. Past that check a call usually posts an event through EventBusUtil, opens a screen
 * through Navigator or ARouter, or answers the page by building a "javascript:" URL in
 * callJsWithArgs or callJs and loading it into webView. bridgeMethod is a generic dispatcher: it
 * caches one JsCallHandler per handler class name in jsHandlers, and handlers reply through
 * bridgeCallback. When webView leaves its window, every cached handler is told and the cache is
 * emptied. UI work is posted to mainHandler, webView or the activity's UI thread because bridge
 * calls may arrive off the main thread.
 */
package com.pa.health;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.calviro.storage.encrypt.CryptoUtil;
import com.base.signing.ApiSignConfigs;
import com.health.misc.HelloRunTaskUpdateEvent;
import com.health.sp.AppPrefs;
import com.health.share.ShareData;
import com.health.share.ShareDismissCallback;
import com.health.share.ShareRewardPopupWindow;
import com.health.share.PosterSharePopup;
import com.health.share.shareImage.bean.CommShareImgBean;
import com.pa.health.insurance.bean.H5AutoValidStatus;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.jsbridge.HandleJsCallRegistry;
import com.pa.health.jsbridge.JsBridgeBean;
import com.pa.health.jsbridge.JsCallHandler;
import com.pa.health.jsbridge.JsCallback;
import com.pa.health.jsbridge.JsCallbackBean;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.event.BackToWebViewEvent;
import com.pa.health.lib.common.event.ClaimServiceAccountOpenedEvent;
import com.pa.health.lib.common.event.EmptyEventIndia;
import com.pa.health.lib.common.event.HealthAccountPaySuccessEvent;
import com.pa.health.lib.common.event.HealthBindCardEvent;
import com.pa.health.lib.common.event.HealthTabScrollToTopEvent;
import com.pa.health.lib.common.event.HealthRefreshEvent;
import com.pa.health.lib.common.event.KeyValuePair;
import com.pa.health.lib.common.event.LiveRoomSubscribeEvent;
import com.pa.health.lib.common.event.OrderListRefreshEvent;
import com.pa.health.lib.common.event.ProgressCounter;
import com.pa.health.lib.common.event.SetTitleEvent;
import com.pa.health.lib.common.event.EmptyEventYankee;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.insurance.InsuranceProvider;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.lib.http_encrypt.EncryptedRequestParams;
import com.pa.health.lib.photo.PhotoPickerCallback;
import com.pa.health.lib.photo.PhotoSelectListener;
import com.pa.health.lib.photo.PhotoUploader;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.shortvedio.widget.floatball.FloatBallManager2;
import com.pa.health.shortvedio.widget.floatball.util.FloatBallParams;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.tabsummary.flowInformation.bean.TopicOptionBean;
import com.pa.health.util.Navigator;
import com.pa.health.util.navigation.CityUtil;
import com.pa.health.view.webview.WebViewHelper;
import com.pa.health.view.webview.refactoring.BaseRefacTX5WebViewActivity;
import com.pa.health.view.webview.refactoring.WebViewDialogActivity;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseApplication;
import com.cylevo.autostart.StartupPermissionUtils;
import com.cylevo.event.H5ShowEditBtn;
import com.cylevo.event.H5ShowSearchBtn;
import com.cylevo.event.H5ShowShareBtn;
import com.cylevo.event.BindFiveInfosEvent;
import com.cylevo.event.CalculationParamsEvent;
import com.cylevo.event.CardBindSuccessEvent;
import com.cylevo.event.CheckedEvent;
import com.cylevo.event.CodeEvent;
import com.cylevo.event.DetailOffsetEvent;
import com.cylevo.event.UserCenterEvent;
import com.cylevo.event.FlagLabelEvent;
import com.cylevo.event.RequestLocationEvent;
import com.cylevo.event.H5BackEvent;
import com.cylevo.event.GoodDoctorAuthEvent;
import com.cylevo.event.JoinHrcRequestEvent;
import com.cylevo.event.HealthCreditOpenEvent;
import com.cylevo.event.ItemInfo;
import com.cylevo.event.DefaultPageEvent;
import com.cylevo.event.NameEvent;
import com.cylevo.event.PairEvent;
import com.cylevo.event.PayResultEvent;
import com.cylevo.event.PayloadEvent;
import com.cylevo.event.PriceDetailCloseEvent;
import com.cylevo.event.QueryEvent;
import com.cylevo.event.RangeEvent;
import com.cylevo.event.BindIdentityEvent;
import com.cylevo.event.ShareDismissEvent;
import com.cylevo.event.TextEvent;
import com.cylevo.event.TextPayload;
import com.cylevo.event.TitleEvent;
import com.cylevo.event.UserAgentEvent;
import com.cylevo.event.PersonalInfoEvent;
import com.cylevo.event.ValueEvent;
import com.cylevo.event.ValueHolder;
import com.cylevo.event.WidthEvent;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.JsonUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NotificationSettingUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.StringUtil2;
import com.cylevo.util.ToastUtil2;
import com.talvoro.live.event.LiveFromH5GetLotteryIdEvent;
import com.talvoro.live.event.LiveFromH5GetLotteryTimeEvent;
import com.talvoro.live.event.LiveFromH5NotifyClickLotteryButtonEvent;
import com.talvoro.live.event.LiveFromH5NotifyWinnerEvent;
import com.talvoro.live.event.LiveSendMsgByLotteryEvent;
import com.pingan.spartasdk.SpartaHandler;
import com.dorlevo.misc.RunningSession;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.JSONObjectInstrumentation;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * web Android和H5交互类
 *
 */
@Instrumented
public class WebViewJsInterface {
    public static final String JAVASCRIPT_NAME = "android";
    /**
     * Static, so it is shared by every instance; callJsWithArgs holds it while building and
     * dispatching a call, which serializes those calls across all web pages.
     */
    private static final Object LOCK = new Object();
    /**
     * Only factoryHealthNotice sets this. When it is null, the underwriting methods post an
     * ItemInfo event instead of calling back.
     */
    private UnderwriteCallback listener;
    private Context context;
    /**
     * Anchor view for the share popups. When it is null, goShare shows nothing.
     */
    private View shareView;
    private WebView webView;
    /**
     * Bound to the main looper so bridge methods, which may run on a background thread, can show
     * popups, finish the activity or drive the float ball.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Cache of bridge handlers keyed by handler class name, so each class is instantiated at most
     * once per attachment. Every read or write synchronizes on the map itself, and the detach
     * listener empties it.
     */
    private Map<String, JsCallHandler> jsHandlers = new HashMap<>();

    /**
     * The reply channel given to each JsCallHandler. All three respond variants funnel into
     * sendCallback; getWebHost lets a handler reach this bridge and, through its getters, the
     * context and web view.
     */
    private JsCallback bridgeCallback = new JsCallback() {
        @Override
        public void respondWithValue(String callbackId, Object intoJsValue) {
            sendCallback(true, callbackId, intoJsValue);
        }

        @Override
        public void respond(String callbackId) {
            sendCallback(true, callbackId, null);
        }

        @Override
        public void respondWithStatus(String callbackId, boolean succeeded, Object intoJsValue) {
            sendCallback(succeeded, callbackId, intoJsValue);
        }

        @Override
        public WebViewJsInterface getWebHost() {
            return WebViewJsInterface.this;
        }

        // Wraps a reply in a JsCallbackBean, serializes it with fastjson and passes it to
        // window.PAHJSBridge._handleMessageFromNative. Replies with an empty callbackId are
        // dropped, because the page would have no way to match them to a request.
        void sendCallback(boolean successed, String callbackId, Object intoJsValue) {
            if (TextUtils.isEmpty(callbackId)) {
                return;
            }

            JsCallbackBean callbackBean = new JsCallbackBean();
            // Status 0 means no value, 2 means a value with success and 1 means a value with
            // failure. For example, respondWithStatus(id, false, map) gives 1, and respond(id)
            // gives 0 whatever the success flag is.
            callbackBean.setStatus(intoJsValue == null ? 0 : successed ? 2 : 1);
            callbackBean.setCallbackId(callbackId);
            // A null value is sent as the string "{}", so the data field is never null.
            callbackBean.setData(intoJsValue == null ? "{}" : intoJsValue);

            String callBackStr = JSON.toJSONString(callbackBean);
            // The JSON text goes in unquoted, so the JavaScript function receives an object
            // literal rather than a string.
            callJs("window.PAHJSBridge._handleMessageFromNative", callBackStr);

        }
    };


    /**
     * Implemented by the hosting screen to receive underwriting calls directly rather than through
     * the event bus.
     */
    public interface UnderwriteCallback {
        void onGotoPolicy();

        void onUnderwrite(String name, String type, String code, String image);
    }

    /**
     * Private; instances come only from the two factories. The detach listener is registered right
     * away so handler cleanup is in place before bridgeMethod can fill the cache.
     */
    private WebViewJsInterface(Context context, WebView webView, View shareView, UnderwriteCallback listener) {
        this.context = context;
        this.shareView = shareView;
        this.webView = webView;
        this.listener = listener;

        setupDetachListener();
    }

    /**
     * Variant used when the host wants underwriting callbacks delivered directly to its listener.
     */
    public static final WebViewJsInterface factoryHealthNotice(Context context, WebView webView, View shareView, UnderwriteCallback listener) {
        return new WebViewJsInterface(context, webView, shareView, listener);
    }

    /**
     * Variant without a listener, so underwriting calls are broadcast as ItemInfo events.
     */
    public static final WebViewJsInterface factoryH5Activity(Context context, WebView webView, View shareView) {
        return new WebViewJsInterface(context, webView, shareView, null);
    }

    /**
     * With no web view there is nothing to watch, so no cleanup hook is installed.
     */
    private void setupDetachListener() {
        if (webView == null) return;
        webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (jsHandlers != null) {
                    // Locks the same monitor bridgeMethod uses, so a handler cannot be added while
                    // the cache is being walked and cleared.
                    synchronized (jsHandlers) {
                        for (Map.Entry<String, JsCallHandler> item : jsHandlers.entrySet()) {
                            if (item != null && item.getValue() != null) {
                                item.getValue().onWebViewDetachFromWindow();
                            }
                        }
                        // After clearing, the next bridgeMethod call for a service creates a fresh
                        // handler instance.
                        jsHandlers.clear();
                    }
                }
            }
        });
    }

    /**
     * Tells the host to move on to the policy step, either through the listener or through an
     * empty ItemInfo event.
     */
    @JavascriptInterface
    public void gotoPolicy() {
        // The page is served only when the stored white-list level is exactly "A"; a null or
        // different level ends the call with no reply.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (listener != null) {
            listener.onGotoPolicy();
        } else {
            EventBusUtil.post(new ItemInfo());
        }
    }

    /**
     * H5部分核保通过
     */
    @JavascriptInterface
    public void gotoPolicyPartYes() {
        // The icon field set to "1" is how subscribers tell this partial pass apart from the empty
        // ItemInfo posted by gotoPolicy.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setIcon("1");
        EventBusUtil.post(itemInfo);
    }

    /**
     * 核保结果
     * @param title     标题
     * @param desc      描述
     * @param base64    提示图
     * @param results   文本数组
     * @param flag      为"2"且desc不为"H"时关闭当前页面
     */
    @JavascriptInterface
    public void underWriteResult(String title, String desc, String base64, String results, String code, String flag) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A"))
            return;
        ItemInfo itemInfo = new ItemInfo(title, desc, base64);
        // ItemInfo fields are reused as carriers: results travels in image, code in url and flag
        // in desc. Subscribers must read them from those fields.
        itemInfo.setImage(results);
        itemInfo.setUrl(code);
        itemInfo.setDesc(flag);
        // The extra field tags the outcome: "2" when desc is "H" and "1" otherwise. gotoPolicyNone
        // uses "3".
        itemInfo.setExtra(TextUtils.equals(desc, "H") ? "2" : "1");
        EventBusUtil.post(itemInfo);
        // For example, flag "2" with desc "X" finishes the activity, while flag "2" with desc "H"
        // leaves the page open. The finish call is made directly, not posted to the main thread.
        if (TextUtils.equals(flag, "2") && !TextUtils.equals(desc, "H")) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * NULL时候调用，发送事件后关闭当前页面
     */
    @JavascriptInterface
    public void gotoPolicyNone(String code, String flag) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Posts an ItemInfo tagged "3" with code in url and flag in desc, then finishes the
        // hosting activity if the context is one.
        ItemInfo extra = new ItemInfo();
        extra.setUrl(code);
        extra.setDesc(flag);
        extra.setExtra("3");
        EventBusUtil.post(extra);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 核保
     * @param title     标题
     * @param base64    提示图片
     * @param results   文本数据
     */
    @JavascriptInterface
    public void underWrite(String title, String base64, String results, String status) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Records the insure click with the fixed "pad_deal" property before handing off.
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("pad_deal", "金融");
        StatisticsInitializer.trackClickWithParams("Ins_Product_insure_y", "Ins_Product_insure_y", stringMap);
        // The listener's parameters are named name, type, code and image, but they receive title,
        // base64, results and status in that order.
        if (listener != null) {
            listener.onUnderwrite(title, base64, results, status);
        } else {
            ItemInfo info = new ItemInfo(title, base64, results);
            // With no listener, status travels in the image field of the event.
            info.setImage(status);
            EventBusUtil.post(info);
        }
    }

    /**
     * 跳转到核保
     */
    @JavascriptInterface
    public void underWrite(String buttonText, String productId, String uuid) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("pad_deal", "金融");
        StatisticsInitializer.trackClickWithParams("Ins_Product_insure_y", "Ins_Product_insure_y", stringMap);
        if (listener != null) {
            // This overload has no fourth value, so an empty string fills the last listener
            // argument.
            listener.onUnderwrite(buttonText, productId, uuid, "");
        } else {
            EventBusUtil.post(new ItemInfo(buttonText, productId, uuid));
        }
    }

    @JavascriptInterface
    public void isClaim(boolean isClaim) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // isClaim and applyClaim share CheckedEvent; applyClaim always sends false.
        EventBusUtil.post(new CheckedEvent(isClaim));
    }

    @JavascriptInterface
    public void applyClaim() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new CheckedEvent(false));
    }

    /**
     * 重设WebView高度
     */
    @JavascriptInterface
    public void resetWebViewHeight(int height) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The height is passed through unchanged inside a ValueEvent; the subscriber decides the
        // unit and applies it.
        EventBusUtil.post(new ValueEvent(height));
    }

    @JavascriptInterface
    public void payCallback() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new PayResultEvent());
    }

    /**
     * H5分享
     * @param title    分享标题
     * @param desc     分享描述
     * @param urlS     分享URL
     * @param icon     分享ICON
     */
    @JavascriptInterface
    public void goShare(String title, String desc, String urlS, String icon, String eventId) {
        // Delegates with null dialog content, so the popup keeps its default content text.
        goShare(title, desc, urlS, icon, eventId, null);
    }

    /**
     * H5分享
     *
     * @param title    分享标题
     * @param desc     分享描述
     * @param urlS     分享URL
     * @param icon     分享ICON
     */
    @JavascriptInterface
    public void goShare(String title, String desc, String urlS, String icon, String eventId, final String dialogContent) {
        // Accepts auth levels "A" or "B"; a URL that is null or empty shares nothing.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        if (TextUtils.isEmpty(urlS)) {
            return;
        }

        // The host is compared exactly while the path resource is matched by substring, so both
        // have to agree before the share content is swapped.
        String host = StringUtil2.getHost(urlS);
        // Staging and production compare against different resource strings but swap in the same
        // replacement title, description, URL and image. The event id is blanked in either case.
        if (AppConfig2.isStaging()) {
            if (!TextUtils.isEmpty(urlS) && urlS.contains(context.getString(R.string.schep_url)) && TextUtils.equals(host, context.getString(R.string.schep_host))) {
                title = context.getString(R.string.schep_title);
                desc = context.getString(R.string.schep_desc);
                urlS = context.getString(R.string.schep_set_url);
                icon = context.getString(R.string.schep_set_img);
                eventId = "";
            }
        } else {
            if (!TextUtils.isEmpty(urlS) && urlS.contains(context.getString(R.string.schep_url_zhengshi)) && TextUtils.equals(host, context.getString(R.string.schep_host_zhengshi))) {
                title = context.getString(R.string.schep_title);
                desc = context.getString(R.string.schep_desc);
                urlS = context.getString(R.string.schep_set_url);
                icon = context.getString(R.string.schep_set_img);
                eventId = "";
            }
        }

        // Local copies are needed because the Runnable can only capture effectively final
        // variables, and the parameters are reassigned above.
        final String finalUrlS2 = urlS;
        final String icon3 = icon;
        final String eventId3 = eventId;
        final String title3 = title;
        final String desc3 = desc;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The whole share is skipped when no anchor view was supplied.
                if (shareView != null) {
                    StringBuilder params = new StringBuilder();
                    // The channel is read from the app's manifest metadata under "UMENG_CHANNEL"
                    // and added as pa_from.
                    String channel = DensityUtil2.getMetaData(context, "UMENG_CHANNEL");
                    if (!TextUtils.isEmpty(channel)) {
                        params.append("pa_from=" + channel);
                    }
                    String url = finalUrlS2;
                    StringBuilder urlBuilder = new StringBuilder();
                    // For example, "page?a=1" with channel "c" becomes "page?a=1&pa_from=c", and
                    // "page" becomes "page?pa_from=c". With no channel only the separator is
                    // added.
                    if (url.contains("?")) {
                        urlBuilder.append(url);
                        urlBuilder.append("&");
                        urlBuilder.append(params.toString());
                    } else {
                        urlBuilder.append(url);
                        urlBuilder.append("?");
                        urlBuilder.append(params.toString());
                    }
                    ShareData shareData = new ShareData();
                    // Start type 39 is the same value goShareWithPoster uses.
                    shareData.setStartTypeID(39);
                    shareData.setEventId(eventId3);
                    shareData.setDialogTitle(context.getString(R.string.share_to_text));
                    // A null or empty dialog content leaves whatever default ShareData already
                    // holds.
                    if (!TextUtils.isEmpty(dialogContent)) {
                        shareData.setDialogContent(dialogContent);
                    }
                    shareData.setTitle(title3);
                    shareData.setDescription(desc3);
                    shareData.setURL(urlBuilder.toString());
                    shareData.setImageUrl(icon3);

                    ShareRewardPopupWindow sharePopupWindow = new ShareRewardPopupWindow(context, shareData);
                    sharePopupWindow.showAtLocation(WebViewJsInterface.this.shareView, Gravity.BOTTOM, 0, 0);
                    // Closing the popup is announced with ShareDismissEvent so the page or host
                    // can react.
                    sharePopupWindow.setDismissCallback(new ShareDismissCallback() {
                        @Override
                        public void onDismissed() {
                            EventBusUtil.post(new ShareDismissEvent());
                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void goShareWithPoster(final String imageUrl, final String url, final String eventId) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        // Builds a bare ShareData with no title or description; the PosterSharePopup constructor
        // is the whole action, and its return value is not kept.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShareData shareData = new ShareData();
                shareData.setStartTypeID(39);
                shareData.setEventId(eventId);
                shareData.setURL(url);
                shareData.setImageUrl(imageUrl);
                new PosterSharePopup(context, shareView, shareData);
            }
        });
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void goBack() {
        // Accepts auth levels "A", "B" or "C"; going back itself is left to whoever subscribes to
        // H5BackEvent.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "C"))
            return;
        EventBusUtil.post(new H5BackEvent());
    }

    /**
     * 退出界面
     */
    @JavascriptInterface
    public void goClose() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "C"))
            return;
        // Posted to the main thread before finishing; a non-activity context makes this a no-op.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }
        });
    }

    /**
     * 完成后退出
     */
    @JavascriptInterface
    public void goComplete() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "C"))
            return;
        // Behaves the same as goClose: finishes the hosting activity on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }
        });
    }

    /**
     * 打开产品详情页
     */
    @JavascriptInterface
    public void goDetail(String pid, String referUrl) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        // A missing product id shows a toast and opens nothing.
        if (TextUtils.isEmpty(pid)) {
            ToastUtil2.with(context).show(context.getString(R.string.javascript_interface_goto_product_pid_null));
            return;
        }
        LogUtil.d("JavascriptInterface", "param : " + referUrl);

        // The referring URL is only logged here and forwarded with the fixed source value 2.
        Navigator.openProductDetail(context, pid, 2, referUrl);
    }

    @JavascriptInterface
    public void goDetail(String pid) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        // The auth check runs again inside the two-argument overload.
        goDetail(pid, "");
    }

    /**
     * 进入登录页
     */
    @JavascriptInterface
    public void goLogin() {
        // The login overloads chain down to the four-argument version, which alone checks the auth
        // level. For example, goLogin() becomes goLogin(null, "", "", "").
        goLogin("");
    }

    @JavascriptInterface
    public void goLogin(String referUrl) {
        goLogin(null, referUrl);
    }

    /**
     * 进入登录页
     */
    @JavascriptInterface
    public void goLogin(String flag, String referUrl) {
        goLogin(flag, referUrl, "", "");
    }

    @JavascriptInterface
    public void goLogin(String flag, String referUrl, String cjs_event, String cjs_element_content) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        LogUtil.d("JavascriptInterface", "login : " + referUrl);
        // The request code is 60 unless flag is exactly "true", in which case it is 86; any other
        // value, null included, keeps 60.
        int resultCode = 60;
        if (!TextUtils.isEmpty(flag) && "true".equals(flag)) {
            resultCode = 86;
        }
        // Resolves the login component through ARouter and passes the tracking event and element
        // content through unchanged.
        ARouter.getInstance().navigation(LoginProvider.class).startLoginWithParams(context, referUrl, resultCode, 0, cjs_event, cjs_element_content);
    }

    /**
     * H5登录后需要向原生同步用户信息
     */
    @JavascriptInterface
    public void goSyncUserInfo() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // goSyncUserInfo and syncFiveInfos post the same PayloadEvent, so subscribers cannot tell
        // which was called.
        EventBusUtil.post(new PayloadEvent());
    }

    /**
     * H5登录后需要向原生同步用户信息
     */
    @JavascriptInterface
    public void syncFiveInfos() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new PayloadEvent());
    }

    /**
     * H5绑定五要素
     */
    @JavascriptInterface
    public void bindFiveInfos() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new BindFiveInfosEvent());
    }

    /**
     * H5绑定五要素
     */
    @JavascriptInterface
    public void bindFiveInfos(String memo) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The memo is stored in a static field of TraceBackSensorUtil, so it stays in effect for
        // later callers until something overwrites it. An empty memo leaves the previous value.
        if (!TextUtils.isEmpty(memo)) {
            TraceBackSensorUtil.defaultText = memo;
        }

        EventBusUtil.post(new BindFiveInfosEvent());
    }


    /**
     * 访问H5自助理赔
     */
    @JavascriptInterface
    public void selfClaim() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new BindIdentityEvent());
    }

    /**
     * 兑换首页
     */
    @JavascriptInterface
    public void exchangeHome() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new UserCenterEvent());
    }

    /**
     * 健康首页
     */
    @JavascriptInterface
    public void healthHome() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        // Opens the main screen on tab index 2 and accepts auth levels "A" or "B".
        Navigator.openMainTab(context, 2);
    }

    /**
     * 原生获取用户信息
     */
    @JavascriptInterface
    public void userInfos() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new PersonalInfoEvent());
    }

    /**
     * 原生获取UserAgent
     */
    @JavascriptInterface
    public void userAgent() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new UserAgentEvent());
    }

    /**
     * 我的理赔
     */
    @JavascriptInterface
    public void myClaim() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new DefaultPageEvent());
    }

    /**
     * 好医生授权
     */
    @JavascriptInterface
    public void goodDoctorAuthorization() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new GoodDoctorAuthEvent());
    }


    /**
     * 活力升级后的弹框
     *
     * @param incrVitality 本次增加的活力值
     * @param awardStr 		本次增加的活力奖励列表
     */
    @JavascriptInterface
    public void vitalityAwardDailog(String incrVitality, String awardStr) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new RangeEvent(incrVitality, awardStr));
    }

    @JavascriptInterface
    public void getFaceAuthStatus(int status) {
        // Posts and logs the status without consulting the auth level.
        EventBusUtil.post(new WidthEvent(status));
        Log.i("@@@", "getFaceAuthStatus" + status);
    }

    /**
     * 留言
     */
    @JavascriptInterface
    public void guestBook() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Opens the feedback screen with the fixed source value "3".
        Navigator.openFeedback(context, "3");
    }

    /**
     * 在线客服
     */
    @JavascriptInterface
    public void onLineService(String code) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new CodeEvent(code));
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void callUp(String mobile) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        // Dialing needs an Activity context; with any other context the call does nothing.
        if (context instanceof Activity) {
            Navigator.callPhone((Activity) context, mobile);
        }
    }

    /**
     * 获取地址位置
     */
    @JavascriptInterface
    public void getPostion() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The event is posted only when hosted in an Activity, even though the event carries no
        // reference to it.
        if (context instanceof Activity) {
            EventBusUtil.post(new RequestLocationEvent());
        }
    }

    /**
     * 返回uid,token,mobile
     */
    @JavascriptInterface
    public void isLogin() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        String phone = "";
        // With no logged-in user the phone stays empty, so the page still gets three arguments.
        if (PAHApplication.getInstance().getCurrentUser() != null) {
            phone = PAHApplication.getInstance().getCurrentUser().getPhone();
        }
        // The page receives uid, token and phone, in that order, as quoted strings.
        callJsWithArgs("js_callback_isLogin", new String[]{AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), phone});
    }

    /**
     * Calls a global JavaScript function with string arguments. Each element is wrapped in double
     * quotes and the elements are joined with commas, then the result is loaded as a "javascript:"
     * URL.
     */
    protected void callJsWithArgs(final String func, final String[] args) {
        // Building and dispatching happen under the shared LOCK, so concurrent callers finish
        // assembling one call before the next begins.
        synchronized (LOCK) {
            if (StringUtils2.isEmpty(func)) {
                LogUtil.e("callback Func is Null");
            } else {
                StringBuilder params = new StringBuilder();
                // For example, {"u","t","p"} builds "u","t","p", with a trailing comma that the
                // next step removes. A null element appears as the text null inside the quotes.
                for (String param : args) {
                    params.append("\"").append(param).append("\"").append(",");
                }
                // An empty array leaves the builder empty, so the function is called with no
                // arguments.
                if (params.length() > 0) {
                    params.delete(params.length() - 1, params.length());
                }
                final StringBuilder finalParams = params;
                if (webView == null) return;
                // In an Activity the load runs on its UI thread; with any other context it runs on
                // the calling thread.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:" + func + "(" + finalParams.toString() + ")");
                        }
                    });
                } else {
                    webView.loadUrl("javascript:" + func + "(" + finalParams.toString() + ")");
                }

            }
        }
    }

    /**
     * Like callJsWithArgs but with no quoting or lock. params is placed verbatim between the
     * parentheses, so it must already be valid JavaScript, such as a JSON literal or an empty
     * string.
     */
    protected void callJs(final String func, String params) {
        if (StringUtils2.isEmpty(func)) {
            LogUtil.e("callback Func is Null");
        } else {
            if (webView == null) return;
            final String argsString = params;
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + func + "(" + argsString + ")");
                    }
                });
            } else {
                webView.loadUrl("javascript:" + func + "(" + argsString + ")");
            }

        }
    }

    /**
     * 保单详情
     *
     * @param id 订单号
     * @param pi 保单Id
     * @param bn 保单号
     * @param pb 分保单号
     */
    @JavascriptInterface
    public void goPolicyDetail(String id, String pi, String bn, String pb) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Packs the four identifiers into an OrderInfo for the order detail screen.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderNo(id);
        orderInfo.setPolicyId(pi);
        orderInfo.setPolicyNo(bn);
        orderInfo.setSubPolicyNo(pb);
        Navigator.openOrderDetail(context, orderInfo);
    }

    /**
     * 保单列表
     *
     * @param index 默认tab项
     */
    @JavascriptInterface
    public void goPolicyList(int index) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The index selects the initially shown tab and is passed through without range checks.
        Navigator.openMyOrders(context, index);
    }

    /**
     * 截图
     */
    @JavascriptInterface
    public void goScreenshot(String orderItemNo) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (context instanceof Activity) {
            // Only the order item number travels in the TitleEvent; the screenshot is up to the
            // subscriber.
            EventBusUtil.post(new TitleEvent(orderItemNo));
        }
    }

    /**
     * 跳转到指定的系统设置界面
     *
     * @param vendor
     */
    @JavascriptInterface
    public void goStepSettings(String vendor) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The vendor string chooses which system settings screen StartupPermissionUtils opens.
        StartupPermissionUtils.openVendorSettings(context, vendor);
    }

    //原生控制分享按钮逻辑处理
    @JavascriptInterface
    public void isOpenWebViewShare(String isopen) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        // Only the exact string "true" shows the button; anything else, null included, hides it.
        if ("true".equals(isopen)) {
            EventBusUtil.post(new H5ShowShareBtn(true));
        } else {
            EventBusUtil.post(new H5ShowShareBtn(false));
        }
    }

    //原生控制搜索按钮逻辑处理
    @JavascriptInterface
    public void isOpenWebViewSearch(String isopen, String defaultWords) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        if ("true".equals(isopen)) {
            // The default words are forwarded whether the search button is shown or hidden.
            EventBusUtil.post(new H5ShowSearchBtn(true, defaultWords));
        } else {
            EventBusUtil.post(new H5ShowSearchBtn(false, defaultWords));
        }
    }

    //原生控制编辑按钮逻辑处理
    @JavascriptInterface
    public void shopAddressCanEdit(String canEdit) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        // Same rule as the share button: only the exact string "true" enables editing.
        if (TextUtils.equals("true", canEdit)) {
            EventBusUtil.post(new H5ShowEditBtn(true));
        } else {
            EventBusUtil.post(new H5ShowEditBtn(false));
        }
    }

    /**
     * 跳转到平台内任意页面
     * @param router 路由
     */
    @JavascriptInterface
    public void goCommonRouter(String router) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The router string is passed on for a subscriber to resolve, and only when hosted in an
        // Activity.
        if (context instanceof Activity) {
            EventBusUtil.post(new QueryEvent(router));
        }
    }

    /**
     * 更新免费保险状态
     */
    @JavascriptInterface
    public void updateFreeInsurance() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (context instanceof Activity) {
            // Posts a RunningSession event to trigger the refresh, and only when hosted in an
            // Activity.
            EventBusUtil.post(new RunningSession());
        }
    }

    /**
     * 更新首页任务状态
     */
    @JavascriptInterface
    public void updateHelloRunHomeTaskStatus() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (context instanceof Activity) {
            EventBusUtil.post(new HelloRunTaskUpdateEvent());
        }
    }

    /**
     * 健康账户开通成功
     */
    @JavascriptInterface
    public void openHealthAccountSuccess() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The event is posted before the finish is queued, so subscribers are notified even though
        // the page then closes on the main thread.
        EventBusUtil.post(new EmptyEventIndia());
        //关闭当前H5页
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }
        });
    }

    /**
     * 理赔服务账户开通成功
     */
    @JavascriptInterface
    public void openClaimServiceAccountSuccess() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Same pattern as openHealthAccountSuccess with a different event.
        EventBusUtil.post(new ClaimServiceAccountOpenedEvent());
        //关闭当前H5页
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }
        });
    }

    /**
     * 健康账户绑卡成功
     */
    @JavascriptInterface
    public void openHealthBindCard() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Same pattern: post the bind-card event, then finish the hosting activity on the main
        // thread.
        EventBusUtil.post(new HealthBindCardEvent());
        //关闭当前H5页
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }
        });
    }

    /**
     * func is the name of the JavaScript function that receives the response as a single quoted
     * string.
     */
    @JavascriptInterface
    public void getSparta(final String func) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;

        SpartaHandler handler = new SpartaHandler(BaseApplication.getInstance());

        try {
            // If getResponsed throws, the exception is printed and the page gets no callback at
            // all.
            final String resp = handler.getResponsed();
            // Posting to the web view defers the callback to its thread. callJsWithArgs may post
            // again to the activity's UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    callJsWithArgs(func, new String[]{resp});
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void getDeviceInfo(final String func) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        try {
            // The device info is inserted unquoted, so whatever getDeviceInfo returns must already
            // be a valid JavaScript expression.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView == null) return;
                    webView.loadUrl("javascript:" + func + "(" + DensityUtil2.getDeviceInfo(context) + ")");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 健康账户支付成功
     */
    @JavascriptInterface
    public void healthAccountPaySuccess() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new HealthAccountPaySuccessEvent());
    }

    /**
     * 调转到健康机构页面
     */
    @JavascriptInterface
    public void gotoHrc() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new JoinHrcRequestEvent());
    }


    /**
     * 弹出对话框,对话框里展示h5页面
     */
    @JavascriptInterface
    public void gotoWebViewDialog(String url) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The URL is opened in a separate dialog-style activity rather than in this web view.
        WebViewDialogActivity.show(context, url);
    }

    /**
     * H5侧与原生侧约定的通知
     */
    @JavascriptInterface
    public void goCommonNotify(String keyNotifyStr) {
        // Recognizes three fixed notification keys; an empty key or any other string is ignored.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (TextUtils.isEmpty(keyNotifyStr)) return;

        String healthTemplateRefreshNotification = "healthTemplateRefreshNotification";
        String clearWebViewCookieNotification = "clearWebViewCookieNotification";//H5清空Cookie
        String healthTabScrollToTopNotification = "healthTabScrollToTopNotification";

        // Each match acts and returns, so at most one branch runs per call.
        if (TextUtils.equals(healthTemplateRefreshNotification, keyNotifyStr)) {
            EventBusUtil.post(new HealthRefreshEvent());
            return;
        }

        if (TextUtils.equals(clearWebViewCookieNotification, keyNotifyStr)) {
            WebViewHelper.clearCookies(context);
            return;
        }

        if (TextUtils.equals(healthTabScrollToTopNotification, keyNotifyStr)) {
            EventBusUtil.post(new HealthTabScrollToTopEvent());
            return;
        }
    }

    /**
     * 同步H5页面埋点,以h5_Event上报,content为埋点Json字符串
     */
    @JavascriptInterface
    public void syncH5BuryTracks(String content) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The page's tracking JSON is sent as a single "content" property of an "h5_Event" click.
        // Empty content records nothing.
        if (!TextUtils.isEmpty(content)) {
            Map<String, String> sensorDatas = new HashMap<>();
            sensorDatas.put("content", content);
            StatisticsInitializer.trackClickWithParams("h5_Event", "h5_Event", sensorDatas);
        }
    }

    /**
     * 授权购买承保
     *
     * @param params
     * @param lid
     */
    @JavascriptInterface
    public void asynAuthorizationHealthParameters(String params, String lid) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Both values are required; if either is empty, nothing is posted.
        if (TextUtils.isEmpty(params) || TextUtils.isEmpty(lid)) return;
        EventBusUtil.post(new PairEvent(params, lid));
    }

    /**
     * 分享图片
     *
     * @param params
     */
    @JavascriptInterface
    public void asynShareTopicImg(String params) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Hands the raw parameter string to the health callback provider through ARouter.
        ARouter.getInstance().navigation(HealthCallbackProvider.class).showMessage(params);
    }

    /**
     * 进行活动分享
     *
     * @param targetPath
     * @param shareInfo
     */
    @JavascriptInterface
    public void goToActivitySharePage(String targetPath, String shareInfo) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (TextUtils.isEmpty(targetPath) || TextUtils.isEmpty(shareInfo)) return;
        Map<String, String> params = new HashMap<>();
        params.put("activityShareInfo", shareInfo);
        Uri uri = ComponentUtil.appendParams(Uri.parse(targetPath), params);
        ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
    }

    /**
     * 活动分享页
     * @param targetPath
     * @param shareInfo
     */
    @JavascriptInterface
    public void goJsonToActivityShare(String targetPath, String shareInfo) {
        // Identical in behavior to goToActivitySharePage.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (TextUtils.isEmpty(targetPath) || TextUtils.isEmpty(shareInfo)) return;
        Map<String, String> params = new HashMap<>();
        params.put("activityShareInfo", shareInfo);
        Uri uri = ComponentUtil.appendParams(Uri.parse(targetPath), params);
        ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
    }

    /**
     * 获取手机通知状态
     */
    @JavascriptInterface
    public void asynGetNotificationStatus() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The page's isOpenNotification function gets "true" or "false" as a quoted string, not a
        // boolean.
        callJsWithArgs("isOpenNotification", new String[]{String.valueOf(NotificationSettingUtils.isNotificationEnabled(context))});
    }

    /**
     * 跳转到设置通知界面
     */
    @JavascriptInterface
    public void asynGoToSettingNotification() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The settings screen is opened only when notifications are currently disabled; otherwise
        // the call does nothing.
        if (!NotificationSettingUtils.isNotificationEnabled(context)) {
            NotificationSettingUtils.openNotificationSettings(context);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @JavascriptInterface
    public void setTitle(String title) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        SetTitleEvent event = new SetTitleEvent(title);
        EventBusUtil.post(event);
    }

    /**
     * 跳转页面
     *
     * @param url
     */
    @JavascriptInterface
    public void asynGoCommonRouter(String url) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Any URI string is parsed and handed to AppProvider to open.
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(url));
    }

    /**
     * 视频问诊
     */
    @JavascriptInterface
    public void startLanrovelVideoCheat(final String appointId, final String channel, final String token, final String mobileUrl) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The tracking click is recorded on the main thread right before the video call
                // screen opens.
                String liveroom_click = "My_Service_FamilyDoctor_Connect";
                StatisticsInitializer.trackClick(liveroom_click, liveroom_click);

                Navigator.openVideoCall(context, appointId, channel, token, mobileUrl);
            }
        });
    }

    /**
     * 通知原生H5撤单成功
     */
    @JavascriptInterface
    public void userCancelSuccessful() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new EmptyEventYankee());
    }


    /**
     * 新版分享图片
     * @param params
     */
    @JavascriptInterface
    public void asynShareCommImg(String params) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (!TextUtils.isEmpty(params)) {
            // parseObjectSafely returns null on malformed JSON, in which case nothing is posted.
            CommShareImgBean shareImgBean = JsonUtil.parseObjectSafely(params, CommShareImgBean.class);
            if (shareImgBean != null) {
                EventBusUtil.post(shareImgBean);
            }
        }
    }

    /**
     * 设置滚动条显示
     *
     * @param isShowsetScrollbarShow 是否显示滚动条
     */
    @JavascriptInterface
    public void setScrollbarShow(boolean isShowsetScrollbarShow) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The extension is null when no X5 extension is available; then only the standard vertical
        // scrollbar flag below is changed.
        IX5WebViewExtension x5Extension = webView.getX5WebViewExtension();
        if (x5Extension != null) {
            x5Extension.setScrollBarFadingEnabled(isShowsetScrollbarShow);
        }
        webView.setVerticalScrollBarEnabled(isShowsetScrollbarShow);
    }

    /**
     * 弹出Toast
     *
     * @param message 传入消息msg
     */
    @JavascriptInterface
    public void asynShowToast(final String message) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // An empty message shows no toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ToastUtil2.getInstance().show(message);
            }
        });
    }

    /**
     * H5让原生重新添加返回按钮的监听
     */
    @JavascriptInterface
    public void aysnAddBackToWebViewNotification() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        EventBusUtil.post(new BackToWebViewEvent());
    }

    /**
     * 产品详情页面高度
     */
    @JavascriptInterface
    public void getProductDetailWebHeight(String productPlanVoItemInfo, String type, String actionType) {
        // Forwards all three strings unchanged in a DetailOffsetEvent, without consulting the auth
        // level.
        EventBusUtil.post(new DetailOffsetEvent(productPlanVoItemInfo, type, actionType));
    }


    /**
     * 添加被保险人
     *
     * @param name
     * @param idCardNo
     */
    @JavascriptInterface
    public void asynAddInsurant(String name, String idCardNo) {
        // The idCardNo argument is parsed as the JSON of an Insurant, and name serves only as a
        // non-empty gate. An empty name opens the insurant screen with an empty list.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        List<Insurant> insurants = new ArrayList<>();
        if (!TextUtils.isEmpty(name)) {
            Insurant insurant = JSON.parseObject(idCardNo, Insurant.class);
            insurants.add(insurant);
        }
        Navigator.openInsurants(context, (ArrayList<Insurant>) insurants, 1);
    }

    /**
     * 添加被保险人
     *
     * @param name
     * @param idCardNo
     */
    @JavascriptInterface
    public void asynAddInsurant(String name, String idCardNo, String insurantType) {
        // Same as the two-argument overload, but also passes insurantType to the screen.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        List<Insurant> insurants = new ArrayList<>();
        if (!TextUtils.isEmpty(name)) {
            Insurant insurant = JSON.parseObject(idCardNo, Insurant.class);
            insurants.add(insurant);
        }
        Navigator.openInsurants(context, (ArrayList<Insurant>) insurants, insurantType, 1);
    }

    /**
     * 添加被保险人
     *
     * @param name
     * @param idCardNo
     */
    @JavascriptInterface
    public void asynAddInsurantTraceBack(String name, String idCardNo, String memo) {
        // Besides the insurant, a non-empty memo replaces the static trace-back text used by
        // TraceBackSensorUtil.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        List<Insurant> insurants = new ArrayList<>();
        if (!TextUtils.isEmpty(name)) {
            Insurant insurant = JSON.parseObject(idCardNo, Insurant.class);
            insurants.add(insurant);
        }
        if (!TextUtils.isEmpty(memo)) {
            TraceBackSensorUtil.defaultText = memo;
        }
        Navigator.openInsurants(context, (ArrayList<Insurant>) insurants, 1);
    }

    /**
     * 新增被保险人
     */
    @JavascriptInterface
    public void asynAddInsurant() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Opens the insurant screen with an empty list, so the user starts from blank.
        List<Insurant> insurants = new ArrayList<>();
        Navigator.openInsurants(context, (ArrayList<Insurant>) insurants, 1);
    }

    /**
     * Web页面来源标识位
     *
     * @param refer
     */
    @JavascriptInterface
    public void setReferer(String refer) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The referer string is broadcast unchanged in a NameEvent.
        NameEvent nameEvent = new NameEvent(refer);
        EventBusUtil.post(nameEvent);
    }

    /**
     * 给短视频通知关注状态改变结果
     *
     * @param isAttention 是否关注
     * @param authorId    作者id
     */
    @JavascriptInterface
    public void notifyShortVideoAttentionStatusChanged(String isAttention, String authorId) {
        try {
            // Both values must be decimal integers; non-numeric input is printed and swallowed,
            // and nothing is posted.
            int isAttentionInt = Integer.parseInt(isAttention);
            int authorIdInt = Integer.parseInt(authorId);
            ProgressCounter shortVideo = new ProgressCounter(isAttentionInt, authorIdInt);
            shortVideo.setProgress(301);//用来区分消息类型
            EventBusUtil.post(shortVideo);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 给短视频通知，收藏状态改变结果
     *
     * @param id     文章id
     * @param value  值
     */
    @JavascriptInterface
    public void notifyShortVideoArticleCollectedStatusChanged(String id, String value) {
        // Id and value stay strings here, unlike the attention variant, which parses integers.
        KeyValuePair pair = new KeyValuePair(id, value);
        EventBusUtil.post(pair);
    }

    /**
     * 远程绑卡成功
     */
    @JavascriptInterface
    public void bindCardSuccess(String bankCardNo, String bankCode, String bankName) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The bank card details are forwarded unchanged in a CardBindSuccessEvent.
        EventBusUtil.post(new CardBindSuccessEvent(bankCardNo, bankCode, bankName));
    }

    /**
     * 悬浮球的初始化
     *
     * @param playTime 时长
     */
    @JavascriptInterface
    public void floatBallInit(final int playTime, final long articleId, final String site, final int offsetLeft, final int offsetBottom) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Initializes the float ball with the application context and a fixed 100 dp size
                // in both dimensions, converted to pixels.
                FloatBallManager2.getInstance().init(context.getApplicationContext(), playTime, articleId, DensityUtil.dpToPx(context.getApplicationContext(), 100),
                        DensityUtil.dpToPx(context.getApplicationContext(), 100), site);
                // The offsets are passed bottom first, then left, the reverse of this method's
                // parameter order.
                FloatBallManager2.getInstance().setIntegralInfo2(offsetBottom, offsetLeft);

            }
        });
    }

    /**
     * 显示悬浮球
     */
    @JavascriptInterface
    public void floatBallShow(final int noShowCount) {
        // Waits 800 ms, then shows the ball only if the top activity is a
        // BaseRefacTX5WebViewActivity whose current URL contains "/news/n/", the app is in the
        // foreground and FloatBallParams allows it.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PAHApplication.getInstance().getLastIndex(0) instanceof BaseRefacTX5WebViewActivity) {
                    String updatedUrl = ((BaseRefacTX5WebViewActivity) PAHApplication.getInstance().getLastIndex(0)).getUpdatedUrl();
                    if (!TextUtils.isEmpty(updatedUrl) && updatedUrl.contains("/news/n/")) {
                        if (PAHApplication.getInstance().isForeground() && FloatBallParams.canShowFloatBall(context.getApplicationContext())) {
                            FloatBallManager2.getInstance().createFloatView(noShowCount);
                        }
                    }
                }

            }
        }, 800);
    }

    /**
     * 隐藏悬浮球
     */
    @JavascriptInterface
    public void floatBallHide() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Hiding is done by calling attachWindow on the float ball manager.
                FloatBallManager2.getInstance().attachWindow();
            }
        });

    }

    /**
     * 悬浮球播放状态
     */
    @JavascriptInterface
    public void floatBallStart(final int type, final int duration) {
        // Delayed by 800 ms, the same delay floatBallShow uses.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatBallManager2.getInstance().reportPlayStatus(type, duration);
            }
        }, 800);
    }

    /**
     * 悬浮球图标暂停
     */
    @JavascriptInterface
    public void floatBallPause() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Acts only when the top activity is a web view activity.
                if (PAHApplication.getInstance().getLastIndex(0) instanceof BaseRefacTX5WebViewActivity) {
                    FloatBallManager2.getInstance().getBottomLimitForRight();
                }
            }
        });
    }

    @JavascriptInterface
    public void floatBallAddIntegral(final int readTime, final int continuousRead, final int ruleStatus) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The manager takes ruleStatus before continuousRead, the reverse of this method's
                // parameter order.
                FloatBallManager2.getInstance().startRedbagAnim(readTime, ruleStatus, continuousRead);
            }
        });
    }

    /**
     * 显示浮窗
     */
    @JavascriptInterface
    public void floatBallShowPopText(final int ruleStatus, final int continuousRead, final String nextTitle, final int enterNum, final int type) {
        // No pop text is shown when the title is empty.
        if (!TextUtils.isEmpty(nextTitle)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FloatBallManager2.getInstance().showPopText(ruleStatus, continuousRead, nextTitle);
                }
            });
        }

    }

    /**
     * 隐藏浮窗
     */
    @JavascriptInterface
    public void floatBallHidePop() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Hiding the pop text is done by settling the ball to the screen edge.
                FloatBallManager2.getInstance().settleToEdge();
            }
        });
    }

    @JavascriptInterface
    public void floatBallEnterPage(int flag) {
        // Runs directly on the calling thread rather than through mainHandler.
        FloatBallManager2.getInstance().applyPosition(flag);
    }

    /**
     * H5获取地理位置
     */
    @JavascriptInterface
    public void getLocation() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        String country = "";
        String pro = "";
        String city = "";
        // Reads the location CityUtil has cached. When there is none, all three values stay empty
        // strings.
        AMapLocation bean = CityUtil.getLocation();
        if (bean != null) {
            country = bean.getCountry();
            pro = bean.getProvince();
            city = bean.getCity();
        }
        // The page gets country, province and city, in that order, as quoted strings.
        callJsWithArgs("js_callback_get_location", new String[]{country, pro, city});
    }

    /**
     * H5一键开通
     *
     * @param insuranceId   险种ID
     * @param businessCode  业务场景代码
     * @param channelCode   渠道代码
     */
    @JavascriptInterface
    public void goHealthCreditOneKeyOpen2(String insuranceId, String businessCode, String channelCode) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The three codes are forwarded unchanged in a HealthCreditOpenEvent.
        EventBusUtil.post(new HealthCreditOpenEvent(insuranceId, businessCode, channelCode));
    }

    /**
     * 获取Android系统版本code
     *
     * @param func
     */
    @JavascriptInterface
    public void getAndroidSdkInt(final String func) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The SDK level arrives at the page as a quoted string, for example "30".
        callJsWithArgs(func, new String[]{String.valueOf(Build.VERSION.SDK_INT)});
    }

    /**
     * 问答分享
     */
    @JavascriptInterface
    public void asynQuestionShare(String content) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Whitespace-only content is not posted.
        if (!TextUtils.isEmpty(content.trim())) {
            EventBusUtil.post(new TextPayload(content));
        }
    }

    /**
     * 获取试算参数
     *
     */
    @JavascriptInterface
    public void getCalculationParams() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The trial calculation parameters are supplied by whoever handles the event.
        EventBusUtil.post(new CalculationParamsEvent());
    }

    /**
     * 关闭价格详情
     *
     */
    @JavascriptInterface
    public void goPriceDetailClose() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Closing the price detail is left to whoever subscribes to the event.
        EventBusUtil.post(new PriceDetailCloseEvent());
    }


    /**
     * 跳转我的医生的WebActivity界面
     */
    @JavascriptInterface
    public void goMyDoctorWebView(final String url, final String closeType) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A") && !TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "B"))
            return;
        // The work is posted to the main thread, so the activity may have died in between; it is
        // checked again there before navigating.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isLiving = ActivityUtils.isAlive(context);
                if (!isLiving) {
                    return;
                }
                ARouter.getInstance().build("/doctor/myDoctoWebView")
                        .withString("urlString", url)
                        .navigation();
                // A closeType of "1" also finishes this page, but only when the context is a
                // BaseRefacTX5WebViewActivity.
                if (TextUtils.equals(closeType, "1")) {//关闭当前页面
                    if (context != null && context instanceof BaseRefacTX5WebViewActivity) {
                        ((BaseRefacTX5WebViewActivity) context).finish();
                    }
                }
            }
        });
    }

    /**
     * H5回调原生风控获取的结果
     */
    @JavascriptInterface
    public void asynSupplyHMNotify(String param) {
        // The status is logged before the auth check, so it is logged even for calls that are then
        // ignored.
        Log.d("JavascriptInterface", "asynSupplyHMNotify status = " + param);

        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;

        // The raw parameter string becomes an H5AutoValidStatus event.
        H5AutoValidStatus status = new H5AutoValidStatus(param);
        EventBusUtil.post(status);
    }

    /**
     * 加密H5参数，按配置项取出需要加密的参数，结果通过encrypH5Callback回传，失败时回传null
     *
     * @param encryConfig 配置项标识
     * @param params      传递的参数,JSON字符串
     */
    @JavascriptInterface
    public void encrypH5param(String encryConfig, String params) {
        // Every exit reports through encrypH5Callback. Failures send the quoted string "null", so
        // the page receives the text null rather than a JavaScript null.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if(TextUtils.isEmpty(encryConfig) || TextUtils.isEmpty(params)){
            callJsWithArgs("encrypH5Callback", new String[]{"null"});
            return;
        }

        // The config name selects an EncryptedRequestParams entry from ApiSignConfigs; an unknown
        // name fails.
        EncryptedRequestParams config = ApiSignConfigs.findConfig(encryConfig);
        if(config == null){
            callJsWithArgs("encrypH5Callback", new String[]{"null"});
            return;
        }

        // The params must be a non-empty JSON object, and the config must list at least one key.
        JSONObject paramsObj = JSON.parseObject(params);
        List<String> configKeys = config.getParams();
        if (paramsObj == null || paramsObj.isEmpty() || configKeys == null || configKeys.size() < 1){
            callJsWithArgs("encrypH5Callback", new String[]{"null"});
            return;
        }

        // An ordered fastjson object, so keys keep the config's order and the encrypted text is
        // the same for the same input.
        JSONObject newObj = new JSONObject(true);

        // Only the config's keys are kept. For example, keys [a, b] with params {"b":"2","c":"3"}
        // give {"a":"","b":"2"}: the missing key becomes "" and the extra key is dropped.
        for(String s : configKeys){
            String value = paramsObj.getString(s);
            if(value == null) {
                value = "";
            }
            newObj.put(s ,value);
        }

        String result = null;
        try {
            // The config's sign value is passed for both of the last two arguments of
            // encryptWithKey.
            result = CryptoUtil.getInstance().encryptWithKey(newObj.toJSONString(),CryptoUtil.transformation,config.getSign(), config.getSign());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Running in finally makes the page get exactly one callback, whether encryption
            // succeeded or threw.
            callJsWithArgs("encrypH5Callback", new String[]{result != null ? result : "null"});
        }
    }


     /**
     * 获取同策信息
     */
    @JavascriptInterface
    public void getBlockbox() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
         // Same flow as getSparta, but always replies to the fixed function getBlockboxCallback.
         SpartaHandler spartaHandler = new SpartaHandler(BaseApplication.getInstance());
        try {
            final String resp = spartaHandler.getResponsed();
            webView.post(new Runnable() {
                @Override
                public void run() {
                    callJsWithArgs("getBlockboxCallback", new String[]{resp});
                }
            });
        } catch (Exception e) {
           e.printStackTrace();
        }
    }


    /**
     * h5调起相机照相，返回图片
     */
    @JavascriptInterface
    public void upLoadIdCardPhoto(){
        try {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The context must be a BaseActivity; the cast is inside the posted Runnable,
                    // so the outer try does not catch a failure there.
                    final PhotoUploader photoUploader = new PhotoUploader((BaseActivity) context, new PhotoSelectListener() {
                        @Override
                        public void onPhotoAdded(final Photo photo) {
                            // The image URL of the added photo goes to upLoadIdCardPhotoCallback
                            // as a quoted string.
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    callJsWithArgs("upLoadIdCardPhotoCallback", new String[]{photo.getImageUrl()});
                                }
                            });

                        }

                        @Override
                        public void onPhotoRemoved(Photo photo) {

                        }
                    }, new PhotoPickerCallback() {
                        // The loading view is shown while the picker is open and hidden when it
                        // closes.
                        @Override
                        public void onPickerOpened() {
                            ((BaseActivity) context).showLoadingView();
                        }

                        @Override
                        public void onPickerClosed() {
                            ((BaseActivity) context).dismissLoadingView();
                        }
                    });
                    photoUploader.startSelection();
                    photoUploader.cancelSelection();
                }
            });
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * 控制WebActivity是否拦截返回键
     *
     * @param isIntercept true:原生不处理返回键，H5自己处理返回逻辑
     */
    @JavascriptInterface
    public void interceptBackPress(boolean isIntercept) {
        // The context's toString serves as an id so the event can be matched to the activity that
        // owns this bridge; a null context sends the text "null".
        String id = (context != null ? context.toString() : "null");
        EventBusUtil.post(new FlagLabelEvent(isIntercept, id));
    }


    /**
     * H5处理完业务逻辑之后，调用此方法，原生处理返回事件
     *
     */
    @JavascriptInterface
    public void handleBackPress() {
        String id = (context != null ? context.toString() : "null");
        // Uses the same id scheme as interceptBackPress so the matching activity performs the back
        // action.
        EventBusUtil.post(new TextEvent(id));
    }

    /**
     * 回传业务埋点参数
     */
    @JavascriptInterface
    public void insuranceTracebackParam(){
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The insurance info from InsuranceProvider is cast to SensorsPropertiesBuilder and
        // rendered as JSON text.
        SensorsPropertiesBuilder builder = (SensorsPropertiesBuilder) ARouter.getInstance().navigation(InsuranceProvider.class).getInsuranceInfo();
        String jsonString = "";
        if(builder != null && builder.toJson()!=null) {
            org.json.JSONObject o = builder.toJson();
            jsonString = JSONObjectInstrumentation.toString(o);
        }
        // callJs inserts the JSON unquoted so the page receives an object. With no builder the
        // text is empty and the function is called with no arguments.
        callJs("insuranceTracebackResult",jsonString);
    }

    /**
     * 跳转到微信签约
     */
    @JavascriptInterface
    public void gotoWechatSign(String appSignUrl) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // The signing URL is forwarded unchanged in a ValueHolder.
        EventBusUtil.post(new ValueHolder(appSignUrl));
    }

    /**
     * H5刷新订单列表
     */
    @JavascriptInterface
    public void updateTalvoRoOrders() {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Broadcasts OrderListRefreshEvent so order lists reload.
        EventBusUtil.post(new OrderListRefreshEvent());
    }

    /**
     * 直播间订阅状态改变通知
     *
     * @param orderId
     * @param subscribeFlag
     */
    @JavascriptInterface
    public void notifyLiveRoomSubscribeStatusChanged(String orderId, String subscribeFlag) {
        try {
            // Both values must parse as integers; bad input is printed and nothing is posted.
            int order = Integer.parseInt(orderId);
            int flag = Integer.parseInt(subscribeFlag);
            // The event takes the flag first and the order id second.
            LiveRoomSubscribeEvent subscribeEvent = new LiveRoomSubscribeEvent(flag, order);
            EventBusUtil.post(subscribeEvent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    /**
     * 签署完成支付页
     */
    @JavascriptInterface
    public void asynPayment(String jsonStr,String productId,String memo,int renewal) {
        // A non-empty JSON order is parsed into OrderInfo and the payment screen is opened with
        // it, the product name, renewal value and product id. Any exception, such as malformed
        // JSON, is swallowed silently.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (TextUtils.isEmpty(jsonStr)) return;
        try{
            if (!TextUtils.isEmpty(memo)) {
                // The memo overwrites the shared static trace-back text before navigating.
                TraceBackSensorUtil.defaultText = memo;
            }
            OrderInfo orderinfo = JSON.parseObject(jsonStr, OrderInfo.class);
            ARouter.getInstance().build("/insur/payment")
                    .withObject("intent_key_order_info", orderinfo)
                    .withString("intent_name_product_name", orderinfo.getInsuranceName())
                    .withInt("intent_name_product_renewal", renewal)
                    .withString("intent_name_product_id",productId)
                    .navigation();
        } catch (Exception e){
        }
    }

    /**
     * 走微信签完成支付
     */
    @JavascriptInterface
    public void asynWXSignAndPay(String jsonStr,String memo) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (TextUtils.isEmpty(jsonStr)) return;

        try{
            if (!TextUtils.isEmpty(memo)) {
                TraceBackSensorUtil.defaultText = memo;
            }

            OrderInfo orderinfo = JSON.parseObject(jsonStr, OrderInfo.class);
            // Opens the combined signing and payment screen with only the parsed order as its
            // extra.
            ARouter.getInstance().build("/insur/wechatPayAndSign").withObject("intent_key_order_info", orderinfo).navigation();
        } catch (Exception e){
        }
    }
    
    /**
     * JS调用Native 方法
     */
    @JavascriptInterface
    public void bridgeMethod(String skillObjStr) {
        // Generic dispatcher. The argument is JSON for a JsBridgeBean that names a service, an
        // action, its arguments and a callback id. Service and action are required.
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        if (TextUtils.isEmpty(skillObjStr)) return;

        JsBridgeBean bridgeBean = JSON.parseObject(skillObjStr,JsBridgeBean.class);
        if(bridgeBean==null || TextUtils.isEmpty(bridgeBean.getService())
                || TextUtils.isEmpty(bridgeBean.getAction())) return;

        // The registry maps the service name to a handler class name; an unknown service ends the
        // call with no reply.
        String clsName = HandleJsCallRegistry.getHandlerClassName(bridgeBean.getService());
        if(TextUtils.isEmpty(clsName)) return;

        JsCallHandler callHandler;
        // Only the lookup is synchronized; the handler runs outside the lock, so calls to
        // different handlers do not block each other.
        synchronized (jsHandlers) {
            callHandler = jsHandlers.get(clsName);
        }
        if(callHandler!=null) {
            callHandler.onHandleJsCall(bridgeBean.getAction(),bridgeBean.getActionArgs(),bridgeBean.getCallbackId(), bridgeCallback);
            return;
        }

        try {
            // A missing class, a missing no-argument constructor or a failed cast is printed, and
            // the page gets no reply.
            Class cls = Class.forName(clsName);
            callHandler = (JsCallHandler)cls.newInstance();
            synchronized (jsHandlers) {
                // Caching after creation means later calls for the same service reuse this
                // instance until the web view detaches.
                jsHandlers.put(clsName,callHandler);
            }
            // Action, arguments and callback id are passed along with bridgeCallback, which the
            // handler uses to answer.
            callHandler.onHandleJsCall(bridgeBean.getAction(),bridgeBean.getActionArgs(),bridgeBean.getCallbackId(), bridgeCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送直播抽奖消息
     */
    @JavascriptInterface
    public void sendLiveMessageByLottery(String chatMsg) {
        // The lottery chat message is forwarded in an event without consulting the auth level, as
        // are the other lottery calls below.
        LiveSendMsgByLotteryEvent liveSendMsgByLotteryEvent = new LiveSendMsgByLotteryEvent();
        liveSendMsgByLotteryEvent.setChatMsg(chatMsg);
        EventBusUtil.post(liveSendMsgByLotteryEvent);
    }

    /**
     * H5 获取抽奖ID
     */
    @JavascriptInterface
    public void getLotteryDrawId() {
        // The lottery id is supplied by whoever handles this event.
        EventBusUtil.post(new LiveFromH5GetLotteryIdEvent());
    }

    /**
     * H5 调用原生倒计时
     */
    @JavascriptInterface
    public void asyncLotteryDrawCountDownTimer() {
        // Starting the countdown is left to whoever handles the event.
        EventBusUtil.post(new LiveFromH5GetLotteryTimeEvent());
    }

    /**
     * H5 通知原生中奖信息
     */
    @JavascriptInterface
    public void notifyClientCurrentUserIsWinner(boolean winner) {
        LiveFromH5NotifyWinnerEvent liveFromH5NotifyWinnerEvent = new LiveFromH5NotifyWinnerEvent();
        // Only the winner flag travels in the event.
        liveFromH5NotifyWinnerEvent.setWinner(winner);
        EventBusUtil.post(liveFromH5NotifyWinnerEvent);
    }

    /**
     * 抽奖按钮点击埋点
     */
    @JavascriptInterface
    public void notifyClientLotteryClickSensorsTrack() {
        // The click is only announced here; the tracking itself is done by the subscriber.
        EventBusUtil.post(new LiveFromH5NotifyClickLotteryButtonEvent());
    }



    @JavascriptInterface
    public void asyncVoteResult(String optionGroudId, String optionIds) {
        if (!TextUtils.equals(AppPrefs.getWhiteListAuthLevel(), "A")) return;
        // Group id and option ids are forwarded unchanged in a TopicOptionBean.
        EventBusUtil.post(new TopicOptionBean(optionGroudId, optionIds));
    }

    /**
     * 获取WebActivity 界面上下文
     *
     * @return
     */
    public Context getWebActivityContext() {
        // Gives handlers access to the hosting context, which callWebActivityMethod also uses.
        return this.context;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public View getShareView() {
        return this.shareView;
    }

    /**
     * 调用WebActivity界面 方法
     * @param methodName
     * @param typs
     * @param vals
     * @return
     */
    public Object callWebActivityMethod(String methodName, Class<?>[]typs, Object[]vals){

        // Returns null at once unless the context and method name are present and the types and
        // values are either both null or both given with equal lengths. For example, two types
        // with one value is rejected.
        if(context == null || TextUtils.isEmpty(methodName) || ((typs!=null) && vals == null) || ((typs == null) && vals != null) || ((typs!=null) && vals != null && typs.length != vals.length))
            return null;

        try{
            Class cls =  context.getClass();
            // getDeclaredMethod searches only the context's own runtime class, so inherited
            // methods are not found and end in the catch.
            Method method = cls.getDeclaredMethod(methodName,typs);
            method.setAccessible(true);
            // setAccessible above lets private methods be called too. A void method also yields
            // null, the same as a failure.
            return method.invoke(context,vals);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 切换到UIThread执行
     * @param run
     */
    public void runOnUiThread(final Runnable run){
        // A null Runnable is ignored.
        if(run == null) return;
        // An empty Observable emits only completion; observeOn moves that completion to the
        // Android main thread, where onComplete runs the task.
        io.reactivex.Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                run.run();
            }
        });
    }
}
