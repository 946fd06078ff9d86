/*
 * Static helpers for the short video screens: they turn off RecyclerView item animations, copy
 * text to the clipboard with a toast, shorten large counts, read the screen height and build a
 * statistics source JSON string. None of them keeps state between calls.
 */
package com.pa.health.shortvedio.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cylevo.app.BaseApplication;

public class CommonUtil2 {

    /**
     * A null RecyclerView is ignored; the cast to SimpleItemAnimator requires the current item animator to be of
     * that type, or ClassCastException is thrown.
     */
    public static void disableItemAnimations(RecyclerView rclPlayer) {
        if (rclPlayer == null) {
            return;
        }

        // Zero durations make add, change, move and remove animations finish at once. Turning off
        // change animations afterwards lets a changed item rebind in its own holder instead of
        // cross-fading two holders. Each call fetches the animator again, so it must not be null.
        rclPlayer.getItemAnimator().setAddDuration(0);
        rclPlayer.getItemAnimator().setChangeDuration(0);
        rclPlayer.getItemAnimator().setMoveDuration(0);
        rclPlayer.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) rclPlayer.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    /**
     * Copy text to clipboard.
     *
     * @param mContext Context
     * @param text     Text
     */
    public static void copyToClipboard(Context mContext, String text) {
        // mContext must not be null; the clip is plain text labelled "comment text", and the toast
        // tells the user the copy succeeded.
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("comment text", text);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(mContext,"复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 格式化显示数量,小于10000则直接显示,否则以w为单位保留saveBit位小数
     */
    public static String formatCount(int count, int saveBit) {
        // Example: 9999 returns "9999", and 12345 with saveBit 1 gives 12345 / 10000.0 = 1.2345,
        // which formats as "1.2w". Negative counts also take this branch and come back unchanged.
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            // String.format uses the default locale, so some locales print a comma as the decimal
            // mark. Rounding is half-up, so 15000 with saveBit 0 gives "2w".
            return String.format("%." + saveBit + "f", count / 10000.0) + "w";
        }
    }

    public static int getScreenHeight(Context context) {
        // A null context falls back to the application instance, so callers without an Activity
        // still get a height in pixels.
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }


    /**
     * 构建统计 sourceJson
     */
    public static String buildSourceJson(String bizSourceCate, String bizSourceType, String bizSourceId) {
        // This stays the return value if building throws JSONException, so callers get an empty
        // string instead of an exception.
        String sourceJson = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bizSourceCate", bizSourceCate);
            jsonObject.put("bizSourceType", bizSourceType);
            jsonObject.put("bizSourceId", bizSourceId);
            // Serializes one JSON object holding the three bizSource keys.
            sourceJson = JSONObject.toJSONString(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sourceJson;
    }
}
