/*
 * Forwards received messages, send timeouts and message-state changes to a single OnEventListener.
 * Each call is dropped without error while no listener is set, so anything arriving before
 * setOnEventListener is lost. MsgManager.parseMsg passes connect-success replies through
 * receivedMsg.
 */
package com.pa.netty.manager;

import com.pa.netty.listener.OnEventListener;
import com.pa.netty.message.AppMessage;

/**
 * 消息接收者
 */

public class MsgDispatcher {
    /**
     * Each set call replaces the previous listener; setting null makes every method a no-op again.
     */
    private OnEventListener mOnEventListener;

    public MsgDispatcher() {
        super();
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    public void receivedMsg(AppMessage msg) {
        if (mOnEventListener == null) {
            return;
        }
        mOnEventListener.dispatchMsg(msg);
    }

    /**
     * 消息发送超时
     * @param msg message
     */
    public void notifyTimeoutMsg(AppMessage msg) {
        if (mOnEventListener == null) {
            return;
        }
        mOnEventListener.notifyTimeoutMsg(msg);
    }

    /**
     * 消息状态
     * @param msg message
     * @param msgState 状态
     */
    public void notifyMsgState(AppMessage msg, int msgState) {
        if (mOnEventListener == null) {
            return;
        }
        mOnEventListener.notifyMsgState(msg, msgState);
    }
}
