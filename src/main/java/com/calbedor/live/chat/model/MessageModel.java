/*
 * Holds one chat message record, as found in message lists and add-message results.
 * MessageFactory.handleMessageModel reads only objectName, which picks the content class, and
 * content, the JSON payload parsed into that class. Many fields are typed Object, so they hold
 * whatever value was set and need a type check before any cast.
 */
package com.calbedor.live.chat.model;

public class MessageModel extends BaseModel {
	/**
	 * Holds JSON text, not display text; handleMessageModel returns null when this or objectName
	 * is empty.
	 */
	public String content;
	public Object conversationType;
	public Object extra;
	public Object messageDirection;
	/**
	 * This is a primitive int, so an unset id reads as 0.
	 */
	public int messageId;
	/**
	 * Key into MessageFactory's registry; names that are not registered parse as UnknownMessage.
	 */
	public String objectName;
	public Object readReceiptInfo;
	public Object receivedStatus;
	/**
	 * Typed long while sentTime is Object; if never set, it reads as 0.
	 */
	public long receivedTime;
	public Object senderUserId;
	public Object sentStatus;
	public Object sentTime;
	public String targetId;
	public Object uid;

	public String getContent() {
		return content;
	}

	public Object getConversationType() {
		return conversationType;
	}

	public Object getExtra() {
		return extra;
	}

	public Object getMessageDirection() {
		return messageDirection;
	}

	public int getMessageId() {
		return messageId;
	}

	public String getObjectName() {
		return objectName;
	}

	public Object getReadReceiptInfo() {
		return readReceiptInfo;
	}

	public Object getReceivedStatus() {
		return receivedStatus;
	}

	public long getReceivedTime() {
		return receivedTime;
	}

	public Object getSenderUserId() {
		return senderUserId;
	}

	public Object getSentStatus() {
		return sentStatus;
	}

	public Object getSentTime() {
		return sentTime;
	}

	public String getTargetId() {
		return targetId;
	}

	public Object getUid() {
		return uid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setConversationType(Object conversationType) {
		this.conversationType = conversationType;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}

	public void setMessageDirection(Object messageDirection) {
		this.messageDirection = messageDirection;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public void setReadReceiptInfo(Object readReceiptInfo) {
		this.readReceiptInfo = readReceiptInfo;
	}

	public void setReceivedStatus(Object receivedStatus) {
		this.receivedStatus = receivedStatus;
	}

	public void setReceivedTime(long receivedTime) {
		this.receivedTime = receivedTime;
	}

	public void setSenderUserId(Object senderUserId) {
		this.senderUserId = senderUserId;
	}

	public void setSentStatus(Object sentStatus) {
		this.sentStatus = sentStatus;
	}

	public void setSentTime(Object sentTime) {
		this.sentTime = sentTime;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setUid(Object uid) {
		this.uid = uid;
	}

}
