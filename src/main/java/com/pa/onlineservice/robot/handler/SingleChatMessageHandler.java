/*
 * Handles a single-chat message by logging the whole AppMessage at debug level under its tag. No
 * other processing takes place.
 */
package com.pa.onlineservice.robot.handler;

import android.util.Log;

import com.pa.netty.message.AppMessage;

/**
 * 单聊消息处理类
 *
 */
public class SingleChatMessageHandler extends AbstractMessageHandler {

    private static final String TAG = "SingleChatMessageHandler";

    @Override
    protected void action(AppMessage message) {
        Log.d(TAG, "收到消息，message=" + message);
    }
}
