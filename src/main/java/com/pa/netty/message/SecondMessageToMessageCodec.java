/*
 * Converts between the Frame objects PacketDecoder emits and AppMessage: outbound messages get
 * their body serialized into the Frame body, and inbound Frames get their body parsed by ParseUtil
 * according to the header's msgType.
 */
package com.pa.netty.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.pa.netty.protobuf.MessageProtobuf;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;

import java.util.List;

public class SecondMessageToMessageCodec extends MessageToMessageCodec<MessageProtobuf.Frame, AppMessage> {
	
	private ParseUtil parseUtil;
	
	public SecondMessageToMessageCodec(ParseUtil parseUtil) {
		this.parseUtil = parseUtil;
	}

	@Override
	protected void encode(ChannelHandlerContext ctx, AppMessage msg, List<Object> out) throws Exception {
		out.add(MessageProtobuf.Frame.newBuilder().setHeader(msg.getHeader()).setBody(msg.getBody().toByteString()).build());
	}

	@Override
	protected void decode(ChannelHandlerContext ctx, MessageProtobuf.Frame frame, List<Object> out) throws Exception {
		MessageProtobuf.Header header = frame.getHeader();
    	ByteString body = frame.getBody();
    	// Exceptions from parseMsg, for an unknown type or malformed body, propagate out of decode
    	// and no AppMessage is emitted.
    	Message msg = parseUtil.parseMsg(header.getMsgType(), body);
    	out.add(new AppMessage(header, msg));
	}
	
	

}
