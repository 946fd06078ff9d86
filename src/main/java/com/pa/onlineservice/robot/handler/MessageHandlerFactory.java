/*
 * Keeps a static SparseArray of handlers, filled once at class load with one
 * SingleChatMessageHandler under key 1. A static lookup hands that handler out, and the private
 * constructor blocks instances.
 */
package com.pa.onlineservice.robot.handler;

import android.util.SparseArray;

/**
 * 消息处理工厂
 *
 */
public class MessageHandlerFactory {

    private static final SparseArray<IMessageHandler> HANDLERS = new SparseArray<>();

    static {
        //单聊消息
        IMessageHandler singleMsgHandler = new SingleChatMessageHandler();
        HANDLERS.put(1, singleMsgHandler);
    }

    private MessageHandlerFactory() {
    }

    /**
     * 根据不同消息类型获取消息处理器
     *
     * @param msgType 消息类型
     * @return 消息处理器
     */
    public static IMessageHandler getHandlerByMsgType(int msgType) {
        // The key is fixed at 1, so every msgType yields the same shared SingleChatMessageHandler
        // instance.
        return HANDLERS.get(1);
    }
}
