/*
 * A process-wide Int that starts at the same value as PlayPositionHolder's counter.
 */
package com.pa.health.insurance.detail.video

/**
 * 播放播放的进度
 */
object PlayPositionStore {
    var storedPosition = Int.MAX_VALUE - 99
}
