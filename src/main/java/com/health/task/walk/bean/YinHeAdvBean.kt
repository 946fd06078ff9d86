/*
 * Floor of type 4 that groups banner, special and live floors, each of which may be null.
 */
package com.health.task.walk.bean

class YinHeAdvBean : AbstractWalkPageFloorBean() {
    var banner: AbstractWalkPageFloorBean? = null
    var special: AbstractWalkPageFloorBean? = null
    var live: AbstractWalkPageFloorBean? = null

    override fun getFloorTypeValue(): Int = 4
}
