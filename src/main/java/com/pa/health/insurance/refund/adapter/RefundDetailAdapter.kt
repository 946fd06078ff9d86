/*
 * Binds each refund status-history entry into a timeline row with a title, an optional
 * description, a time, and a status icon and connecting lines chosen by the row's position in the
 * list. The top row is bolded and its icon depends on its status code. The last row, and the only
 * row of a single-entry list, show a gray dot instead of a status icon. Rows flagged for bank edit
 * show an update button whose clicks go through the adapter's child-click listener.
 */
package com.pa.health.insurance.refund.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.bean.RefundDetailResp

class RefundDetailAdapter(resp: List<RefundDetailResp.StatusHistoryListBean>) :
        BaseAdapter2<RefundDetailResp.StatusHistoryListBean, BaseViewHolder>(R.layout
                .insurance_adapter_refund_detail
                , resp) {

    override fun convert(helper: BaseViewHolder, item: RefundDetailResp.StatusHistoryListBean) {
        val ivStatus = helper.getView(R.id.iv_status) as ImageView
        val ivFirstStatus = helper.getView(R.id.iv_first_status) as ImageView
        val viewFirstLine = helper.getView<View>(R.id.view_first_line)
        val viewLine = helper.getView<View>(R.id.view_line)
        val tvTitle = helper.getView(R.id.tv_title) as TextView
        val tvExplain = helper.getView(R.id.tv_explain) as TextView
        val tvTime = helper.getView(R.id.tv_time) as TextView
        val tvUpdate = helper.getView(R.id.tv_update) as TextView
        val textPaint = tvTitle.paint
        // Only the row at position 0 gets a bold title, and the flag is set on every bind because
        // recycled holders keep the previous paint flag.
        textPaint.isFakeBoldText = helper.adapterPosition == 0
        tvTitle.text = item.title
        tvTitle.setTextColor(ActivityCompat.getColor(mContext, R.color.black_dark))
        if (item.desc.isNotEmpty()) {
            tvExplain.visibility = View.VISIBLE
            tvExplain.text = item.desc
        } else {
            tvExplain.visibility = View.GONE
        }
        tvTime.text = item.time
        tvExplain.setTextColor(ActivityCompat.getColor(mContext, R.color.gray_dark))
        // Reset the line and first-dot views to defaults before the branches below, since holders
        // are reused and each branch only changes what it needs.
        viewLine.visibility = View.VISIBLE
        ivFirstStatus.visibility = View.GONE
        viewFirstLine.visibility = View.GONE
        when {
            // A single-entry list is checked before position 0, so its only row shows the gray dot
            // with no line, not a status icon.
            data.size == 1 -> {
                viewLine.visibility = View.GONE
                ivFirstStatus.visibility = View.VISIBLE
                viewFirstLine.visibility = View.GONE
                ivFirstStatus.setBackgroundResource(R.drawable.insurance_shape_dot_gray)
                ivStatus.setBackgroundResource(R.color.transparent)
            }
            // Top row of a longer list: status "4" gets the selected icon, "5" or "7" gets the
            // warning icon and a primary-colored title, and any other value gets the
            // insurance_refund_ing icon.
            helper.adapterPosition == 0 -> {
                when (item.status) {
                    "4" -> {
                        ivStatus.setBackgroundResource(R.drawable.insurance_selected)
                    }
                    "5", "7" -> {
                        ivStatus.setBackgroundResource(R.drawable.insurance_warning)
                        tvTitle.setTextColor(ActivityCompat.getColor(mContext, R.color.primary))
                    }
                    else -> {
                        ivStatus.setBackgroundResource(R.drawable.insurance_refund_ing)
                    }
                }
            }
            // For example, with 3 entries position 2 lands here: the lower line is hidden, and the
            // gray dot and its upper connecting line replace the status icon.
            helper.adapterPosition == data.size - 1 -> {
                viewLine.visibility = View.GONE
                ivFirstStatus.visibility = View.VISIBLE
                viewFirstLine.visibility = View.VISIBLE
                ivFirstStatus.setBackgroundResource(R.drawable.insurance_shape_dot_gray)
                ivStatus.setBackgroundResource(R.color.transparent)
            }
            else -> {
                ivStatus.setBackgroundResource(R.drawable.insurance_selected_gray)
            }
        }

        // The description color was set to gray above and turns primary only here, so only an edit
        // row highlights its text.
        if ("2" == item.isShowBankEdit) {
            tvUpdate.visibility = View.VISIBLE
            tvExplain.setTextColor(ActivityCompat.getColor(mContext, R.color.primary))
            helper.addOnClickListener(R.id.tv_update)
        } else {
            tvUpdate.visibility = View.GONE
        }
    }
}
