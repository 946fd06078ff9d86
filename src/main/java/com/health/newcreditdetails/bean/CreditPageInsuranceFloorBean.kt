/*
 * Builds the insurance floor of the credit page from a CreditNetInsuranceBean by copying its
 * titles and privilege list. It reports floor type 3.
 */
package com.health.newcreditdetails.bean

import com.selvivia.newcreditdetails.bean.netdata.CreditNetInsuranceBean
import com.health.bean.PrivilegeBean
import com.health.task.walk.bean.AbstractWalkPageFloorBean
import com.cylevo.util.ListUtil

class CreditPageInsuranceFloorBean(netData: CreditNetInsuranceBean) : AbstractWalkPageFloorBean() {
    //一层--标题
    var floorFirstTittle: String? = netData.floorFirstTittle
    var floorFirstSubTittle: String? = netData.floorFirstSubTittle
    var healthNewInsuarnceCreditTitle: String? = netData.healthNewInsuarnceCreditTitle
    var privilegeList: List<PrivilegeBean>? = netData.privilegeList
    /**
     * A null or empty privilegeList makes the floor unusable, even if all three titles are set.
     */
    override fun isCanUsed(): Boolean {
        return ListUtil.isNotEmpty(privilegeList)
    }

    override fun getFloorTypeValue(): Int {
        return 3
    }
}
