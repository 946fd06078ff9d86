/*
 * Collects helpers that mostly forward: size conversions to DensityUtil, network checks to
 * NetworkUtils, liveness to ActivityUtils and toasts to ToastUtil2. Its own logic covers MD5
 * hashing of text and files, parsing a URL's host and file name, and package and process queries
 * through PackageManager and ActivityManager. It also provides a fast-click guard, masking of
 * phones, names and card numbers, and turning step counts into kilometres, kilocalories and a
 * display text. The only state the methods share is lastClickTime.
 */
package com.cylevo.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

/**
 * 应用常用工具: 尺寸换算, 网络, 应用/进程信息, 脱敏, 步数换算, 摘要
 */
public class DensityUtil2 {

    /** 每步距离(米) */
    private static final double STEP_LENGTH_METERS = 0.7;
    /** 每公里消耗(千卡), 按 60kg 体重 */
    private static final double CALORIE_PER_KM = 1.036 * 60;
    /**
     * The minimum gap, in milliseconds, that isFastClick needs between two calls before it stops
     * reporting a fast click.
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Shared by every caller of isFastClick, so a tap on one control can make a tap on another
     * count as fast; it is read and written without locking.
     */
    private static long lastClickTime;

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, int dp) {
        return DensityUtil.dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dp2px(context, (float) dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static float dpToFloat(Context context, float dp) {
        // Unlike dp2px, this does no rounding, so fractional pixels are kept; it also has no
        // fallback for a null context.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** 文件的 MD5 是否与 md5 相同(不区分大小写) */
    public static boolean checkFileMd5(File file, String md5) {
        // A missing file, a directory or a null hash returns false before any reading.
        if (file == null || !file.isFile() || md5 == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // The loop ends when read returns -1 at the end of the file.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            // The comparison ignores case, so an upper-case hash matches the lower-case output of
            // hex.
            return md5.equalsIgnoreCase(hex(digest.digest()));
        } catch (Exception e) {
            // Any read or digest failure counts as a mismatch.
            return false;
        }
    }

    /** MD5 摘要(小写十六进制) */
    public static String digest(String text) {
        if (text == null) {
            return "";
        }
        try {
            // The text's UTF-8 bytes are hashed, so the digest does not depend on the device's
            // default charset.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the same MD5 hex as digest, which cannot be turned back into the text.
     */
    public static String encode(String text) {
        return digest(text);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0..255, so -1 prints as ff rather than ffffffff.
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** 白名单里存放的域名形式 */
    public static String encodeDomain(String host) {
        // Lower-casing with Locale.US keeps the result independent of the device language.
        return host == null ? "" : host.trim().toLowerCase(Locale.US);
    }

    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Uri.parse gives a null host for text without a scheme and authority, and encodeDomain
        // turns that null into the empty string.
        return encodeDomain(Uri.parse(url).getHost());
    }

    /** url 最后一段路径(去掉参数) */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        // The query is cut off first so slashes inside it do not move the split. For a/b/c.mp4?x=1
        // the result is c.mp4, and a path ending in / gives the empty string.
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // meta.get is used so that non-string values, such as numbers, are turned into text
            // with String.valueOf.
            if (meta != null && meta.get(key) != null) {
                return String.valueOf(meta.get(key));
            }
        } catch (Exception e) {
            // 没有该应用信息
        }
        // A missing key, absent metadata or a failed lookup all give the empty string.
        return "";
    }

    public static String getMetaValue(Context context, String key) {
        return getMetaData(context, key);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Reads the int versionCode field; the result is 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getDeviceId(Context context) {
        String id = DeviceInfoUtil.getAndroidId(context);
        return id == null ? "" : id;
    }

    /** 设备信息 JSON */
    /** The device's ids as JSON text (getDeviceInfoJson is the same, URL-encoded twice for requests) */
    public static String getDeviceInfo(Context context) {
        try {
            return URLDecoder.decode(URLDecoder.decode(DeviceInfoUtil.getDeviceInfoJson(context), "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String getDeviceInfo(Context context, String defaultValue) {
        String info = getDeviceInfo(context);
        // An empty result, including the one from a decoding failure, is replaced by defaultValue.
        return TextUtils.isEmpty(info) ? defaultValue : info;
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no process list, or when this pid is not listed, the method answers true.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.pid == pid) {
                // The main process is the one whose name equals the package name; processes
                // declared with a colon suffix have longer names.
                return context.getPackageName().equals(p.processName);
            }
        }
        return true;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // Without a process list, the app counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts, so a visible but unfocused app reads false.
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppForeground(Context context) {
        return isAppInForeground(context);
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive reports whether the device is ready for interaction, which goes with the
        // screen being on.
        return pm != null && pm.isInteractive();
    }

    /** 任务栈顶 Activity 的类名, 取不到时为空串 */
    @SuppressWarnings("deprecation")
    public static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for the top task only. On newer Android versions getRunningTasks returns only the
        // caller's own tasks, so the name is this app's top activity or the empty string.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            if (top != null) {
                return top.getClassName();
            }
        }
        return "";
    }

    public static boolean isActivityAlive(Context context) {
        return ActivityUtils.isActivityAlive(context);
    }

    /** 两次点击间隔小于 500ms */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // On the first call lastClickTime is 0 and elapsedRealtime counts from boot, so the answer
        // is false. The timestamp is updated on every call, fast ones included, so tapping every
        // 300 ms keeps reporting fast.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static void showToast(Context context, String msg) {
        ToastUtil2.getInstance(context).show(msg);
    }

    public static void showToast(Context context, int resId) {
        ToastUtil2.getInstance(context).show(resId);
    }

    /** 保留前 keepStart 位与后 keepEnd 位, 中间以 * 代替 */
    private static String mask(String text, int keepStart, int keepEnd) {
        // Null, empty or too-short text is returned unchanged; with keepStart 3 and keepEnd 4, a
        // 7-character text stays whole.
        if (TextUtils.isEmpty(text) || text.length() <= keepStart + keepEnd) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, keepStart));
        // One star per hidden character: 13812340000 with 3 and 4 gives 138****0000.
        for (int i = keepStart; i < text.length() - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - keepEnd)).toString();
    }

    /**
     * {width, height} of a picture of the given width and width:height ratio, e.g. 230 and 2.3
     * give {230, 100}.
     */
    public static int[] getSizeByRatio(int width, float ratio) {
        // The height is truncated, so 100 and 3.0 give {100, 33}. A ratio of 0 gives infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        return new int[]{width, (int) (width / ratio)};
    }

    /** 138****0000 */
    public static String maskPhone(String phone) {
        return mask(phone, 3, 4);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    /** 张** */
    public static String maskName(String name) {
        // Keeps only the first character, so a two-character name becomes one character and a
        // star; a one-character name is returned as it is.
        return mask(name, 1, 0);
    }

    public static String formatName(String name) {
        return maskName(name);
    }

    /** 证件号/卡号: 保留前 4 位与后 4 位 */
    public static String maskCardNumber(String number) {
        // Text of 8 or fewer characters is returned unmasked.
        return mask(number, 4, 4);
    }

    public static String formatCardNumber(String number) {
        return maskCardNumber(number);
    }

    public static String formatIdNo(String idNo) {
        return maskCardNumber(idNo);
    }

    private static double kilometres(int steps) {
        // 0.7 m per step, so 10000 steps give 7 km.
        return steps * STEP_LENGTH_METERS / 1000;
    }

    /** 步数对应公里数, 两位小数 */
    public static String getDistance(int steps) {
        // Locale.CHINA fixes the dot as the decimal mark. 1234 steps give 0.8638 km, printed as
        // 0.86.
        return String.format(Locale.CHINA, "%.2f", kilometres(steps));
    }

    /** 步数对应千卡, 取整 */
    public static String getCalorie(int steps) {
        // Truncated, not rounded: 10000 steps give 7 km times 62.16, which is 435.12 and is
        // printed as 435.
        return String.valueOf((int) (kilometres(steps) * CALORIE_PER_KM));
    }

    public static String toDistance(int steps) {
        return getDistance(steps);
    }

    public static String toCalorie(int steps) {
        return getCalorie(steps);
    }

    public static String convertToKilometre(int steps) {
        return getDistance(steps);
    }

    public static String convertToCalorie(int steps) {
        return getCalorie(steps);
    }

    /** 步数显示: 满一万以"万"为单位, 一位小数 */
    public static String getStepText(int steps) {
        if (steps >= 10000) {
            // 12345 steps give 1.2, and exactly 10000 gives 1.0; the unit comes from getStepUnit.
            return String.format(Locale.CHINA, "%.1f", steps / 10000f);
        }
        return String.valueOf(steps);
    }

    public static String getStepUnit(int steps) {
        // Uses the same 10000 threshold as getStepText, so the number and its unit always agree.
        return steps >= 10000 ? "万步" : "步";
    }
}
