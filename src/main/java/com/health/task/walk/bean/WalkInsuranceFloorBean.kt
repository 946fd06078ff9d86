/*
 * Floor of type 1 that holds insurance privileges. It is usable only when privilegeList is neither
 * null nor empty.
 */
package com.health.task.walk.bean

import com.health.bean.PrivilegeBean
import com.cylevo.util.ListUtil

class WalkInsuranceFloorBean : AbstractWalkPageFloorBean() {
    var privilegeList: List<PrivilegeBean?>? = null

    override fun isCanUsed(): Boolean = ListUtil.isNotEmpty(privilegeList)

    override fun getFloorTypeValue(): Int = 1
}
