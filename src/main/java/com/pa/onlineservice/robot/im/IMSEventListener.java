/*
 * Supplies the IM client with its settings and passes its events on to MessageProcessor. The three
 * interval and timeout getters return 0, and network availability comes from NetworkUtils using
 * the application instance. Incoming, timed-out and state-changed messages are each forwarded
 * unchanged to the matching MessageProcessor method.
 */
package com.pa.onlineservice.robot.im;

import com.pa.netty.listener.OnEventListener;
import com.pa.netty.message.AppMessage;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.NetworkUtils;

public class IMSEventListener implements OnEventListener {
    @Override
    public int getForegroundHeartbeatInterval() {
        return 0;
    }

    @Override
    public int getConnectTimeout() {
        return 0;
    }

    @Override
    public int getReconnectInterval() {
        return 0;
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(BaseApplication.getInstance());
    }

    @Override
    public void dispatchMsg(AppMessage mMsg) {
        // receiveMsg moves the work onto the background pool, so this callback returns quickly.
        MessageProcessor.getInstance().receiveMsg(mMsg);
    }

    @Override
    public void notifyTimeoutMsg(AppMessage appMessage) {
        MessageProcessor.getInstance().notifyTimeoutMsg(appMessage);
    }

    @Override
    public void notifyMsgState(AppMessage appMessage, int state) {
        MessageProcessor.getInstance().notifyMsgState(appMessage, state);
    }

}
