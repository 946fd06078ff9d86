/*
 * Stateless helpers for live-room text: compact viewer counts, nickname and chat-text checks, JSON
 * and route-URI building, mm:ss formatting, and a once-per-day check backed by a stored share
 * date. The builders catch exceptions and fall back to an empty string or a bare URI instead of
 * throwing.
 */
package com.talvoro.live.countdown;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.health.sp.AppPrefs;
import com.pa.health.lib.component.ComponentUtil;
import com.cylevo.util.DateUtil;
import com.talvoro.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveTextUtils {

    private static SimpleDateFormat timeFormat;

    static {
        timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
    }

    public static String formatCount(long count) {
        String value = "";
        // From 10000 up, the value is shown in units of ten thousand with one decimal, so 12345
        // becomes 1.2w; 9999 stays 9999.
        if (count >= 10000) {
            value = String.format(Locale.ENGLISH, "%.1fw", count / 10000.0);
        } else {
            value = count + "";
        }
        return value;
    }

    public static boolean isValidName(String name) {
        if (name == null) {
            return false;
        }
        String invalidLetter = "[^-+*/)#`~@!(%&',;=?$\\><]+";
        String symbol = "[a-zA-Z]+";
        String number = "^[0-9]*$";
        String chinese = "[\u00b7\u4e00-\u9fa5]+";
        boolean isSymbol = matchesPattern(number, name);
        boolean isSpecialSymbol = matchesPattern(invalidLetter, name);
        boolean isPlainSymbol = matchesPattern(symbol, name);
        boolean isChinese = matchesPattern(chinese, name);

        // True only when the name is not all digits (an empty name counts as all digits), has at
        // least one character outside the listed punctuation set, and has at least one ASCII
        // letter, CJK ideograph or middle dot. Tom! and 12a pass; 123 and !!! fail.
        return !isSymbol
                && isSpecialSymbol
                && (isPlainSymbol
                || isChinese);
    }

    /**
     * Text that cannot be sent as a chat line: nothing but blanks.
     */
    public static boolean isForbiddenText(String text) {
        // trim strips only characters up to U+0020, so a line of full-width spaces still counts as
        // text.
        return text == null || text.trim().isEmpty();
    }

    private static boolean matchesPattern(String regrex, String input) {
        Pattern pattern = Pattern.compile(regrex);
        return pattern.matcher(input).find();
    }

    public static String toJson(Object object) {
        String json = "";
        try {
            json = JSON.toJSONString(object);
        } catch (Exception e) {
        }
        return json;
    }

    public static String formatDuration(int duration) {
        // DateFormat treats the int as milliseconds since the epoch and prints only its minute and
        // second fields.
        return timeFormat.format(duration);
    }

    public static String buildUploadDateJson(Context context, int countdown, int validHours, String gift, int gold) {
        try {
            Map<String, String> params = new HashMap<>();
            String text = String.format(context.getResources().getString(R.string.live_upload_date_product),
                countdown, validHours, gift == null ? "" : gift, gold);
            params.put("content", text);
            // The result is a one-key JSON object under content; a format or resource failure
            // yields the empty string.
            return LiveTextUtils.toJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Uri buildShortVideoUri(String opFrom, int agentId, int liveId) {
        Uri videoListUri = Uri.parse("/video/shortVideoHomePage");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("agentId", String.valueOf(agentId));
            params.put("op_from", opFrom);
            params.put("homeTabType", "8");
            params.put("liveId", String.valueOf(liveId));
            // If building fails, the bare route without parameters is returned.
            videoListUri = ComponentUtil.buildUri(videoListUri, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoListUri;
    }

    public static boolean isNumeric(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher isNum = pattern.matcher(source);
        // Digits only, with no sign, no decimal point and no length limit, so 007 passes and -1
        // fails.
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static boolean isDateChanged() {
        String today = AppPrefs.getKeyLiveShareDate();
        String now = DateUtil.formatDay(new Date());
        // Pair with saveToday: check this, and after acting record today, so the check stays false
        // until the formatted day changes.
        return !DateUtil.isEqual(today, now);
    }

    public static void saveToday() {
        AppPrefs.setKeyLiveShareDate(DateUtil.formatDay(new Date()));
    }
}
