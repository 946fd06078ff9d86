/*
 * Builds the safeguard floor from the same CreditNetInsuranceBean type that the insurance floor
 * uses, copying its insurant title, assurance list and insurance task list. It reports floor type
 * 4.
 */
package com.health.newcreditdetails.bean

import com.selvivia.newcreditdetails.bean.netdata.CreditNetInsuranceBean
import com.health.task.walk.bean.AbstractWalkPageFloorBean
import com.cylevo.util.ListUtil

class CreditPageSafeguardFloorBean(netData: CreditNetInsuranceBean) : AbstractWalkPageFloorBean() {
    var healthCreditInsurantNameTitle: String? = netData.healthCreditInsurantNameTitle
    var  creditAssuranceList: List<CreditNetInsuranceBean.CreditAssuranceListBean>? = netData.creditAssuranceList
    var insuranceDetailTaskList: List<CreditNetInsuranceBean.InsuranceDetailTaskListBean>? = netData.insuranceDetailTaskList
    /**
     * Usable when at least one of the two lists has items. For example, an empty assurance list
     * with one insurance task still returns true. The title alone never makes the floor usable.
     */
    override fun isCanUsed(): Boolean {
        return ListUtil.isNotEmpty(creditAssuranceList) || ListUtil.isNotEmpty(
            insuranceDetailTaskList
        )
    }

    override fun getFloorTypeValue(): Int {
        return 4
    }
}
