/*
 * Binds each stay message's title and content into two text views of a plain row layout, with no
 * click handling or conditional styling.
 */
package com.pa.health.insurance.refund.adapter

import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.bean.ApplyRefundResp

class RefundDetentionPopAdapter(resp: List<ApplyRefundResp.StayMessageListBean>) :
        BaseAdapter2<ApplyRefundResp.StayMessageListBean, BaseViewHolder>(R.layout
                .insurance_adapter_refund_detention_pop, resp) {

    override fun convert(helper: BaseViewHolder, item: ApplyRefundResp.StayMessageListBean) {
        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_content, item.content)
    }
}
