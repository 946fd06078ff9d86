/*
 * Collects device identifiers and network details, namely Android ID, IMEI per SIM slot, OAID,
 * local IP and app version. Most of them are read only after the stored privacy-dialog value
 * equals "2" and, where needed, after READ_PHONE_STATE is granted. initOaid registers an SDK
 * callback that saves the OAID into AppPrefs, and getDeviceInfoJson later reads it back from there
 * along with both IMEIs and the Android ID. The result is a JSON string URL-encoded twice. Blocked
 * or failed lookups return an empty string rather than throwing.
 */
package com.cylevo.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.health.sp.AppPrefs;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.DeviceInfoBean;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceInfoUtil {

    /**
     * 获取android_id
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getAndroidId(Context context) {
        if (context == null)
            return "";
        else {
            // Requires three things: the first request is not loading, the privacy value is "2",
            // and the phone-state permission is granted; otherwise the result is an empty string.
            if (!BaseApplication.isLoadingFirstRequest && TextUtils.equals("2", AppPrefs.getPrivacyDialogShow())) {
                if (!hasPhoneStatePermission(context)) {
                    return "";
                }
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return "";
    }

    /**
     * app获取app版本号
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * app获取app版本号
     *
     * @param context
     * @return
     */
    public static String getAppVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The integer versionCode becomes a string through concatenation with an empty string.
        return "" + packageInfo.versionCode;
    }

    /**
     * 初始化OAID
     *
     * @param context
     * @return
     */
    public static void initOaid(Context context) {
        // The SDK is initialised only after privacy consent; the callback ignores a null supplier
        // and otherwise saves the OAID for getDeviceInfoJson.
        if (!TextUtils.equals("2", AppPrefs.getPrivacyDialogShow())) {
            return;
        }
        int errCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                if (_supplier == null) {
                    return;
                }
                AppPrefs.setDeviceInfoOaid(_supplier.getOAID());
            }
        });
        // Each known return code gets its own log line; any other code is logged as success.
        if (errCode == 1008612) {
            Log.e("oaiddevice", "获取OAID：不支持的设备");
        } else if (errCode == 1008613) {
            Log.e("oaiddevice", "获取OAID：加载配置文件出错");
        } else if (errCode == 1008611) {
            Log.e("oaiddevice", "获取OAID：不支持的设备厂商");
        } else if (errCode == 1008614) {
            Log.e("oaiddevice", "获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (errCode == 1008615) {
            Log.e("oaiddevice", "获取OAID：反射调用出错");
        } else {
            Log.e("oaiddevice", "获取OAID：获取成功");
            //支持的设备
        }
    }

    /**
     * 获取imei
     *
     * @param context
     * @return
     */
    public static String getImei(Context context, int simCardNum) {
        String ret = "";
        // The permission is checked against the application instance, not the passed context, and
        // then privacy consent is checked.
        if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ret;
        }

        if (!TextUtils.equals("2", AppPrefs.getPrivacyDialogShow())) {
            return ret;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(int) is looked up by reflection, so a device without that method, or any
            // other failure, gives an empty string; slots 0 and 1 are queried by
            // getDeviceInfoJson.
            Method getImeiMethod = telephonyManager.getClass().getMethod("getImei", int.class);
            ret = (String) getImeiMethod.invoke(telephonyManager, simCardNum);
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }

    public static String getDeviceInfoJson(Context context) {
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
        deviceInfoBean.setOaid(AppPrefs.getDeviceInfoOaid());
        deviceInfoBean.setImei1(DeviceInfoUtil.getImei(context, 0));
        deviceInfoBean.setImei2(DeviceInfoUtil.getImei(context, 1));
        deviceInfoBean.setAndroidId(DeviceInfoUtil.getAndroidId(context));
        try {
            // The JSON is encoded twice, so each percent sign from the first pass becomes %25; for
            // example "{" becomes "%7B" and then "%257B".
            return URLEncoder.encode(URLEncoder.encode(JSON.toJSONString(deviceInfoBean), "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIpAddress3(Context context) {
        if (!TextUtils.equals("2", AppPrefs.getPrivacyDialogShow())) {
            return "";
        }

        String ipAddress = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Mobile data takes priority and Wi-Fi is consulted only when mobile is not connected;
            // with neither connected the result is an empty string.
            NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //如果是gprs接入
            if (gprs != null && gprs.isConnected()) {
                ipAddress = getLocalIpv4();
            } else if (wifi.isConnected()) {
                //如果是wifi接入
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                int ipAdd = wifiInfo.getIpAddress();

                ipAddress = intToIpString(ipAdd);
            }


        } catch (Exception e) {
            // Any exception during the lookup returns this fixed address string instead of an
            // empty string.
            return "172.0.0.1";
        }
        return ipAddress;
    }

    private static boolean hasPhoneStatePermission(Context context) {
        // Below API 23, unless the codename is "MNC", permissions are granted at install, so the
        // check passes without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && !"MNC".equals(Build.VERSION.CODENAME)) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. It returns null
     * when none exists or on SocketException, and an empty string without privacy consent.
     */
    private static String getLocalIpv4() {
        if (!TextUtils.equals("2", AppPrefs.getPrivacyDialogShow())) {
            return "";
        }

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> ipAddresses = networkInterface.getInetAddresses(); ipAddresses.hasMoreElements(); ) {
                    InetAddress address = ipAddresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(hostAddress);
                        if (isIPv4) {
                            return hostAddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("localip", ex.toString());
        }
        return null;
    }

    private static String intToIpString(int ipAdd) {
        // Reads the lowest byte first; for example 0x0100A8C0 gives 192.168.0.1. Masking with 0xFF
        // cancels the sign extension of the shifts.
        return (ipAdd & 0xFF) + "." +
                ((ipAdd >> 8) & 0xFF) + "." +
                ((ipAdd >> 16) & 0xFF) + "." +
                (ipAdd >> 24 & 0xFF);
    }


    /** Before Android 6 there is no battery optimisation to ask to be exempted from. */
    public static boolean shouldSkipBatteryOptimization() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

}
