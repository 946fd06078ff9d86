/*
 * Reacts to Netty idle-state events for the TCP client. On writer idle it hands a task to the
 * client's loop group, and that task writes a heartbeat message if the channel is still active. On
 * reader idle it asks the client to reset its connection. The event is always passed on to the
 * next handler first, and the heartbeat task is built once and reused.
 */
package com.pa.netty.service;

import com.pa.netty.NettyTcpClient;
import com.pa.netty.manager.MsgManager;
import com.pa.netty.message.AppMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 心跳处理handler
 */
public class HeartbeatHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClient imsClient;

    /**
     * Created on the first WRITER_IDLE event and reused afterwards, so it keeps the context from
     * that first event.
     */
    private HeartbeatTask heartbeatTask;

    public HeartbeatHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object eventObject) throws Exception {
        // Forwards the event down the pipeline before acting on it, so later handlers also see
        // idle events.
        super.userEventTriggered(ctx, eventObject);
        if (eventObject instanceof IdleStateEvent) {
            IdleStateEvent idleStateEvent = (IdleStateEvent) eventObject;
            IdleState idleState = idleStateEvent.state();
            switch (idleState) {
                case WRITER_IDLE:
                    if (heartbeatTask == null) {
                        heartbeatTask = new HeartbeatTask(ctx);
                    }
                    // The heartbeat write runs through the client's loop group rather than inline
                    // in this callback.
                    imsClient.getLoopGroup().execWorkTask(heartbeatTask);
                    break;
                case READER_IDLE:
                    //读空闲，没接收到服务端响应，则进行重连
                    imsClient.resetConnect(false);
                    break;
                default:
                    break;
            }
        }
    }

    private class HeartbeatTask implements Runnable {

        private ChannelHandlerContext ctx;

        public HeartbeatTask(ChannelHandlerContext ctx) {
            this.ctx = ctx;
        }

        @Override
        public void run() {
            // Skips the write if the channel closed between the idle event and the task running.
            if (ctx.channel().isActive()) {
                AppMessage message = MsgManager.getInstance().buildHeartMsg();
                ctx.channel().writeAndFlush(message);
            }
        }
    }

}
