package com.base.onlineservice;

/**
 * des: 通道检测回调
 */
public interface ChannelCallback {
    /**
     * 新通道
     */
    void onNewChannel();

    /**
     * 老通道
     */
    void onOldChannel();
}
