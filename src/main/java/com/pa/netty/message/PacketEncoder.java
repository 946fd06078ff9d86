/*
 * Writes each protobuf Message in the framing PacketDecoder reads: magic 2019, body length, body
 * bytes, magic 2019, so a 20-byte body becomes 32 bytes on the wire.
 */
package com.pa.netty.message;

import com.google.protobuf.Message;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class PacketEncoder extends MessageToByteEncoder<Message> {

	@Override
	protected void encode(ChannelHandlerContext ctx, Message msg, ByteBuf out) throws Exception {
		try {
			byte[] byteArray = msg.toByteArray();
			int bodyLen = byteArray.length;
			ByteBuf buf = Unpooled.buffer(bodyLen+12);
			buf.writeInt(2019);
			buf.writeInt(bodyLen);
			buf.writeBytes(byteArray);
			buf.writeInt(2019);
			out.writeBytes(buf);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
