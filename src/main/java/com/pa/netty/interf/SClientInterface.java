/*
 * Contract for the long-lived connection client. init supplies host, port, both listeners, the
 * user id and three type strings; sendMsg sends an AppMessage and says whether an ack is expected.
 * resetConnect, setAppStatus and close control the connection, and the getters expose timing
 * settings, closed state and the timeout manager.
 */
package com.pa.netty.interf;

import com.pa.netty.listener.IMSConnectStatusCallback;
import com.pa.netty.listener.OnEventListener;
import com.pa.netty.manager.MsgDispatcher;
import com.pa.netty.message.AppMessage;
import com.pa.netty.message.TimeoutMsgManager;

public interface SClientInterface {
    void sendMsg(AppMessage msg, boolean needAck);

    MsgDispatcher getMsgDispatcher();
    // 申请连接参数
    void init(String host, int port, OnEventListener l, IMSConnectStatusCallback connectCallback, int uid, String first, String second, String third);


    void resetConnect();
    /**
     * MsgManager calls this with false after a reconnect reply carrying code 500, having already
     * cleared its stored session id.
     */
    void resetConnect(boolean saveSessionId);


    // 设置app状态
    void setAppStatus(int status);
// 关闭连接
    void close();


    /**************内部字段的get方法**********/
    int getForegroundHeartbeatInterval();
    int getBackgroundHeartbeatInterval();
    int getResendCount();
    int getResendInterval();
    int getConnectTimeout();
    int getReconnectInterval();
    boolean isClosed();
    TimeoutMsgManager getMsgTimeoutTimerManager();

}
