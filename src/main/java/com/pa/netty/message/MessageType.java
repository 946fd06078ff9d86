/*
 * Maps each wire message-type code to an enum constant, with op 1001 grouping the control-layer
 * types (heartbeat, connection setup and close) and op 1002 the logic-layer types.
 */
package com.pa.netty.message;

public enum MessageType {
	/******************
	 * 控制层消息类型	*
	 ******************/
	HEARTBEAT(1, 1001),

	CONNECT(2, 1001),
	CONNECTSUC(3, 1001),

	RECONNECT(4, 1001),
	RECONNECTSUC(5, 1001),

	CLOSECONNECT(6, 1001),

	/******************
	 *逻辑层消息类型
	 * ****************/

	TEXT(101, 1002),
	FAQ(102, 1002),
	EVA(103, 1002),
	TEXTLINKED(104, 1002),
	PRODUCT(105, 1002),
	TOHUMAN(106, 1002),
	TIPS(107, 1002),
	HEADICON(108, 1002),
	PICUPLOAD(109, 1002),
	QA(110, 1002),
	PIC(111, 1002),
	ACK(112, 1002),
	MEDIA(113, 1002),
	LEAVEQUEEN(114, 1002),
	FAQTOOLS(115, 1002),
	SURVEY(116, 1002),
	SURVEYRESP(117, 1002),
	TEXTBUTTON(118, 1002),
	LINK(119, 1002),
	
	/*********评价理由**************/
	NEWSURVEY(120,1002),
	NEWSURVEYRES(121,1002),
	
	/*******排队信息**************/
	QUEUETIPS(123,1002);

	public int msgType;
	public int op;

	MessageType(int type, int op) {
		this.msgType = type;
		this.op = op;
	}

	public int getMsgType() {
		return msgType;
	}

	public int getOp() {
		return op;
	}

	/**
	 * Linear scan over all constants; getByType(111) gives PIC, but a code with no constant, such
	 * as 122, gives null, which ParseUtil turns into a missing-parser exception.
	 */
	public static MessageType getByType(int type) {
		for (MessageType messageType : MessageType.values()) {
			if (messageType.msgType == type) {
				return messageType;
			}
		}
		return null;
	}
}
