package com.calbedor.live.player;

import com.calbedor.live.player.model.LiveRoomStatus;

/**
 * 视频播放器回调接口
 */

public interface IPlayerCallback {

    /**
     * 获取房间信息回调
     */
    void onGetRoomInfo(boolean isWebCast);


    /**
     * 房间状态
     */
    void onLiveRoomStatus(LiveRoomStatus liveRoomStatus);


    /**
     * 流媒体客户端更新状态
     */
    void onPlayStateChanged(int what);

    /**
     * 视频宽或长发生变化
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * 播放移动端网络的回调
     */
    void onMobileNetworkPlay();


    /**
     * 第一帧播出回调
     */
    void onFirstFrame();

    /**
     * 视频缓存
     */
    void onBufferingUpdate(int percent);
}
