package com.calbedor.live.player.model;

/**
 * Ordinals follow this declaration order, so reordering changes any ordinal-based use.
 */
public enum LiveRoomStatus {
    STATUS_DEF, // 初始状态
    STATUS_PREVIEW, // 预览
    STATUS_NOSTART, // 未开始
    STATUS_LIVING, // 直播
    STATUS_PAUSE, // 暂停
    STATUS_OVER, // 结束
    STATUS_REPLAY; // 重放
}
