/*
 * Two sides, LEFT built with the value 1 and RIGHT with 2.
 */
package com.pa.health.insurance.bean

enum class Location(location: Int) {
    LEFT(1),
    RIGHT(2)
}
