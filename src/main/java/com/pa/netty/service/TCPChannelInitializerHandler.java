package com.pa.netty.service;

import com.pa.netty.NettyTcpClient;
import com.pa.netty.message.PacketDecoder;
import com.pa.netty.message.PacketEncoder;
import com.pa.netty.message.ParseUtil;
import com.pa.netty.message.SecondMessageToMessageCodec;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;

/**
 * The chat channel's pipeline: packets to frames and back, frames to AppMessages and back, then
 * the heartbeat replies, the ACKs and the reading of messages. Handlers are named by their class
 * names, which the client uses to find and replace them.
 */
public class TCPChannelInitializerHandler extends ChannelInitializer<Channel> {

    private final NettyTcpClient imsClient;

    public TCPChannelInitializerHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    protected void initChannel(Channel channel) throws Exception {
        ChannelPipeline pipeline = channel.pipeline();
        pipeline.addLast(PacketDecoder.class.getSimpleName(), new PacketDecoder());
        pipeline.addLast(PacketEncoder.class.getSimpleName(), new PacketEncoder());
        pipeline.addLast(SecondMessageToMessageCodec.class.getSimpleName(), new SecondMessageToMessageCodec(new ParseUtil()));
        pipeline.addLast(HeartbeatRespHandler.class.getSimpleName(), new HeartbeatRespHandler(imsClient));
        pipeline.addLast(MessageFeedBackHandler.class.getSimpleName(), new MessageFeedBackHandler(imsClient));
        pipeline.addLast(TCPReadHandler.class.getSimpleName(), new TCPReadHandler(imsClient));
    }
}
