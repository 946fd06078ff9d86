/*
 * A shared counter: each player setup uses it for a tag and a position, then decrements it.
 */
package com.pa.health.insurance.detail.video

/**
 * 播放播放的进度
 */
object PlayPositionHolder {
    var playPosition = Int.MAX_VALUE - 99
}
