/*
 * Abstract base for advertising floors that adds a hadBack flag, false by default.
 */
package com.health.task.walk.bean

abstract class YinHeAdvTagBean : AbstractWalkPageFloorBean() {
    var hadBack: Boolean = false
}
