/*
 * Builds the prompts and labels for uploading one person's identity document, choosing text from
 * the document type code idType and the person's name. typeNames maps the codes "1" to "10" to
 * Chinese document names; code "1", the identity card, needs a front and a back image, and every
 * other type needs just one. The title and the left and right labels override UploadBean, and
 * isUploadSuccess checks the image IDs that UploadBean holds.
 */
package com.pa.health.insurance.bean

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.pa.health.insurance.R
import com.cylevo.app.BaseApplication

import java.io.Serializable

class InsurantUploadBean : UploadBean(), Serializable {

    var personName: String? = null
    var idType: String? = null

    /**
     * Picks the error text: with no name, template two fills in only the type name; with a name,
     * template four for identity cards and template five otherwise fill in the name, then the
     * type.
     */
    fun obtainToastError(): String {
        return if (TextUtils.isEmpty(personName)) {
            BaseApplication.getInstance().getString(R.string.insurance_upload_adapter_title_two, typeNames[idType])
        } else {
            if (TextUtils.equals(idType, "1")) {
                val string = BaseApplication
                    .getInstance()
                    .getString(R.string.insurance_upload_adapter_title_four, personName, typeNames[idType])
                string
            } else {
                val string = BaseApplication
                    .getInstance()
                    .getString(R.string.insurance_upload_adapter_title_five, personName, typeNames[idType])
                string
            }
        }
    }

    /**
     * For identity cards the type name is first wrapped in template three; with a name, the
     * template-one text is split at the first occurrence of the name into three colour spans, e.g.
     * a name at index 3 of length 2 gives black_dark over 0 to 3, primary over 3 to 5 and
     * black_dark from 5 to the end.
     */
    override fun obtainTitleCharSequence(): CharSequence {
        val typeStr = if (TextUtils.equals(idType, "1")) {
            BaseApplication.getInstance().getString(R.string.insurance_upload_adapter_title_three, typeNames[idType])
        } else {
            typeNames[idType]
        }
        return if (TextUtils.isEmpty(personName)) {
            BaseApplication.getInstance().getString(R.string.insurance_upload_adapter_title_two, typeStr)
        } else {
            val string = BaseApplication
                .getInstance()
                .getString(R.string.insurance_upload_adapter_title_one, personName, typeStr)
            val titleCharSequence = SpannableString(string)
            titleCharSequence.setSpan(
                ForegroundColorSpan(BaseApplication.getInstance().resources.getColor(R.color.black_dark)),
                0,
                string.indexOf(personName!!),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            titleCharSequence.setSpan(
                ForegroundColorSpan(BaseApplication.getInstance().resources.getColor(R.color.primary)),
                string.indexOf(personName!!),
                string.indexOf(personName!!) + personName!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            titleCharSequence.setSpan(
                ForegroundColorSpan(BaseApplication.getInstance().resources.getColor(R.color.black_dark)),
                string.indexOf(personName!!) + personName!!.length,
                string.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            titleCharSequence
        }
    }

    companion object {
        private val typeNames = linkedMapOf(
            "1" to "身份证",
            "2" to "护照",
            "3" to "军官证/士兵证",
            "4" to "港澳台回乡证",
            "5" to "出生证",
            "6" to "户口本",
            "7" to "外国人永久居留身份证",
            "8" to "少儿证",
            "9" to "驾驶证",
            "10" to "港澳台居住证"
        )
    }

    /**
     * Identity cards get front and back labels; other types show the same generic label on both
     * sides.
     */
    override fun obtainLeftLabel(): CharSequence {
        return if (TextUtils.equals(idType, "1")) {
            BaseApplication.getInstance().getString(R.string.insurance_shenfenzheng_positive)
        } else {
            BaseApplication.getInstance().getString(R.string.insurance_orc_idtype_other)
        }
    }

    override fun obtainRightLabel(): CharSequence {
        return if (TextUtils.equals(idType, "1")) {
            BaseApplication.getInstance().getString(R.string.insurance_shenfenzheng_reverse)
        } else {
            BaseApplication.getInstance().getString(R.string.insurance_orc_idtype_other)
        }
    }

    /**
     * Done when an identity card has both image IDs, or any other type has the left one.
     */
    fun isUploadSuccess(): Boolean {
        return if (TextUtils.equals("1", idType)) {
            !TextUtils.isEmpty(imageIdLeft) && !TextUtils.isEmpty(imageIdRight)
        } else {
            !TextUtils.isEmpty(imageIdLeft)
        }
    }

}
