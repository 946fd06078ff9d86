/*
 * Person entry for a police-check upload that extends UploadBean, giving its two image slots fixed
 * ID card front and back labels. Its title is the description with the person's name colored.
 */
package com.pa.health.insurance.bean

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import java.io.Serializable

/**
 * 描述：警查公告人员,这里应该显示的人员，图片，所有的信息都应该在这里体现
 */
class PoliceCheckPerson: UploadBean(), Serializable {
    var desc: String? = null
    var personId: String? = null
    var personName: String? = null
    var personType: String? = null

    private val foregroundColor = Color.parseColor("#ff6600")

    /**
     * Colors only the first occurrence of personName within desc. If personName is null, blank or
     * not found, it returns desc unchanged. If desc is null or blank, it returns an empty string.
     * Example: desc "Ann to verify" and personName "Ann" give startIndex 0 and endIndex 3, so the
     * first three characters get the color.
     */
    override fun obtainTitleCharSequence(): CharSequence {
        //这里需要做关键词高亮操作
        desc?.let {
            if (!it.isBlank()) {
                personName?.let {personName ->
                    if (!personName.isBlank()) {//保证非空判断
                        val startIndex = desc!!.indexOf(personName)
                        if (startIndex != -1) {
                            val endIndex = startIndex + personName.length
                            val spannableString = SpannableString(desc)
                            spannableString.setSpan(
                                ForegroundColorSpan(foregroundColor), startIndex, endIndex,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            return spannableString
                        }
                    }
                }

                return it
            }
        }
        return ""
    }

    override fun obtainLeftLabel(): CharSequence {
        return "身份证正面"
    }

    override fun obtainRightLabel(): CharSequence {
        return "身份证反面"
    }
}
