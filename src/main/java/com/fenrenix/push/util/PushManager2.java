/*
 * Picks a push vendor from Build.MANUFACTURER, starts that vendor's channel and keeps its
 * registration id. The configuration setters store app ids, keys and the channel id and name in
 * static fields that startPushChannel later hands to the provider. They must therefore run before
 * the matching start method, or the provider receives nulls. Each action fetches a
 * BasePushProvider from PushChannelFactory and goes ahead only when its isSystemPush returns true.
 * Registration ids come back through a PushCallback, are written to RegIdStore under keys from
 * buildRegIdKey, and are passed on to the caller's RegIdCallback; getRegId reads them back.
 */
package com.fenrenix.push.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pingan.papush.base.BasePushProvider;
import com.pingan.papush.base.PushCallback;

public class PushManager2 {
    /**
     * Given to every provider through setChannel in startPushChannel, and null until setOChannel
     * runs.
     */
    private static String channelId = null;
    private static String channelName = null;
    private static String logTag = ("PAPush." + PushManager2.class.getSimpleName());
    /**
     * Read only by startOppoPush, and null until setOppoPushSetting runs.
     */
    private static String oppoAppId = null;
    private static String oppoAppKey = null;
    /**
     * Read only by startPush.
     */
    private static String xmAppId = null;
    private static String xmAppKey = null;

    /**
     * Later calls overwrite earlier values, and only providers started afterwards see them.
     */
    protected static void setXmPushSetting(String app_id, String app_key) {
        xmAppId = app_id;
        xmAppKey = app_key;
        DebugLog.debug(logTag, "setXMPushSetting APP_ID = " + app_id);
        DebugLog.debug(logTag, "setXMPushSetting APP_KEY = " + app_key);
    }

    protected static void setOppoPushSetting(String app_id, String app_key) {
        oppoAppId = app_id;
        oppoAppKey = app_key;
        DebugLog.debug(logTag, "setOPPushSetting APP_ID = " + app_id);
        DebugLog.debug(logTag, "setOPPushSetting APP_KEY = " + app_key);
    }

    protected static void setOChannel(String channelId_, String channelName_) {
        channelId = channelId_;
        channelName = channelName_;
        DebugLog.debug(logTag, "setOChannel channelId = " + channelId_);
        DebugLog.debug(logTag, "setOChannel channelName = " + channelName_);
    }

    /**
     * Returns a vendor name for the device maker, or null when no matcher accepts it or, in the
     * first branch, when neither the provider check nor the EMUI property succeeds. Matching
     * ignores case, so a MANUFACTURER of "VIVO" yields "vivo".
     */
    protected static String getVendorName(Context context) {
        String manufacturer = null;
        try {
            // Reading inside a try means a failure leaves manufacturer null, and every matcher
            // treats null as no match.
            manufacturer = Build.MANUFACTURER;
        } catch (Exception ignored) {
        }
        if (isHuaweiManufacturer(manufacturer)) {
            if (isSystemSupported(context, "")) {
                return "";
            }
            if (isEmuiPresent()) {
                return "";
            }
            return null;
        } else if (matchesEmptyVendor(manufacturer)) {
            return "";
        } else {
            if (isVivoManufacturer(manufacturer)) {
                return "vivo";
            }
            if (isOppoManufacturer(manufacturer)) {
                return "oppo";
            }
            return null;
        }
    }

    /**
     * Returns false if either string is null or empty, so a missing manufacturer never matches any
     * vendor.
     */
    private static boolean equalsManufacturer(String manufacturer, String vendor) {
        if (TextUtils.isEmpty(manufacturer) || TextUtils.isEmpty(vendor)) {
            return false;
        }
        return manufacturer.equalsIgnoreCase(vendor);
    }

    protected static boolean matchesEmptyVendor(String manufacturer) {
        return equalsManufacturer(manufacturer, "");
    }

    protected static boolean isHuaweiManufacturer(String manufacturer) {
        return equalsManufacturer(manufacturer, "");
    }

    protected static boolean isVivoManufacturer(String manufacturer) {
        return equalsManufacturer(manufacturer, "vivo");
    }

    protected static boolean isOppoManufacturer(String manufacturer) {
        return equalsManufacturer(manufacturer, "oppo");
    }

    /**
     * Each branch returns the saved id only when that vendor's provider reports system push
     * support, and returns null otherwise. Example: when isOppoManufacturer accepts the maker and
     * the oppo provider's isSystemPush is true, the value stored under "oppo_regId" is returned.
     */
    protected static String getRegId(Context context) {
        String manufacturer = null;
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception ignored) {
        }
        if (isHuaweiManufacturer(manufacturer)) {
            if (isSystemSupported(context, "")) {
                return getSysRegId("");
            }
            if (isEmuiPresent()) {
                return getSysRegId("");
            }
            return null;
        } else if (matchesEmptyVendor(manufacturer)) {
            if (isSystemSupported(context, "")) {
                return getSysRegId("");
            }
            return null;
        } else if (isVivoManufacturer(manufacturer)) {
            if (isSystemSupported(context, "vivo")) {
                return getSysRegId("vivo");
            }
            return null;
        } else if (isOppoManufacturer(manufacturer)) {
            if (isSystemSupported(context, "oppo")) {
                return getSysRegId("oppo");
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Reads the system property ro.build.version.emui through the hidden static
     * android.os.SystemProperties.get(String) using reflection, so the receiver passed to invoke
     * is ignored. Returns "" when the property is empty or any Throwable occurs.
     */
    private static String getEmuiVersion() {
        Class[] clsArr = new Class[1];
        clsArr[0] = String.class;
        Object[] objArr = new Object[1];
        objArr[0] = "ro.build.version.emui";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            String string = (String) cls.getDeclaredMethod("get", clsArr).invoke(cls, objArr);
            DebugLog.info(logTag, "get EMUI version is:" + string);
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
        } catch (Throwable th) {
            DebugLog.error(logTag, "getEmuiVersion wrong:" + th.getMessage());
        }
        return "";
    }

    /**
     * True only when a non-empty property value was actually read.
     */
    private static boolean isEmuiPresent() {
        return !"".equals(getEmuiVersion());
    }

    protected static void clearNotifications(Context context) {
        if (matchesEmptyVendor(Build.MANUFACTURER)) {
            clearNotification(context, "");
        }
    }

    /**
     * Does nothing when no provider exists or it reports no system push. Exceptions are logged and
     * not thrown.
     */
    protected static void clearNotification(Context context, String vendor) {
        try {
            BasePushProvider provider = PushChannelFactory.getProvider(vendor);
            if (provider == null) {
                return;
            }
            boolean systemSupported = provider.isSystemPush(context);
            DebugLog.info(logTag, vendor + " clearNotification isSys = " + systemSupported);
            if (systemSupported) {
                provider.clearNotification(context);
            }
        } catch (Exception e) {
            DebugLog.error(logTag, vendor + " clearNotification error = " + e.getMessage());
        }
    }

    /**
     * Returns "" without touching storage when no key can be built, for example for a null or
     * empty vendor.
     */
    private static String getSysRegId(String vendor) {
        String regIdKey = buildRegIdKey(vendor);
        if (!TextUtils.isEmpty(regIdKey)) {
            String regId = RegIdStore.getString(regIdKey);
            DebugLog.info(logTag, vendor + " getSysRegid:" + regId);
            return regId;
        }
        return "";
    }

    /**
     * A null or empty vendor gives null. A vendor not caught by the earlier checks, such as
     * "vivo", becomes "vivo_regId".
     */
    private static String buildRegIdKey(String vendor) {
        if (TextUtils.isEmpty(vendor)) {
            return null;
        }
        if (String.valueOf("").equals(vendor)) {
            return "";
        }
        if ("".equals(vendor)) {
            return "hw_token";
        }
        return vendor + "_regId";
    }

    /**
     * An empty vendor returns before logging. An empty key means the id is logged but not stored.
     */
    private static void saveRegId(String vendor, String regId) {
        if (TextUtils.isEmpty(vendor)) {
            return;
        }
        DebugLog.info(logTag, vendor + " regId is " + regId);
        String regIdKey = buildRegIdKey(vendor);
        if (!TextUtils.isEmpty(regIdKey)) {
            RegIdStore.putString(regIdKey, regId);
        }
    }

    /**
     * Returns false for a null context, an empty vendor or an unknown provider. Otherwise the
     * provider's own isSystemPush decides.
     */
    protected static boolean isSystemSupported(Context context, String vendor) {
        if (context == null || TextUtils.isEmpty(vendor)) {
            return false;
        }
        BasePushProvider provider = PushChannelFactory.getProvider(vendor);
        if (provider == null) {
            DebugLog.info(logTag, vendor + " isSystem null");
            return false;
        }
        return provider.isSystemPush(context);
    }

    protected static void startPush(Context context, RegIdCallback callback) {
        startPushChannel(context, "", xmAppId, xmAppKey, callback);
    }

    /**
     * Uses the same vendor as startPush, but passes a null app id and key.
     */
    protected static void startDefaultPush(Context context, RegIdCallback callback) {
        startPushChannel(context, "", null, null, callback);
    }

    protected static void startVivoPush(Context context, RegIdCallback callback) {
        startPushChannel(context, "vivo", null, null, callback);
    }

    protected static void startOppoPush(Context context, RegIdCallback callback) {
        startPushChannel(context, "oppo", oppoAppId, oppoAppKey, callback);
    }

    /**
     * The debug flag, app info and channel are applied before startPush, so the provider already
     * has them when it registers, and none of this happens when isSystemPush is false. Exceptions
     * raised while this method runs are logged and not propagated.
     */
    protected static void startPushChannel(Context context, String vendor, String appId, String appKey, RegIdCallback callback) {
        try {
            BasePushProvider provider = PushChannelFactory.getProvider(vendor);
            if (provider == null) {
                DebugLog.info(logTag, vendor + " checkStartPush null");
                return;
            }
            boolean systemSupported = provider.isSystemPush(context);
            DebugLog.info(logTag, vendor + " checkStartPush() isSys = " + systemSupported);
            if (systemSupported) {
                provider.setDebug(DebugLog.isEnabled());
                provider.setAppInfo(appId, appKey);
                provider.setChannel(channelId, channelName);
                // Every vendor except the one matched here receives the application context
                // instead of the caller's, so a provider that keeps the context holds the
                // long-lived one.
                if (!TextUtils.equals(vendor, "")) {
                    context = context.getApplicationContext();
                }
                provider.startPush(context, new PushCallback() {
                    @Override
                    public String getSavedRegId(String vendor) {
                        // Gives the provider the id currently stored for whichever vendor it
                        // names.
                        return PushManager2.getSysRegId(vendor);
                    }

                    @Override
                    public void onRegIdReceived(String vendor, String regId) {
                        // The id is stored before the caller is notified, so the saved copy is
                        // already current when onRegId runs. The callback may be null.
                        PushManager2.saveRegId(vendor, regId);
                        if (callback != null) {
                            callback.onRegId(regId);
                        }
                    }
                });
            }
        } catch (Exception e) {
            DebugLog.error(logTag, vendor + " checkStartPush() error = " + e.getMessage());
        }
    }

    /**
     * Unlike the other entry points, nothing here is caught, so exceptions from getProvider,
     * isSystemPush or init reach the caller.
     */
    protected static void initPush(Application context, String vendor) {
        BasePushProvider provider = PushChannelFactory.getProvider(vendor);
        if (provider == null) {
            DebugLog.info(logTag, vendor + " initPAPush null");
            return;
        }
        boolean systemSupported = provider.isSystemPush((Context) context);
        DebugLog.info(logTag, vendor + "" + systemSupported);
        if (systemSupported) {
            provider.init(context);
        }
    }

    /**
     * Receives each registration id a provider reports, after saveRegId has handled it.
     */
    public interface RegIdCallback {
        void onRegId(String regId);
    }
}
