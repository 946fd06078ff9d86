/*
 * Keeps a once-per-day record in app preferences, one entry per scene code, of whether the
 * back-intercept dialog was shown. saveBackIntercept writes a string made of today's date key, the
 * logged-in user id, a dash and the flag. isBackInterceptedToday rebuilds that string for the
 * current date and user and compares it exactly, so a stored flag lapses on a new day or for
 * another user. currentDateKey supplies the shared date part to both and to callers that cache
 * results.
 */
package com.health.task.intercept.backintercept;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.health.provider.AppInterfaceHelper;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.Login;
import com.cylevo.util.LogUtil;

import java.util.Calendar;

public class BackInterceptSaveTool {

    public static void saveBackIntercept(boolean hadKip, @NonNull String sceneCodes) {
        LogUtil.debug("BackInterceptSaveTool", "1,setHealthPageIfCurrentDataHadBackKip-->hadKip=" + hadKip + ",sceneCodes=" + sceneCodes);
        Calendar c = Calendar.getInstance();
        if (c == null) {
            AppPrefs.clearHealthPageBackKip(sceneCodes);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(currentDateKey());

        Login bean = AppInterfaceHelper.getLoginUser();
        // Without a logged-in user id nothing is saved and any earlier entry for this scene is
        // cleared, so a later check returns false.
        if (bean == null || TextUtils.isEmpty(bean.getUserId())) {
            AppPrefs.clearHealthPageBackKip(sceneCodes);
            return;
        } else {
            stringBuilder.append(bean.getUserId());
            stringBuilder.append("-");
        }
        // The boolean is appended as text; for date key K and user u1 a shown dialog is stored as
        // "Ku1-true".
        stringBuilder.append(hadKip);
        LogUtil.debug("BackInterceptSaveTool", "2.setHealthPageIfCurrentDataHadBackKip-->value=" + stringBuilder.toString());

        AppPrefs.setHealthPageBackKip(sceneCodes, stringBuilder.toString());
    }

    /**
     * 判断当前用户当天是否弹过返回拦截弹窗
     *
     * @return 是否弹过窗
     */
    public static boolean isBackInterceptedToday(String sceneCodes) {
        String backKip = AppPrefs.getHealthPageBackKip(sceneCodes);
        if (TextUtils.isEmpty(backKip)) {
            LogUtil.debug("BackInterceptSaveTool", "3:getPageIfCurrentDataHadBackKip-->stringBuilder=false");
            return false;
        }
        final String[] split = backKip.split("-");
        if (split.length == 0) {
            LogUtil.debug("BackInterceptSaveTool", "3:getPageIfCurrentDataHadBackKip-->stringBuilder=false[1]");
            return false;
        }
        // Only the segment after the last dash is read as the flag, so a dash inside the date or
        // user part does not change the result.
        final boolean backKipHadKip = TextUtils.equals("true", split[split.length - 1]);
        if (!backKipHadKip) {
            LogUtil.debug("BackInterceptSaveTool", "3:getPageIfCurrentDataHadBackKip-->stringBuilder=false[2]");
            return false;
        }
        Calendar c = Calendar.getInstance();
        if (c == null) {
            LogUtil.debug("BackInterceptSaveTool", "3:getPageIfCurrentDataHadBackKip-->stringBuilder=false,[3]");
            return false;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(currentDateKey());

        Login bean = AppInterfaceHelper.getLoginUser();
        // With no logged-in user the rebuilt string lacks the id and dash, so it can only match an
        // entry without them, which saveBackIntercept never writes.
        if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
            stringBuilder.append(bean.getUserId());
            stringBuilder.append("-");
        }
        stringBuilder.append(backKipHadKip);
        LogUtil.debug("BackInterceptSaveTool", "3:getPageIfCurrentDataHadBackKip-->stringBuilder=" + stringBuilder.toString());
        if (!TextUtils.equals(backKip, stringBuilder.toString())) {
            return false;
        }
        return true;
    }

    public static String currentDateKey() {
        Calendar c = Calendar.getInstance();
        if (c == null) {
            return "";
        }
        // Fields are joined without padding or separators, and Calendar.MONTH is zero-based, so
        // month index 0 contributes "1".
        return "" + c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) + 1) + c.get(Calendar.DAY_OF_MONTH);
    }

}
