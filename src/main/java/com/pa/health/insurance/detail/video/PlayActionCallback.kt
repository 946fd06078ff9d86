/*
 * Requests to start or resume playback, which the activity answers after network checks.
 */
package com.pa.health.insurance.detail.video

interface PlayActionCallback {
    fun onPlayRequested()
    fun onResumeRequested()
}
