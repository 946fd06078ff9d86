/*
 * Events ProductDetailVideoComponent reports: cover, play and pause taps, and entering playback.
 */
package com.pa.health.insurance.detail.video

interface UserActionCallback {
    fun onThumbClicked()
    fun onPlayClicked()
    fun onPauseClicked()
    fun onPlaying()
}
