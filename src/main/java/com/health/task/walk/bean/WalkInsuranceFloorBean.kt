package com.health.task.walk.bean

import com.health.bean.PrivilegeBean
import com.cylevo.util.ListUtil

/**
 * Floor type 1; usable only when ListUtil finds privilegeList not empty.
 */
class WalkInsuranceFloorBean : AbstractWalkPageFloorBean() {
    var privilegeList: List<PrivilegeBean?>? = null

    override val isCanUsed: Boolean
        get() = ListUtil.isNotEmpty(privilegeList)

    override val floorTypeValue: Int
        get() = 1
}
