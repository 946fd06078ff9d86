/*
 * Turns the IM client's connection callbacks into status codes on MessageProcessor: 100 while
 * connecting, 200 when connected, 300 on failure. Only 200 lets getNetStatus report a usable
 * connection.
 */
package com.pa.onlineservice.robot.im;

import com.pa.netty.listener.IMSConnectStatusCallback;

public class IMSConnectStatusListener implements IMSConnectStatusCallback {

    @Override
    public void onConnecting() {
        MessageProcessor.getInstance().setConnectStatus(100);
    }

    @Override
    public void onConnected() {
        MessageProcessor.getInstance().setConnectStatus(200);
    }

    @Override
    public void onConnectFailed() {
        MessageProcessor.getInstance().setConnectStatus(300);
    }

}
