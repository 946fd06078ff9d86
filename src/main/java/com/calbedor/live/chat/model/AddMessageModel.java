/*
 * Wraps the reply to adding a message: message text, an int returncode and the resulting
 * MessageModel, whose content MessageFactory.handleMessageModel can parse.
 */
package com.calbedor.live.chat.model;

public class AddMessageModel extends BaseModel {

	public String message;
	public int returncode;
	public MessageModel result;

	public String getMessage() {
		return message;
	}

	public MessageModel getResult() {
		return result;
	}

	public int getReturncode() {
		return returncode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(MessageModel result) {
		this.result = result;
	}

	public void setReturncode(int returncode) {
		this.returncode = returncode;
	}
}
