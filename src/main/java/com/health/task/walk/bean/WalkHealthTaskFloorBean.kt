package com.health.task.walk.bean

import com.cylevo.util.ListUtil

/**
 * Floor type 2; usable only when ListUtil finds taskList not empty.
 */
class WalkHealthTaskFloorBean : AbstractWalkPageFloorBean() {
    var taskList: List<HealthTaskBean?>? = null

    override val isCanUsed: Boolean
        get() = ListUtil.isNotEmpty(taskList)

    override val floorTypeValue: Int
        get() = 2
}
