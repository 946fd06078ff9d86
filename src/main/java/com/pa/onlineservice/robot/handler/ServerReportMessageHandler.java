/*
 * Handles a server message-status report by logging the whole AppMessage at debug level under its
 * tag. Nothing else is done with the message.
 */
package com.pa.onlineservice.robot.handler;

import android.util.Log;

import com.pa.netty.message.AppMessage;

/**
 * 服务器消息状态报告消息
 *
 */
public class ServerReportMessageHandler extends AbstractMessageHandler {

    private static final String TAG = "ServerReportMessageHandler";

    @Override
    protected void action(AppMessage message) {
        Log.d(TAG, "收到消息状态报告，message=" + message);
    }
}
