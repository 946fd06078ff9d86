/*
 * Splits the inbound byte stream into frames laid out as int magic 2019, int body length, body
 * bytes, int magic 2019, and parses each body as a MessageProtobuf.Frame. An incomplete frame
 * rewinds to the mark and waits for more bytes, while a bad magic or negative length closes the
 * channel.
 */
package com.pa.netty.message;

import com.pa.netty.protobuf.MessageProtobuf;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class PacketDecoder extends ByteToMessageDecoder {

	@Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf buffer, List<Object> out) throws Exception {
        // 标记一下当前的readIndex的位置
        buffer.markReaderIndex();
        
        // 判断包头长度
        if (buffer.readableBytes() < 8 ) {
        	// 未读到包头，略过一切
        	buffer.resetReaderIndex();
        	return;
        }
        
        if (!checkMagic(buffer.readInt())) {//如果包头魔数错误  则直接关闭channel
            ctx.close();
            return;
        }
       
        // 获取请求体数据长度
        int bodyLength = buffer.readInt();//获取请求体长度  此长度不包含头内容
        if (bodyLength < 0) {
            ctx.close();
            return;
        }
        
        // 判断请求数据包数据是否到齐
        if (bodyLength > buffer.readableBytes() - 4) {//当包体没有读全  则些过本次读取
            // 还原读指针
            buffer.resetReaderIndex();
            return ;
        }
        // 到了这里，说明已经收到一个完整的数据包了
        ByteBuf bodyBuf = Unpooled.buffer(bodyLength);
        buffer.readBytes(bodyBuf);
        
        //判断尾魔数
        if (!checkMagic(buffer.readInt())) {//如果尾魔数错误  则直接关闭channel
            ctx.close();
            return ;
        }
        try {
        	//如果错误  将此包扔掉
        	 MessageProtobuf.Frame parseFrom = MessageProtobuf.Frame.parseFrom(bodyBuf.array());
        	 out.add(parseFrom);
		} catch (Exception e) {}
       
	}
	
	private boolean checkMagic(int readInt) {
		return 2019==readInt;
	}
}
