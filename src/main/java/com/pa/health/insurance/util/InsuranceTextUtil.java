/*
 * Formats insurance amounts, date ranges and payment lists: sized spans for an amount and its
 * unit, a month.day range string, and a JSON string of payment items.
 */
package com.pa.health.insurance.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.alibaba.fastjson.JSONArray;
import com.pa.health.insurance.bean.ToPayListBean;

import java.util.List;

public class InsuranceTextUtil {

    /**
     * 构建保额文字
     * @param originStr 保额原始文字
     * @param unitLength 单位长度
     * @param digitFontSize 保额数字尺寸
     * @param unitFontSize 保额单位尺寸
     * @return
     */
    public static SpannableStringBuilder buildSizedText(String originStr, int unitLength, int digitFontSize, int unitFontSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(originStr);
        // 保额
        AbsoluteSizeSpan digitSpan = new AbsoluteSizeSpan(digitFontSize, true);
        // 保额单位
        AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(unitFontSize, true);

        // The last unitLength characters take the unit size and the rest take the digit size, both
        // in dip. For "12.5k" with unitLength 1, the digit span covers indices 0 to 4 and the unit
        // span 4 to 5. unitLength must lie between 0 and the text length, or setSpan throws.
        builder.setSpan(digitSpan, 0, originStr.length() - unitLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(unitSpan, originStr.length() - unitLength, originStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 生成保险期限展示文字
     *
     * @param start ["2019","12","22"]
     * @param end   ["2019","12","22"]
     */
    public static String formatDateRange(String[] start, String[] end) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // For start and end both ["2019","12","22"] this gives "12.22-12.22". If an array is
            // null or too short, the exception is caught and whatever was appended so far is
            // returned; for example, "12.22-" when end has one element.
            stringBuilder.append(start[1]).append(".").append(start[2]).append("-").append(end[1]).append(".").append(end[2]);
        } catch (Exception e) {
            //防止解析错误异常
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String toPayListJson(List<ToPayListBean> toPayList){
        // Null and empty lists both give an empty string rather than "[]".
        if (toPayList != null && toPayList.size() > 0) {
            return JSONArray.toJSONString(toPayList);
        }
        else {
            return "";
        }
    }
}
