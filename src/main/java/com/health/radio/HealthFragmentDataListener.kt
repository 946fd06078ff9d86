/*
 * Contract for a callback that asks a health fragment to push data.
 */
package com.health.radio

interface HealthFragmentDataListener {
    fun healthFragmentPushData()
}
