/*
 * Routes an online-service request either to the robot or to a web-view link. handleEntrance drops
 * taps within 850 ms of the last accepted one, sends logged-out users to login, shows a loading
 * dialog for Activity contexts and asks the presenter which channel applies. The new channel goes
 * to the caller's callback or openRobot. The old channel goes to the callback or openServiceUrl,
 * which fetches the link, fills its placeholders, opens it and caches it on the app's location
 * object as a fallback. lastClickTime and presenter are shared by all calls on one instance.
 */
package com.base.onlineservice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.appointment.LoadingDialog;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.login.LoginProvider;
import com.cylevo.lib.R;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Calendar;

public class OnlineServiceManager {

    public final int clickIntervalMillis = 850;
    /**
     * Time of the last accepted tap; starting at 0 lets the first tap pass, since any current time
     * exceeds 850.
     */
    private long lastClickTime = 0;

    /**
     * Replaced by checkChannel on every accepted tap and reused by openServiceUrl.
     */
    private OnlineServiceContract.OnlineServicePresenter presenter;


    /**
     * volatile so the unlocked read in getInstance never sees a partly built instance from another
     * thread.
     */
    private static volatile OnlineServiceManager instance = null;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the inner check
     * stops two racing threads from each creating one.
     */
    public static OnlineServiceManager getInstance() {
        if (null == instance) {
            synchronized (OnlineServiceManager.class) {
                if (null == instance) {
                    instance = new OnlineServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so separate instances can exist; each has its own lastClickTime, so throttling is
     * per instance.
     */
    public OnlineServiceManager() {
    }


    public void openService(Context context, EntranceType entrance, String label, ChannelCallback callback) {
        EntranceBean bean = new EntranceBean();
        bean.setEntranceType(entrance);
        bean.setEntrance(label);
        bean.setInsuranceid("");
        bean.setPagecode("");
        handleEntrance(context, bean, callback);
    }

    public void openServiceWithDetails(Context context, EntranceType entrance, String label, String insuranceid, String pageCode, ChannelCallback callback) {
        EntranceBean bean = new EntranceBean();
        bean.setEntranceType(entrance);
        bean.setEntrance(label);
        bean.setInsuranceid(insuranceid);
        bean.setPagecode(pageCode);
        handleEntrance(context, bean, callback);
    }

    /**
     * Returns silently on a null bean or entrance type, before the throttle clock is touched.
     */
    public void handleEntrance(Context context, EntranceBean bean, ChannelCallback callback) {
        if (bean == null || bean.getEntranceType() == null) {
            return;
        }
        // Example: accepted taps at 1000 ms then 1700 ms give 700, not above 850, so the second is
        // dropped; a tap at 1900 ms gives 900 and passes. The time is recorded before the login
        // check, so a tap that leads to login also starts a new interval.
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        //防止850ms内处理两次ARouter跳转。
        if (currentClickTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentClickTime;
        } else {
            return;
        }

        // A logged-out user is sent to login and the channel check is skipped.
        if (!ARouter.getInstance().navigation(AppInterfaceProvider.class).isLoggedIn()) {
            ARouter.getInstance().navigation(LoginProvider.class).startLoginWithSource(context, "", 566, 0);
            return;
        }
        // Both channel outcomes dismiss the dialog before going on.
        if (context instanceof Activity) {
            LoadingDialog.show(context, "", false, null);
        }
        final EntranceType entranceType = bean.getEntranceType();
        // The view's loading hooks are empty because the dialog is handled here.
        checkChannel(context, entranceType.getFirst(), entranceType.getSecond(), entranceType.getThird(), new OnlineServiceContract.ChannelView() {

            @Override
            public void onNewChannel() {
                LoadingDialog.dismissIfShowing();
                if (callback != null) {
                    callback.onNewChannel();
                } else {
                    openRobot(entranceType, bean.getChannel(), bean.getDestination(), bean.getQuestionDesc());
                }
            }

            @Override
            public void onOldChannel() {
                LoadingDialog.dismissIfShowing();
                if (callback != null) {
                    callback.onOldChannel();
                } else {
                    // The bean's entrance fills openServiceUrl's label parameter and its page code
                    // fills the entrance parameter.
                    openServiceUrl(context, bean.getEntrance(), bean.getPagecode(), bean.getInsuranceid());
                }
            }

            @Override
            public void showLoadingView() {

            }

            @Override
            public void hideLoadingView() {

            }


        });

    }

    /**
     * Created here only if no presenter exists yet.
     */
    private void openServiceUrl(Context context, String label, String entrance, String insuranceId) {
        if (null == presenter) {
            presenter = new OnlineServicePresenterImpl(context.getApplicationContext(), null);
        }

        if (StringUtils2.isEmpty(insuranceId)) {
            insuranceId = "";
        }
        // insuranceId survives only if it parses as an int: "12345" stays, while "A12", null and
        // "3000000000" (past int range) all become empty.
        try {
            Integer.parseInt(insuranceId);
        } catch (Exception e) {
            insuranceId = "";
        }


        if (StringUtils2.isEmpty(entrance)) {
            entrance = "";
        }

        // The home-page label forces an empty insurance id and the fixed page code "SY".
        if ("首页".equals(label)) {
            insuranceId = "";
            entrance = "SY";
        }
        // Sent as position and entrance (both label), pageCode (entrance), productId (insuranceId)
        // and insId (empty).
        presenter.queryServiceUrl(label, label, entrance, insuranceId, "", new OnlineServiceContract.ServiceUrlView() {


            @Override
            public void hideLoadingView() {

            }

            @Override
            public void showLoadingView() {

            }

            @Override
            public void onServiceUrl(String url) {
                AppInterfaceProvider interfaceProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
                Login location = (Login) interfaceProvider.getLocation();
                // A null link (failed request, empty body or unparsable link) opens the cached
                // link if one exists, else shows an update toast; with no location object nothing
                // happens.
                if (url == null) {
                    if (location != null) {
                        String localUrl = location.getServiceOnLineLinkUrl();
                        if (!TextUtils.isEmpty(localUrl)) {
                            ARouter.getInstance().build("/app/commonWebView")
                                    .withString("urlString", localUrl).navigation();
                        } else {
                            ToastUtil2.getInstance().show("当前版本不支持此项服务，请更新到最新版本");
                        }
                    }
                    return;
                }

                // The resource-key placeholder becomes the raw label, then the literal label1
                // becomes resolveLabel's result; when nothing matches, resolveLabel returns label1
                // and that token stays unchanged.
                if (!TextUtils.isEmpty(url)) {
                    url = url.replace(context.getString(R.string.online_service_entrance_replace_key),
                            label);
                    url = url.replace("label1", resolveLabel(context, label));
                }

                URL realUrl = null;
                try {
                    // A url that is already a valid URI is kept as is, so existing escapes stay.
                    // Otherwise rebuilding through the multi-argument URI constructor
                    // percent-encodes characters that are illegal in a URI, such as spaces. An
                    // empty or malformed url throws here and falls back like a null response.
                    URL myUrl = new URL(url);
                    URI uri;
                    try {
                        uri = new URI(url);
                    } catch (URISyntaxException use) {
                        uri = new URI(myUrl.getProtocol(), myUrl.getUserInfo(), myUrl.getHost(), myUrl.getPort(), myUrl.getPath(), myUrl.getQuery(), myUrl.getRef());
                    }
                    realUrl = uri.toURL();
                    // After opening, the link is written back to the location object so a later
                    // null response can reuse it.
                    if (realUrl != null) {
                        ARouter.getInstance().build("/app/commonWebView")
                                .withString("urlString", realUrl.toString()).navigation();
                        if (location != null) {
                            location.setServiceOnLineLinkUrl(realUrl.toString());
                            ARouter.getInstance().navigation(AppInterfaceProvider.class).setLocation(location);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a failure before realUrl is set falls back to the null path, which
                    // returns before parsing and cannot recurse again; a failure after navigation
                    // began gets no fallback.
                    if (realUrl == null) {
                        onServiceUrl(null);
                    }
                }
            }
        });
    }

    /**
     * Returns the first label resource, in this fixed order, found inside label, so a label
     * holding both the online_service_label_directpay and online_service_label_claim strings gives
     * the former. Several checks match a tag string but return a different resource. With no match
     * it returns label1.
     */
    private String resolveLabel(Context context, String label) {
        String safeLabel = "label1";
        if (label.contains(context.getString(R.string.online_service_label_directpay))) {
            safeLabel = context.getString(R.string.online_service_label_directpay);
        } else if (label.contains(context.getString(R.string.online_service_label_appointment))) {
            safeLabel = context.getString(R.string.online_service_label_appointment);
        } else if (label.contains(context.getString(R.string.online_service_label_confirm_order))) {
            safeLabel = context.getString(R.string.online_service_label_confirm_order);
        } else if (label.contains(context.getString(R.string.online_service_label_payment))) {
            safeLabel = context.getString(R.string.online_service_label_payment);
        } else if (label.contains(context.getString(R.string.online_service_label_prelicense))) {
            safeLabel = context.getString(R.string.online_service_label_prelicense);
        } else if (label.contains(context.getString(R.string.online_service_label_customer_tag))) {
            safeLabel = context.getString(R.string.online_service_label_customer);
        } else if (label.contains(context.getString(R.string.online_service_label_health_notice_tag))) {
            safeLabel = context.getString(R.string.online_service_label_health_notice);
        } else if (label.contains(context.getString(R.string.online_service_label_claim))) {
            safeLabel = context.getString(R.string.online_service_label_claim);
        } else if (label.contains(context.getString(R.string.online_service_label_search_hospital))) {
            safeLabel = context.getString(R.string.online_service_label_search_hospital);
        } else if (label.contains(context.getString(R.string.online_service_label_renewal_tag))) {
            safeLabel = context.getString(R.string.online_service_label_renewal);
        } else if (label.contains(context.getString(R.string.online_service_label_entrance_message))) {
            safeLabel = context.getString(R.string.online_service_label_message_center);
        } else if (label.contains(context.getString(R.string.online_service_title_my_order))) {
            safeLabel = context.getString(R.string.online_service_label_my_order);
        }
        return safeLabel;
    }


    /**
     * Passes the three entrance-type parts first, then the three extra strings in order.
     */
    public void openRobot(EntranceType entranceType, String closeChannel, String intelligent, String location) {
        ARouter.getInstance().navigation(RobotProvider.class).goRobot(
                entranceType.getFirst(),
                entranceType.getSecond(),
                entranceType.getThird(),
                closeChannel,
                intelligent,
                location);
    }

    /**
     * Builds a fresh presenter on the application context with no bound view, so each result goes
     * to the view passed here.
     */
    private void checkChannel(Context context, String first, String second, String third, OnlineServiceContract.ChannelView view) {
        presenter = new OnlineServicePresenterImpl(context.getApplicationContext(), null);
        presenter.checkChannel(first, second, third, view);
    }

}
