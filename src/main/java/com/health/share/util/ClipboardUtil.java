/*
 * Wraps the system clipboard with static helpers for copying text, reading the first clip item as
 * a string, and replacing the clip with an empty one. Copy and read swallow every exception and
 * fall back to false or an empty string, so callers never handle clipboard failures themselves.
 */
package com.health.share.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 剪切板相关操作工具类
 */
public class ClipboardUtil {
    /**
     * 复制文字
     */
    public static boolean copyText(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return false;
        }

        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The copied text is trimmed, so leading and trailing whitespace never reaches the
                // clipboard.
                ClipData clip = ClipData.newPlainText("Label", msg.trim());
                clipboard.setPrimaryClip(clip);
                return true;
            }

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 获取剪切板文字
     */
    public static String getClipboardText(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Each check guards the getItemAt(0) below; a missing clip or a clip with no items
            // yields an empty string.
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
                CharSequence sequence = clipboard.getPrimaryClip().getItemAt(0).getText();
                String data = sequence == null ? "" :String.valueOf(sequence);
                return TextUtils.isEmpty(data) ? "" : data;
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * 清空剪切板
     */
    public static void clearClipboard(Context context) {
        if(context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard != null){
            try {
                // Clearing sets a new clip with a null label and null text rather than removing
                // the primary clip.
                ClipData clipData =  ClipData.newPlainText(null, null);
                clipboard.setPrimaryClip(clipData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
