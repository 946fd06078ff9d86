/*
 * Binds a list of insurance duty entries to rows built from a fixed layout, showing each entry's
 * title in the row's name field.
 */
package com.pa.health.insurance.view.duty

import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.pa.health.insurance.R
import com.pa.health.lib.common.bean.OrderInfo

class InsuranceDutyAdapter(resp: List<OrderInfo.InsuranceDutyList>):BaseAdapter2<OrderInfo.InsuranceDutyList, BaseViewHolder>(
    R.layout.insurance_adapter_old_medial_insurance_duty,
    resp
) {
    override fun convert(helper: BaseViewHolder, item: OrderInfo.InsuranceDutyList) {
        helper.setText(R.id.tv_name,item.title)
    }
}
