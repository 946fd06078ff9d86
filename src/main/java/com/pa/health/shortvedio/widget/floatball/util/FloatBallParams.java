package com.pa.health.shortvedio.widget.floatball.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.health.sp.AppPrefs;
import com.pa.health.shortvedio.widget.floatball.FloatBallManager2;

/**
 * State and helpers of the points float ball: the timing of the current round (start, when the
 * ring filled, when points were asked for), the daily limit per ball type, the overlay permission,
 * and size helpers for its views.
 */
public final class FloatBallParams {

    /** When the current round of timing started (ms); 0 while not timing. */
    private static long startTime;

    /** When the ring last filled and the points were due (ms). */
    private static long gainIntegralTime;

    /** When the points were last asked for (ms); 0 when no request is out. */
    private static long requestTime;

    private static boolean positionFlag;

    private static String longVideoTraceId = "";

    private static String shortVideoTraceId = "";

    private FloatBallParams() {
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    public static long getGainIntegralTime() {
        return gainIntegralTime;
    }

    public static void setGainIntegralTime(long time) {
        gainIntegralTime = time;
    }

    /** The ring of the current round has already filled. */
    public static boolean hasGainedIntegral() {
        return startTime != 0 && gainIntegralTime >= startTime;
    }

    public static void setRequestTime(long time) {
        requestTime = time;
    }

    public static void setPositionFlag(boolean flag) {
        positionFlag = flag;
    }

    public static String getLongVideoTraceId() {
        return longVideoTraceId;
    }

    public static String getShortVideoTraceId() {
        return shortVideoTraceId;
    }

    /** The content of traceId has reached its points limit today. */
    public static boolean isTraceIdLimitReached(String now, String traceId) {
        return !TextUtils.isEmpty(traceId) && isToday(AppPrefs.getFloatballLimited(traceId));
    }

    /** Ball type (1: news, 7: video) has reached today's limit, or the account is at risk today. */
    public static boolean isDailyLimitReached(int type) {
        String account = AppPrefs.getCurrentUid();
        return isToday(AppPrefs.getFloatballLimited(account + type))
                || isToday(AppPrefs.getFloatballAccountDanger(account));
    }

    /**
     * A bubble text was shown for ball type; any status but 1 (points given) means that type is
     * done for today.
     */
    public static void recordPopShown(int type, int statusCode) {
        if (statusCode != 1) {
            AppPrefs.setFloatballLimited(AppPrefs.getCurrentUid() + type, String.valueOf(System.currentTimeMillis()));
        }
    }

    private static boolean isToday(String time) {
        try {
            return DateUtils.isToday(Long.parseLong(time));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean isFloatEnabled(Context context) {
        return hasOverlayPermission(context);
    }

    public static boolean canShowFloatBall(Context context) {
        return isFloatEnabled(context);
    }

    /** The app went to the background: the ball is hidden (and its timing paused). */
    public static void onAppBackground() {
        FloatBallManager2.getInstance().attachWindow();
    }

    /** No activity is left: the ball window is removed. */
    public static void onAllActivitiesDestroyed() {
        FloatBallManager2.getInstance().getTopLimit();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 0 while the view is not measured yet. */
    public static int getViewWidth(View view) {
        return view == null ? 0 : view.getWidth();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The size for onMeasure: the exact size, at most the given size, or the default. */
    public static int getMeasureSize(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(defaultSize, size);
        }
        return defaultSize;
    }
}
