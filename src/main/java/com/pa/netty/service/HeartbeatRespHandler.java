/*
 * Filters inbound messages: heartbeat replies are swallowed, and every other message is forwarded
 * to the next handler. Null messages and messages without a header are dropped and not forwarded.
 */
package com.pa.netty.service;

import com.pa.netty.NettyTcpClient;
import com.pa.netty.message.AppMessage;
import com.pa.netty.message.MessageType;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 接收心跳响应的handler
 */
public class HeartbeatRespHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClient imsClient;

    public HeartbeatRespHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg == null) {
            return;
        }
        // Assumes the upstream decoder produces AppMessage; any other type throws
        // ClassCastException here.
        AppMessage appMessage = (AppMessage) msg;
        if (appMessage.getHeader() == null) {
            return;
        }
        // 消息类型是心跳，丢弃不处理
        if (appMessage.getHeader().getMsgType() == MessageType.HEARTBEAT.msgType) {
            return;
        }
        ctx.fireChannelRead(msg);
    }
}
