/*
 * Holds one application-level message: the protobuf header and parsed body travel together with a
 * set of mutable per-message flags and strings. SecondMessageToMessageCodec builds instances with
 * the two-argument constructor when decoding and reads header and body back when encoding.
 * TimeoutMsgManager keys pending messages by the header id and ages them by the header timestamp.
 * The other fields take no part in encoding or decoding and keep their declared defaults until a
 * setter runs.
 */
package com.pa.netty.message;

import com.google.protobuf.Message;
import com.pa.netty.protobuf.MessageProtobuf;

import java.io.Serializable;
import java.util.List;

public class AppMessage implements Serializable{
	
	public AppMessage() {
	}
	
	public AppMessage(MessageProtobuf.Header header, Message body) {
		this.header = header;
		this.body  = body;
	}
	
	/**
	 * Also fills the session id, message id and direction; the two-argument form leaves msgId and
	 * hisSessionId null and direction 0.
	 */
	public AppMessage(MessageProtobuf.Header header, Message body, String hisSessionId, String msgId, int direction) {
		this.header = header;
		this.body  = body;
		this.hisSessionId = hisSessionId;
		this.msgId = msgId;
		this.direction = direction;
	}
	
	/**
	 * Its id is the key TimeoutMsgManager uses for lookup and removal, and its timestamp, compared
	 * in seconds, decides the 30-second timeout.
	 */
	private MessageProtobuf.Header header;
	private Message body;
	private int sendState = 0;
	/**
	 * Starts at -1, as surveyShow does, while sendState starts at 0, so a fresh instance differs
	 * from one explicitly set to 0.
	 */
	private int evaState = -1;
	private String msgId;
	/**
	 * Defaults to an empty string, as do isRecord and queueTipsContent, so their getters return
	 * non-null until a caller sets null; qalist has no default and returns null until setQalist
	 * runs.
	 */
	private String picUrl = "";
	private List<String> qalist;
	private boolean qaChoose = false;
	private boolean tipsChoose = false;
	private boolean tipsWaiting = false;
	private boolean textzkflag = false;
	private boolean lastData = false;
	private String hisSessionId;
	private int direction;
	private boolean isSurveyClick = false;
	private int surveyShow = -1;
	private String isRecord = "";
	private String queueTipsContent = "";
	
	private String recoredMsgId;

	public String getIsRecord() {
		return isRecord;
	}

	public void setIsRecord(String isRecord) {
		this.isRecord = isRecord;
	}

	public String getRecoredMsgId() {
		return recoredMsgId;
	}

	public void setRecoredMsgId(String recoredMsgId) {
		this.recoredMsgId = recoredMsgId;
	}

	public void setSendState(int sendState) {
		this.sendState = sendState;
	}

	public int getSendState() {
		return sendState;
	}
	
	public MessageProtobuf.Header getHeader() {
		return header;
	}
	
	public void setHeader(MessageProtobuf.Header header) {
		this.header = header;
	}
	
	public Message getBody() {
		return body;
	}
	
	public void setBody(Message body) {
		this.body = body;
	}

	
	public void setEvaState(int evaState) {
		this.evaState = evaState;
	}

	
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public int getEvaState() {
		return evaState;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public boolean getQaChoose() {
		return qaChoose;
	}

	public void setQaChoose(boolean qaChoose) {
		this.qaChoose = qaChoose;
	}

	public List<String> getQalist() {
		return qalist;
	}

	public void setQalist(List<String> qalist) {
		this.qalist = qalist;
	}

	public boolean getTipsChoose() {
		return tipsChoose;
	}

	public void setTipsChoose(boolean tipsChoose) {
		this.tipsChoose = tipsChoose;
	}

	public boolean isTipsWaiting() {
		return tipsWaiting;
	}

	public void setTipsWaiting(boolean tipsWaiting) {
		this.tipsWaiting = tipsWaiting;
	}

	public void setTextzkflag(boolean textzkflag) {
		this.textzkflag = textzkflag;
	}

	public boolean getTextzkflag() {
		return textzkflag;
	}

	public boolean getLastData() {
		return lastData;
	}

	public void setLastData(boolean lastData) {
		this.lastData = lastData;
	}

	public String getHisSessionId() {
		return hisSessionId;
	}

	public void setHisSessionId(String hisSessionId) {
		this.hisSessionId = hisSessionId;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}
	
	public boolean getSurveyClick() {
		return isSurveyClick;
	}

	public void setSurveyClick(boolean isSurveyClick) {
		this.isSurveyClick = isSurveyClick;
	}

	public int getSurveyShow() {
		return surveyShow;
	}

	public void setSurveyShow(int surveyShow) {
		this.surveyShow = surveyShow;
	}
	
	public String getQueueTipsContent() {
		return queueTipsContent;
	}
	
	public void setQueueTipsContent(String queueTipsContent) {
		this.queueTipsContent = queueTipsContent;
	}
}
