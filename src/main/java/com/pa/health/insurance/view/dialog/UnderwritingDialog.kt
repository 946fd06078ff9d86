/*
 * Shows an underwriting notice popup built from an OrderInfo.UnderWritingMessage: a top hint, a
 * RecyclerView of duties and the joined message lines. The first show call builds and caches the
 * dialog through DialogFactory, and later calls only reshow it with the first data and listener.
 * The cancel button tracks a click, calls the caller's OnCancelListener and then dismisses. The
 * close icon tracks and dismisses without calling that listener.
 */
package com.pa.health.insurance.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pa.health.insurance.R
import com.pa.health.insurance.view.duty.InsuranceDutyAdapter
import com.pa.health.lib.common.bean.OrderInfo
import com.pa.health.lib.statistics.StatisticsInitializer
import com.cylevo.widget.DialogFactory
import com.ixreza.agent.android.harvest.crash.CrashTrail

/**
 * 核保信息弹窗
 *
 */
class UnderwritingDialog(private val context: Context) {

    private var dialog: Dialog? = null

    /**
     * Called only from the cancel button, and before the dialog is dismissed.
     */
    interface OnCancelListener {
        fun onCancel()
    }

    fun show(data: OrderInfo.UnderWritingMessage, onCancelListener: OnCancelListener) {
        if (dialog == null) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.insurance_dialog_old_medial, null, false)
            dialog = DialogFactory.getInstance().showViewDialog(context, view)
            view.findViewById<TextView>(R.id.tv_hint).text = data.topMessage
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel_reason)
            val rv = view.findViewById<RecyclerView>(R.id.rv_package)
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = InsuranceDutyAdapter(data.insuranceDutyList)

            val sb = StringBuilder()
            // Messages are joined with one blank line between them and none at the end, so ["a",
            // "b"] becomes "a\n\nb"; an empty list leaves the text empty.
            data.messageList.forEachIndexed { index, str ->
                sb.append(str)
                if (index != data.messageList.size - 1) {
                    sb.append("\n\n")
                }
            }
            tvCancel.text = sb.toString()
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, UnderwritingDialog::class.java)
                StatisticsInitializer.trackClick("Ins_Order_additional_ensure", "Ins_Order_additional_ensure")
                onCancelListener.onCancel()
                dismiss()
            }
            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, UnderwritingDialog::class.java)
                // Closing through the icon skips onCancelListener, so the caller hears only about
                // the cancel button.
                StatisticsInitializer.trackClick("Ins_Order_additional_close", "Ins_Order_additional_close")
                dismiss()
            }
        } else {
            dialog?.show()
        }
    }


    fun dismiss() {
        dialog?.dismiss()
    }
}
