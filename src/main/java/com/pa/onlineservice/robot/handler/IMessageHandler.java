package com.pa.onlineservice.robot.handler;

import com.pa.netty.message.AppMessage;

/**
 * 消息处理类
 *
 */
public interface IMessageHandler {

    /**
     * 处理消息
     *
     * @param message 推送消息
     */
    void execute(AppMessage message);
}
