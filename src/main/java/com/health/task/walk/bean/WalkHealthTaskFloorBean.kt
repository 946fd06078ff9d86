/*
 * Floor of type 2 that holds health tasks and is usable only when the list is non-empty.
 */
package com.health.task.walk.bean

import com.cylevo.util.ListUtil

class WalkHealthTaskFloorBean : AbstractWalkPageFloorBean() {
    var taskList: List<HealthTaskBean?>? = null

    override fun isCanUsed(): Boolean = ListUtil.isNotEmpty(taskList)

    override fun getFloorTypeValue(): Int = 2
}
