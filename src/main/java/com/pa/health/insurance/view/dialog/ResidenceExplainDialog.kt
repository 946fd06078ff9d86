/*
 * Shows an explanation popup from one inflated layout, either as a list of tax type entries with
 * bold keys or as plain text. Both show methods share one cached dialog. The first call builds it
 * through DialogFactory, and any later call from either method only calls show on it, keeping the
 * first content and listener. dismiss hides the dialog but keeps it cached.
 */
package com.pa.health.insurance.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pa.health.insurance.R
import com.cylevo.bean.InitApplicantInfoResp
import com.cylevo.widget.DialogFactory
import com.ixreza.agent.android.harvest.crash.CrashTrail

/**
 * 税收居民身份
 *
 */
class ResidenceExplainDialog(private val context: Context) {

    /**
     * Null until the first show call and never reset, so one instance serves a single content for
     * its whole lifetime.
     */
    private var dialog: Dialog? = null

    fun showTaxTypeExplain(content: List<InitApplicantInfoResp.TaxTypeExplain>) {
        if (dialog == null) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.insurance_dialog_tax_type_explain, null, false)
            dialog = DialogFactory.getInstance().showViewDialog(context, view)
            view.findViewById<TextView>(R.id.tv_know)?.setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, ResidenceExplainDialog::class.java)
                dismiss()
            }
            val stringBuilder = SpannableStringBuilder()
            // Each entry becomes "key: value", with blank-line separators between entries and none
            // after the last. For example, entries (A, x) and (B, y) give "A: x\n\nB: y".
            content.forEachIndexed { index, explain ->
                val sp = SpannableString("${explain.key}: ")
                // The span ends at key.length, so only the key is bold and the colon and space
                // after it stay regular weight.
                sp.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    explain.key.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                stringBuilder.append(sp)
                stringBuilder.append(explain.value)
                if (index != content.size - 1) {
                    stringBuilder.append("\n\n")
                }
            }
            view.findViewById<TextView>(R.id.tv_content)?.text = stringBuilder
        } else {
            dialog?.show()
        }
    }

    fun showContent(content: String) {
        showContentWithListener(content, null)
    }

    fun showContentWithListener(content: String, okClick: View.OnClickListener? = null) {
        if (dialog == null) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.insurance_dialog_tax_type_explain, null, false)
            dialog = DialogFactory.getInstance().showViewDialog(context, view)
            view.findViewById<TextView>(R.id.tv_know)?.setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, ResidenceExplainDialog::class.java)
                dismiss()
                // The listener runs after the dismiss and receives a null view; showContent passes
                // no listener, so nothing runs in that case.
                okClick?.onClick(null)

            }
            view.findViewById<TextView>(R.id.tv_content)?.text = content
        } else {
            dialog?.show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
