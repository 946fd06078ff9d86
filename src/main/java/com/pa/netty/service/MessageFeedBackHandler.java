/*
 * Consumes ACK messages by removing the acknowledged message id from the client's timeout timer
 * manager, so that sent message stops being tracked. Non-ACK messages go on down the pipeline,
 * while null or headerless ones are dropped.
 */
package com.pa.netty.service;

import com.pa.netty.NettyTcpClient;
import com.pa.netty.message.AppMessage;
import com.pa.netty.message.MessageType;
import com.pa.netty.protobuf.MessageProtobuf;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 接收消息反馈handler
 */
public class MessageFeedBackHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClient imsClient;

    public MessageFeedBackHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg == null) {
            return;
        }
        AppMessage appMessage = (AppMessage) msg;
        if (appMessage.getHeader() == null) {
            return;
        }
        if (appMessage.getHeader().getMsgType() == MessageType.ACK.msgType) {
            // An ACK body must be an AckMsg protobuf, or this cast throws.
            MessageProtobuf.AckMsg ackMsg = (MessageProtobuf.AckMsg) appMessage.getBody();
            imsClient.getMsgTimeoutTimerManager().deleteMessage(ackMsg.getMsgId());
            // Returning here keeps ACKs from reaching later handlers.
            return;
        }

        ctx.fireChannelRead(msg);
    }
}
