/*
 * Helpers that return a SpannableString colouring the given character ranges, or the original text
 * unchanged when it is empty or a range is rejected.
 */
package com.pa.health.insurance.util

import android.text.Spanned
import android.text.TextUtils
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

/**
 * 在字符串左侧或右侧添加带颜色的星号
 */
fun colorEdgeMark(
    str: CharSequence,
    color: Int,
    isLeft: Boolean
): CharSequence{
    if (TextUtils.isEmpty(str)){
        return str
    }
    // The star goes at index 0 on the left, or at index str.length after the text, e.g. "Name"
    // becomes "Name*" coloured over 4 to 5.
    return if (isLeft){
        colorSpan("*$str", color, 0, 1)
    }else{
        colorSpan("$str*", color, str.length, str.length+1)
    }
}

/**
 * 给指定范围的string添加颜色
 */
fun colorSpan(
    str: CharSequence,
    color: Int,
    start: Int,
    end: Int
): CharSequence {
    if (TextUtils.isEmpty(str) || start < 0 || end > str.length) {
        return str
    }
    val spannableString = SpannableString(str)
    val patternSpan = ForegroundColorSpan(color)
    spannableString.setSpan(patternSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * 给指定的多个范围的string添加颜色，越界的范围跳过
 */
fun colorSpans(
    str: CharSequence,
    color: Int,
    list: ArrayList<Pair<Int, Int>>
): CharSequence {
    if (TextUtils.isEmpty(str) || list.isEmpty()) {
        return str
    }
    val spannableString = SpannableString(str)
    for (offset in list) {
        val start = offset.first
        val end = offset.second
        // Ranges starting below zero or ending past the text are skipped; the rest each get their
        // own span.
        if (start < 0 || end > str.length) {
            continue
        }
        val patternSpan = ForegroundColorSpan(color)
        spannableString.setSpan(patternSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}
