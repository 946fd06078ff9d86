/*
 * Stores and checks a per-day, per-user record of whether health credit is open. saveOpenStatus
 * writes one string built from the date digits, the user id, a dash and the flag; isOpenedToday
 * rebuilds that string for now and the current user and compares it with the stored one.
 */
package com.health.task.creditstatue;

import android.text.TextUtils;

import com.health.provider.AppInterfaceHelper;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.Login;
import com.cylevo.util.LogUtil;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 检查 信用开通状态 存储检查
 */
public class CreditStatusTask {

    /**
     * 缓存个人开通状态
     *
     * @param isOpen 是否开通
     */
    public static void saveOpenStatus(boolean isOpen, String fromType) {
        LogUtil.d("OpenStatueSaveTool", "1,setAccountIsHadOpenHealthCredit-->isOpen=" + isOpen + ",fromType=" + fromType);
        // The key is year, month and day with no separators, then the user id, a dash and "true"
        // or "false".
        Calendar c = Calendar.getInstance();
        if (c == null) {
            AppPrefs.clearAccountHadOpenHealthCredit();
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        stringBuilder.append(year);
        stringBuilder.append(month);
        stringBuilder.append(day);

        Login login = AppInterfaceHelper.getLoginUser();
        // Without a logged-in user nothing is written and any earlier record is cleared, so a
        // stored value always contains a user id and a dash.
        if (login == null || TextUtils.isEmpty(login.getUserId())) {
            AppPrefs.clearAccountHadOpenHealthCredit();
            return;
        }
        stringBuilder.append(login.getUserId());
        stringBuilder.append("-");
        stringBuilder.append(isOpen);
        LogUtil.d("OpenStatueSaveTool", "2.setAccountIsHadOpenHealthCredit-->value=" + stringBuilder.toString());
        AppPrefs.setAccountHadOpenHealthCredit(stringBuilder.toString());
    }

    /**
     * 今天是否开通 存储一天有效
     */
    public static boolean isOpenedToday() {
        String value = AppPrefs.getAccountHadOpenHealthCredit();
        LogUtil.d("OpenStatueSaveTool", "1:getAccountIsHadOpenHealthCredit-->value=" + value);
        if (TextUtils.isEmpty(value)) return false;
        // Only the part after the last dash is read as the flag; a missing value or any flag other
        // than "true" returns false before the date is checked.
        String[] strings = value.split("-");
        LogUtil.d("OpenStatueSaveTool", "2:getAccountIsHadOpenHealthCredit-->strings=" + Arrays.toString(strings));
        if (strings.length == 0) return false;
        boolean isOpened = TextUtils.equals("true", strings[strings.length - 1]);
        if (!isOpened) return false;
        Calendar c = Calendar.getInstance();
        if (c == null) {
            return false;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        stringBuilder.append(year);
        stringBuilder.append(month);
        stringBuilder.append(day);

        Login login = AppInterfaceHelper.getLoginUser();
        // With no logged-in user the rebuilt key has no id or dash, so it cannot equal a value
        // written by saveOpenStatus.
        if (login != null && !TextUtils.isEmpty(login.getUserId())) {
            stringBuilder.append(login.getUserId());
            stringBuilder.append("-");
        }
        stringBuilder.append(isOpened);
        LogUtil.d("OpenStatueSaveTool", "3:getAccountIsHadOpenHealthCredit-->stringBuilder=" + stringBuilder.toString());
        // An exact match is required, so a record from another day or another user counts as not
        // opened.
        if (!TextUtils.equals(value, stringBuilder.toString())) {
            return false;
        }
        return true;
    }
}
