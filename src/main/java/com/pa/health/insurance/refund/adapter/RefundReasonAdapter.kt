/*
 * Lists refund reasons, each with a select icon, and tracks one selected position. A reason whose
 * code matches the non-empty default code becomes selected during binding. Rebinds that carry a
 * payload only refresh the icon and leave the name text as it is.
 */
package com.pa.health.insurance.refund.adapter

import android.widget.ImageView
import android.widget.TextView
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.bean.ApplyRefundResp

class RefundReasonAdapter(private val mDefaultCode: String, resp: List<ApplyRefundResp.SurrenderReasonListBean>) :
        BaseAdapter2<ApplyRefundResp.SurrenderReasonListBean, BaseViewHolder>(R.layout
                .insurance_adapter_refund_reason, resp) {
    // 选中项
    var selectedPosition = -1

    override fun convert(
            helper: BaseViewHolder,
            item: ApplyRefundResp.SurrenderReasonListBean
    ) {
        (helper.getView(R.id.tv_name) as TextView).text = item.name
        // Selection follows the default code on every full bind, so a full rebind of the matching
        // row overrides a selection made elsewhere.
        if (mDefaultCode.isNotEmpty() && mDefaultCode == item.code) {
            selectedPosition = helper.adapterPosition
        }
        updateSelectIcon(helper)
    }

    /**
     * A non-empty payload, such as one from notifyItemChanged with a payload, skips convert and
     * only redraws the select icon.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, i: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, i, payloads)
        } else {
            updateSelectIcon(holder)
        }
    }

    private fun updateSelectIcon(helper: BaseViewHolder) {
        if (selectedPosition == helper.adapterPosition) {
            (helper.getView(R.id.iv_select) as ImageView?)?.setBackgroundResource(R.drawable.insurance_selected)
        } else {
            (helper.getView(R.id.iv_select) as ImageView?)?.setBackgroundResource(R.drawable.insurance_unselected)
        }
    }
}
