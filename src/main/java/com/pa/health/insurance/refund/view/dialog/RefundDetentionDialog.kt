/*
 * Shows a bottom sheet that lists retention messages for a named insurance product and asks
 * whether the user still wants to refund. setDetentionInfo fills in the name, binds the messages
 * to a vertical list and wires the three controls. setListener then stores the callback, maps a
 * cancel to onThinkAgain and shows the dialog, so it is called last. Each way of closing reports
 * one callback, with a message that tells how the dialog was closed.
 */
package com.pa.health.insurance.refund.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.adapter.RefundDetentionPopAdapter
import com.pa.health.insurance.refund.bean.ApplyRefundResp
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.ixreza.agent.android.instrumentation.Instrumented

@Instrumented
class RefundDetentionDialog(private val activity: Activity) :
    Dialog(activity, R.style.commonDialog), View.OnClickListener {
    private lateinit var listener: StayMessageDialogCallback

    init {
        initView()
    }

    fun initView() {
        setContentView(R.layout.insurance_pop_refund_detention)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.insurance_pop_animation)
        window!!.attributes = attributes
    }

    /**
     * Returns the dialog so setListener can be chained after it; the list is handed to the adapter
     * as it is.
     */
    fun setDetentionInfo(
        insuranceName: String,
        resp: List<ApplyRefundResp.StayMessageListBean>
    ): RefundDetentionDialog {
        val tvName: TextView = findViewById(R.id.tv_name)
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_think_again).setOnClickListener(this)
        findViewById<View>(R.id.tv_want_refund).setOnClickListener(this)

        tvName.text = insuranceName
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = RefundDetentionPopAdapter(resp)

        return this
    }

    /**
     * A back press or outside touch cancels the dialog and is reported as thinking again with a
     * fixed message; the buttons close with dismiss, which skips this listener.
     */
    fun setListener(listener: StayMessageDialogCallback) {
        this.listener = listener
        setOnCancelListener {
            if (listener != null) {
                listener.onThinkAgain("弹框消失")
            }
        }
        show()
    }

    override fun onClick(v: View) {
        CrashTrail.getInstance()
            .onClickEventEnter(v, RefundDetentionDialog::class.java)
        when (v.id) {
            // The close icon counts as thinking again but sends a fixed message, while the two
            // buttons send their displayed text.
            R.id.iv_close -> {
                if (listener != null) {
                    listener.onThinkAgain("叉号返回")
                }
                dismiss()
            }
            R.id.tv_think_again -> {
                if (listener != null) {
                    listener.onThinkAgain(findViewById<TextView>(R.id.tv_think_again).text.toString())
                }
                dismiss()
            }
            R.id.tv_want_refund -> {
                if (listener != null) {
                    listener.onWantRefund(findViewById<TextView>(R.id.tv_want_refund).text.toString())
                }
                dismiss()
            }
        }
    }

    interface StayMessageDialogCallback {
        fun onWantRefund(message: String)
        fun onThinkAgain(message: String)
    }
}
