package com.pa.health.util;

import android.content.Context;

import com.health.share.CodeWordParseManager;
import com.pa.health.home.MainActivity;
import com.cylevo.util.LogUtil;

/**
 * 分享门闸：收口分享密令识别相关调用。
 * <p>
 * 仅当 context 是 MainActivity 且当前不在首页 Tab（activeIndex != 0）时才执行。
 * 日志 Tag = CODE_WORD_PARSE。
 */
public class ShareGate {

    /**
     * Reads the clipboard for a share code word, passing null as the second argument. Runs only
     * when the context is a MainActivity that is not on the home tab.
     */
    public static void trackLaunch(Context context) {
        if (shouldSkip(context)) return;
        LogUtil.e("CODE_WORD_PARSE", "---from PAHApplication---");
        CodeWordParseManager.getInstance().checkClipboard(context, null);
    }

    public static void trackEvent(Context context) {
        if (shouldSkip(context)) return;
        CodeWordParseManager.getInstance().release(context);
    }

    /**
     * 判定是否跳过：
     *  1. context 不是 MainActivity → 跳过；
     *  2. context 是 MainActivity 且 activeIndex == 0（当前在首页 Tab）→ 跳过。
     */
    private static boolean shouldSkip(Context context) {
        // The instanceof test runs first, so isHomeTab only ever sees a MainActivity. Any other
        // context, including null, is skipped.
        return !(context instanceof MainActivity) || isHomeTab(context);
    }

    private static boolean isHomeTab(Context context) {
        return context instanceof MainActivity && ((MainActivity) context).getActiveIndex() == 0;
    }
}
