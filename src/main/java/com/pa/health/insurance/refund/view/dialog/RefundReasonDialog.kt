/*
 * Shows a bottom sheet listing refund reasons and returns the one the user taps. setReasonList
 * binds the reasons, together with a default code, to an adapter and handles item taps.
 * setListener stores the callback and shows the dialog. A tap updates the adapter's selection,
 * reports the chosen reason and closes the sheet, while the close icon or a cancel closes it
 * without any callback.
 */
package com.pa.health.insurance.refund.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.adapter.RefundReasonAdapter
import com.pa.health.insurance.refund.bean.ApplyRefundResp
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.ixreza.agent.android.instrumentation.Instrumented

// 退保原因弹框
@Instrumented
class RefundReasonDialog(private val activity: Activity) :
    Dialog(activity, R.style.commonDialog), View.OnClickListener {
    private lateinit var listener: OnReasonClickListener
    init {
        initView()
    }

    fun initView() {
        setContentView(R.layout.insurance_pop_refund_reason)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.insurance_pop_animation)
        window!!.attributes = attributes

    }

    fun setReasonList(
        defaultCode: String,
        resp: List<ApplyRefundResp.SurrenderReasonListBean>
    ): RefundReasonDialog {
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = RefundReasonAdapter(defaultCode, resp)
        recyclerView.adapter = adapter
        // The listener is read at tap time, so setListener must have run before any item is
        // tapped.
        adapter.setOnItemClickListener(object : BaseAdapter2.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseAdapter2<Any, BaseViewHolder>, itemView: View, position: Int) {
                // Both the tapped row and the previously selected row are refreshed with a
                // payload, and -1 means no row was selected before. The rebind runs on the next
                // layout pass, after selectedPosition has been updated. Example: with row 2
                // selected, tapping row 0 refreshes rows 0 and 2 and sets selectedPosition to 0.
                adapter.notifyItemChanged(position, "payload")
                if (-1 != adapter.selectedPosition) {
                    adapter.notifyItemChanged(adapter.selectedPosition, "payload")
                }
                adapter.selectedPosition = position
                listener.onClick(resp[position])
                dismiss()
            }

        })
        return this
    }

    fun setListener(listener: OnReasonClickListener) {
        this.listener = listener
        show()
    }

    override fun onClick(v: View) {
        CrashTrail.getInstance()
            .onClickEventEnter(v, RefundReasonDialog::class.java)
        if (v.id == R.id.iv_close) {
            dismiss()
        }
    }

    interface OnReasonClickListener {
        fun onClick(reason: ApplyRefundResp.SurrenderReasonListBean)
    }
}
