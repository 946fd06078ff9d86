/*
 * Collects device, network and locale facts and sends them as one launch event to the statistics
 * tracker. reportLaunch is the entry point: it copies location strings from AppConfig2 into static
 * fields, then calls the helper getters to fill a string map. It passes that map with the page
 * name to StatisticsInitializer. The public helpers mostly turn failures into an empty string,
 * null or zero rather than throwing, so one missing value does not stop the report.
 */
package com.pa.health.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.bean.PrivacyBean;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.RootChecker;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceInfo {
    /**
     * Refreshed from AppConfig2 on every reportLaunch call, so these hold the last reported
     * values.
     */
    private static String latitude;
    private static String longitude;
    private static String userLocation;

    /**
     * Any exception while building or sending the map is printed and swallowed, so the launch
     * event is then not sent at all. pageName is passed as both of the first two tracker
     * arguments.
     */
    public static void reportLaunch(Context context, String pageName) {
        try {
            latitude = AppConfig2.latitude;
            longitude = AppConfig2.longitude;
            userLocation = AppConfig2.locationAddress;
            Map<String, String> map = new HashMap<>();
            // A non-null session key marks the launch as coming from the web; otherwise it counts
            // as an icon launch.
            map.put("launchFrom", AppConfig2.getSessionKey() != null ? "web" : "icon");
            map.put("ip", getIpAddress2());
            map.put("isPush", isPushEnabled(context) ? "1" : "2"); //是否开启推送：1：开，2：关
            map.put("netType", NetworkUtil.getNetworkType(context));
            map.put("userlocation", userLocation);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            // Launch type is "1" when PAHApplication.is_hot_or_cold is 0, and "2" for any other
            // value.
            map.put("launchType", PAHApplication.is_hot_or_cold == 0 ? "1" : "2");
            map.put("isRoot", RootChecker.isDeviceRooted() ? "1" : "2");//Root检测：1：Root；2：非Root
            map.put("installationTime", getInstallTime(context) + "");
            // The meta-data value is concatenated with an empty string, so if getMetaData returns
            // null the text "null" is sent.
            map.put("appStoreID", DensityUtil2.getMetaData(context, "UMENG_CHANNEL") + "");
            map.put("mobile", Build.MODEL);
            map.put("pixel", getScreenResolution(context));
            map.put("country", getCountry(context));
            map.put("isp", getCarrier(context));
            map.put("language", getLanguage(context));
            map.put("timezone", getTimezone());
            map.put("osVersion", getOsVersion());
            // getTimestamp returns the current wall-clock time in milliseconds, so this field
            // carries the moment of reporting.
            map.put("kernBootTime", getTimestamp(context));
            map.put("eventType", "Launch");

            StatisticsInitializer.trackClickWithParams(pageName, pageName, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public static long getInstallTime(Context context) {
        PackageManager manager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = manager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appFile;
        if (applicationInfo != null) {
            appFile = applicationInfo.sourceDir;
            long installed = new File(appFile).lastModified();
            return installed;
        }
        return 0L;
    }

    public static String getTimestamp(Context context) {
        try {
            return System.currentTimeMillis() + "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCountry(Context context) {
        try {
            // Region code of the configuration's locale; an empty string on any exception.
            return context.getResources().getConfiguration().locale.getCountry();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Maps the SIM operator code to a fixed carrier name for four known codes, two of which share
     * a name. Any other code, a missing telephony service or an exception yields an empty string.
     */
    public static String getCarrier(Context context) {
        String carrierName = "";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager == null) {
                return "";
            }
            String iNumeric = mTelephonyManager.getSimOperator();
            if (iNumeric != null) {
                if (iNumeric.equals("46000") || iNumeric.equals("46002")) {
                    carrierName = "中国移动";

                } else if (iNumeric.equals("46001")) {
                    carrierName = "中国联通";

                } else if (iNumeric.equals("46003")) {
                    carrierName = "中国电信";

                }
            }
            return carrierName;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Returns null rather than an empty string when the context, resources, configuration or
     * locale is missing.
     */
    public static String getLanguage(Context context) {
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().locale != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale.getLanguage() != null) {
                return locale.getLanguage();
            }
        }
        return null;
    }

    public static String getTimezone() {
        // Uses the raw offset, so the standard offset is reported even while daylight saving is in
        // effect.
        TimeZone tz = TimeZone.getDefault();
        return formatOffset(true, true, tz.getRawOffset());
    }

    /**
     * Formats a millisecond offset as a sign, two-digit hours and two-digit minutes. Example: off
     * = -19800000 gives diff = -330, which becomes sign '-' with diff 330, so hours 5 and min 30.
     * That produces "GMT-05:30" with both flags true and "-0530" with both flags false. Integer
     * division truncates, so leftover seconds are dropped.
     */
    public static String formatOffset(boolean asId, boolean asXmlSchema, int off) {
        int diff = off / 60000;
        char sign = '+';

        if (diff < 0) {
            sign = '-';
            diff = -diff;
        }
        int hours = diff / 60;
        int min = diff % 60;

        // Capacity 9 fits the longest output with both flags set, such as "GMT+08:00".
        StringBuilder gmtString = new StringBuilder(9);

        if (asId) {
            gmtString.append("GMT");
        }
        gmtString.append(sign);
        appendPadded(gmtString, 2, hours);

        if (asXmlSchema) {
            gmtString.append(':');
        }
        appendPadded(gmtString, 2, min);
        return gmtString.toString();
    }

    /**
     * Left-pads num with zeros up to pad digits: pad 2 and num 5 give "05". A number already that
     * long or longer is appended unchanged, and a pad of zero or less appends nothing.
     */
    private static void appendPadded(StringBuilder buffer, int pad, int num) {
        try {
            String s = Integer.toString(num);
            if (pad > 0) {

                for (int i = 0; i < pad - s.length(); i++) {
                    buffer.append('0');
                }
                buffer.append(s);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 系统版本
     */
    public static String getOsVersion() {
        // The release string follows the prefix directly, with no separator.
        return "Android" + Build.VERSION.RELEASE;
    }

    /**
     * Reports the default display's width and height in pixels, joined by "x". Returns an empty
     * string if the window service or the metrics lookup throws.
     */
    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels + "x" + dm.heightPixels;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * There are three cases by API level. From N on, it uses the support library's notification
     * check. From KITKAT up to N, it runs a reflective AppOps query. Below KITKAT it always
     * reports true.
     */
    public static boolean isPushEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            try {
                // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection. Only a result
                // equal to MODE_ALLOWED counts as enabled, and any reflection failure falls
                // through to false.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the object passed to get is ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                int invoke = (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid,
                        pkg);
                if (invoke == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取本机 ip（隐私协议版本未确认时返回空串）
     */
    public static String getIpAddress2() {
        // Until the stored privacy-dialog value matches the current privacy version, no address is
        // read and an empty string is returned.
        String privacyVersion = PrivacyBean.getVersion();
        String loadPrivacyVersion = AppPrefs.getPrivacyDialogShow();
        if(!TextUtils.equals(privacyVersion, loadPrivacyVersion)) {
            return "";
        }
        // Returns null when neither network is connected or when any lookup throws. Callers can
        // therefore see an empty string, null or an address.
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Mobile is checked before wifi. getNetworkInfo returns null for an unsupported type.
            if (mobileInfo != null && mobileInfo.isConnected()) {
                return getLocalIpv4();
            } else if (wifiInfo.isConnected()) {
                WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wi = wifiManager.getConnectionInfo();
                // WifiInfo gives the IPv4 address as an int with the first octet in the lowest
                // byte, which intToIp unpacks.
                int ip = wi.getIpAddress();
                return intToIp(ip);
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取移动网络ip
     */
    private static String getLocalIpv4() {
        // Scans every interface and returns the first non-loopback address whose text form is
        // IPv4, skipping IPv6 addresses. Returns null when none is found or the interface list
        // cannot be read.
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            String localIpv4;
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        localIpv4 = inetAddress.getHostAddress();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(localIpv4);
                        if (isIPv4)
                            return localIpv4;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * 获取wifi网络ip
     */
    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);

    }
}
