/*
 * Template base for message handlers. execute forwards each AppMessage straight to the subclass's
 * action and does no work of its own.
 */
package com.pa.onlineservice.robot.handler;

import com.pa.netty.message.AppMessage;

/**
 * 消息处理抽象类
 *
 */
public abstract class AbstractMessageHandler implements IMessageHandler {

    @Override
    public void execute(AppMessage message) {
        action(message);
    }

    /**
     * 实际处理消息
     *
     * @param message 推送消息
     */
    protected abstract void action(AppMessage message);

}
