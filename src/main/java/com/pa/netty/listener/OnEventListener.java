/*
 * Callbacks for received messages, send timeouts and message-state changes, plus queries for
 * network availability and for heartbeat, connect and reconnect timings.
 */
package com.pa.netty.listener;

import com.pa.netty.message.AppMessage;

/**
 * 消息相关回调
 */

public interface OnEventListener {

    void dispatchMsg(AppMessage msg);

    void notifyTimeoutMsg(AppMessage msg);

    void notifyMsgState(AppMessage msg, int msgState);

    //获取设备网络连接状态
    boolean isNetworkAvailable();
//获取心跳包间隔
    int getForegroundHeartbeatInterval();
//获取连接超时
    int getConnectTimeout();
//获取重新连接间隔
    int getReconnectInterval();
}
