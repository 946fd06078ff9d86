/*
 * Acts as the last inbound stage of the client pipeline. Messages with op 1002 get an ACK written
 * back and then go to the client's dispatcher, and all other messages are parsed by MsgManager.
 * Whether the channel goes inactive or an exception is caught, the handler calls
 * resetConnect(false) on the client.
 */
package com.pa.netty.service;

import com.pa.netty.NettyTcpClient;
import com.pa.netty.manager.MsgManager;
import com.pa.netty.message.AppMessage;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 收取TCP数据handler
 */
public class TCPReadHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClient imsClient;

    public TCPReadHandler(NettyTcpClient client) {
        imsClient = client;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
    }

    /**
     * TCP链接关闭时触发该方法，进行重连
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        // Fires on every loss of the connection, whether the server closed it or this side did.
        imsClient.resetConnect(false);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The exception is forwarded to the next handler before the channel is closed.
        super.exceptionCaught(ctx, cause);
        Channel ch = ctx.channel();
        if (ch != null) {
            ch.close();
            ctx.close();
        }

        // Runs even when the channel is null, so every caught exception leads to a reconnect.
        imsClient.resetConnect(false);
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
        // Null or headerless messages were already dropped above, so a header is present here.
        if (appMessage.getHeader().getOp() == 1002) {
            //op为1002的消息先回复ACK，再分发
            AppMessage message = MsgManager.getInstance().buildAckMsg(appMessage.getHeader().getId());
            // The ACK is built from the incoming header id and written before the message is
            // dispatched.
            ctx.channel().writeAndFlush(message);
            imsClient.getMsgDispatcher().receivedMsg(appMessage);
        } else {
            //其他消息直接处理
            MsgManager.getInstance().parseMsg(appMessage, imsClient);
        }
    }

}
