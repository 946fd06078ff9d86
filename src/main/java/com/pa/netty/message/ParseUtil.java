/*
 * Turns a numeric message-type code plus raw body bytes into the matching generated protobuf
 * message. The constructor registers one parser for each of the 28 MessageType constants, and
 * parseMsg resolves the code through MessageType.getByType and then this map. The map is filled
 * once in the constructor and only read afterwards.
 */
package com.pa.netty.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.pa.netty.protobuf.MessageProtobuf;

import java.util.HashMap;
import java.util.Map;

public class ParseUtil {
	
	/**
	 * Raw Parser type, so parseFrom returns Object and parseMsg must cast to Message; each value's
	 * message class must match its key's type code, or bodies decode as the wrong message.
	 */
	private Map<MessageType, Parser> parserMessageMap = new HashMap<MessageType, Parser>();
	
	public ParseUtil() {
		parserMessageMap.put(MessageType.HEARTBEAT, MessageProtobuf.HeartBeatMsg.parser());
		parserMessageMap.put(MessageType.CLOSECONNECT, MessageProtobuf.CloseMsg.parser());
		
		parserMessageMap.put(MessageType.CONNECT, MessageProtobuf.ConnMsg.parser());
		parserMessageMap.put(MessageType.CONNECTSUC, MessageProtobuf.ConnSuccMsg.parser());
		parserMessageMap.put(MessageType.RECONNECT, MessageProtobuf.ReConnMsg.parser());
		parserMessageMap.put(MessageType.RECONNECTSUC, MessageProtobuf.ReConnSuccMsg.parser());
		parserMessageMap.put(MessageType.EVA, MessageProtobuf.EvaMsg.parser());
		parserMessageMap.put(MessageType.ACK, MessageProtobuf.AckMsg.parser());
		parserMessageMap.put(MessageType.FAQ, MessageProtobuf.FaqMsg.parser());
		parserMessageMap.put(MessageType.TOHUMAN, MessageProtobuf.ToHumanMsg.parser());
		parserMessageMap.put(MessageType.HEADICON, MessageProtobuf.HeadIconMsg.parser());
		parserMessageMap.put(MessageType.PIC, MessageProtobuf.PicMsg.parser());
		parserMessageMap.put(MessageType.PICUPLOAD, MessageProtobuf.PicUploadMsg.parser());
		parserMessageMap.put(MessageType.PRODUCT, MessageProtobuf.ProductMsg.parser());
		parserMessageMap.put(MessageType.TEXT, MessageProtobuf.TextMsg.parser());
		parserMessageMap.put(MessageType.TEXTLINKED, MessageProtobuf.TextLinkMsg.parser());
		parserMessageMap.put(MessageType.TIPS, MessageProtobuf.TipsMsg.parser());
		parserMessageMap.put(MessageType.QA, MessageProtobuf.QAMsg.parser());
		parserMessageMap.put(MessageType.MEDIA, MessageProtobuf.MediaMsg.parser());
		parserMessageMap.put(MessageType.LEAVEQUEEN, MessageProtobuf.LeaveQueueMsg.parser());
		parserMessageMap.put(MessageType.FAQTOOLS, MessageProtobuf.FaqToolsMsg.parser());
		parserMessageMap.put(MessageType.SURVEY, MessageProtobuf.SurveyMsg.parser());
		parserMessageMap.put(MessageType.SURVEYRESP, MessageProtobuf.SurveyRespMsg.parser());
		parserMessageMap.put(MessageType.TEXTBUTTON, MessageProtobuf.TextButtonMsg.parser());
		parserMessageMap.put(MessageType.LINK, MessageProtobuf.LinkMsg.parser());
		parserMessageMap.put(MessageType.NEWSURVEY, MessageProtobuf.SurveyReasonMsg.parser());
		parserMessageMap.put(MessageType.NEWSURVEYRES, MessageProtobuf.SurveyReasonRespMsg.parser());
		parserMessageMap.put(MessageType.QUEUETIPS, MessageProtobuf.QueueTipMsg.parser());
	}
	
	/**
	 * Code 101 resolves to TEXT and is parsed with TextMsg's parser. A code outside the enum
	 * yields a null type, HashMap.get(null) returns null, and the "msg parser not found" exception
	 * is thrown; malformed body bytes make parseFrom throw instead.
	 */
	public Message parseMsg(int msgType, ByteString body) throws Exception {
		MessageType type = MessageType.getByType(msgType);
		Parser b = parserMessageMap.get(type);
		if(b == null) throw new Exception("msg parser not found");
		Message msg = (Message) b.parseFrom(body);
		return msg;
	}
}
