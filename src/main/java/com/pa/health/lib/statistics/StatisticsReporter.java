/*
 * Static helpers that turn login, logout, exit, order and page-view events into string maps and
 * pass them to StatisticsInitializer.trackClickWithParams, or pass caller maps to its
 * common-parameter methods. The only shared state is the static channel written by init.
 * reportTimedEvent and reportPageView copy it into every map they send, so init must run first or
 * the value sent is null. The named page reporters all delegate to reportPageView with a fixed
 * page id and a success status.
 */
package com.pa.health.lib.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class StatisticsReporter {

    /**
     * Null until init runs. It is sent under the key "param_common_key_channel" by
     * reportTimedEvent and reportPageView.
     */
    private static String channel;

    /**
     * Returns a new mutable map holding a single "status" entry, "success" for true and "failure"
     * for false. Callers then add the channel to it.
     */
    private static Map<String, String> buildStatusMap(boolean successful) {
        Map<String, String> map = new HashMap<>();
        if (successful) {
            map.put("status", "success");
        } else {
            map.put("status", "failure");
        }
        return map;
    }


    public static void init(Application application, String channel, String appKey, String appSecret) {
        // The channel is stored before the check, so it stays set even when the exception below is
        // thrown.
        StatisticsReporter.channel = channel;
        // Fails with NullPointerException when StatisticsInitializer has not been initialized
        // beforehand; this method does not initialize it.
        if (!StatisticsInitializer.isInitialized()) {
            throw new NullPointerException("init com.pa.health.lib.statistics.Report");
        }
    }


    public static void reportDeviceInfo(Context context, String userid, String mno) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("mno", mno);
        // The same "PACommonInfo" label is shared with reportLogin and reportLogout; only the
        // event id differs.
        StatisticsInitializer.trackClickWithParams("设备$用户信息", "PACommonInfo", params);
    }

    /**
     * 用户登陆
     */
    public static void reportLogin(Context context, String userid, String mno) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("mno", mno);
        StatisticsInitializer.trackClickWithParams("用户登录", "PACommonInfo", params);
    }

    /**
     * 用户登出
     */
    public static void reportLogout(Context context, String userid, String mno) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("mno", mno);
        StatisticsInitializer.trackClickWithParams("退出应⽤", "PACommonInfo", params);
    }

    /**
     * 用户应用退出
     */
    public static void reportAppExit(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("eventType", "Exit");
        params.put("exitType", "Normal");
        // "Exit" is used as both event id and label, with fixed eventType and exitType values.
        StatisticsInitializer.trackClickWithParams("Exit", "Exit", params);
    }

    /**
     * 用户提交订单
     */
    public static void reportInsuranceOrder(Context context, String userid, String mno, String product) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("mno", mno);
        // The eventtype and businesstype codes are fixed literals, identical to those in
        // reportProductEvent.
        params.put("eventtype", "02");
        params.put("businesstype", "01");
        params.put("product", product);
        StatisticsInitializer.trackClickWithParams("买保险生成订单", "买保险生成订单", params);
    }

    /**
     * 事件
     */
    public static void reportProductEvent(Context context, String event, String userid, String mno, String product) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("mno", mno);
        params.put("eventtype", "02");
        params.put("businesstype", "01");
        params.put("product", product);
        // The caller's event name serves as both event id and label.
        StatisticsInitializer.trackClickWithParams(event, event, params);
    }

    public static void recordEvent(Context context, Map<String, String> data) {
        // Passes the caller's map to setCommonParams; recordEventImmediately passes it to
        // addCommonParams instead.
        StatisticsInitializer.setCommonParams(context, data);
    }

    public static void recordEventImmediately(Context context, Map<String, String> data) {
        StatisticsInitializer.addCommonParams(context, data);
    }

    /**
     * 抽象的页面事件
     */
    public static void reportTimedEvent(Context context, String pageName, Map<String, String> data, long time) {
        // A null page name sends nothing.
        if (pageName != null) {
            if (data == null) {
                data = new HashMap<>();
            }
            // A caller-supplied map is modified in place, and any existing channel entry is
            // overwritten.
            data.put("param_common_key_channel", channel);
            StatisticsInitializer.trackClickWithParams(pageName, pageName, data);
        }
    }

    public static void reportPageView(Activity activity, String pageName, long time, boolean successful) {
        if (pageName != null) {
            // The status map is always fresh, so the caller's data is never touched here.
            Map<String, String> data = buildStatusMap(successful);
            data.put("param_common_key_channel", channel);
            StatisticsInitializer.trackClickWithParams(pageName, pageName, data);
        }
    }

    /**
     * 页面标识:My_Service_claim_history
     */
    public static void reportClaimHistory(Activity activity, long time) {
        // The fixed page ids are always reported with successful = true, so their status is
        // "success".
        reportPageView(activity, "My_Service_claim_history", time, true);
    }

    /**
     * 页面标识:My_Service_claim_self
     */
    public static void reportClaimSelf(Activity activity, long time) {
        reportPageView(activity, "My_Service_claim_self", time, true);
    }

    /**
     * 页面标识:poreward
     */
    public static void reportReward(Activity activity, long time) {
        reportPageView(activity, "poreward", time, true);
    }

    /**
     * 页面标识:poinsured
     */
    public static void reportInsured(Activity activity, long time) {
        reportPageView(activity, "poinsured", time, true);
    }

}
