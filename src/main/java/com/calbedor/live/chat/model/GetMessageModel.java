/*
 * Wraps a response that carries chat messages: top-level message text and returncode, plus a
 * nested result holding the MessageModel list and an oldest message id. The content of each listed
 * MessageModel can be passed to MessageFactory.handleMessageModel.
 */
package com.calbedor.live.chat.model;

import java.util.List;

public class GetMessageModel extends BaseModel {
	public static class ResultModel extends BaseModel {
		/**
		 * Stays null until set, as result does.
		 */
		public List<MessageModel> messageList;
		public String oldestMessageId;

		public List<MessageModel> getMessageList() {
			return messageList;
		}

		public String getOldestMessageId() {
			return oldestMessageId;
		}

		public void setMessageList(List<MessageModel> messageList) {
			this.messageList = messageList;
		}

		public void setOldestMessageId(String oldestMessageId) {
			this.oldestMessageId = oldestMessageId;
		}

	}

	public String message;
	public ResultModel result;
	public int returncode;

	public String getMessage() {
		return message;
	}

	public ResultModel getResult() {
		return result;
	}

	public int getReturncode() {
		return returncode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(ResultModel result) {
		this.result = result;
	}

	public void setReturncode(int returncode) {
		this.returncode = returncode;
	}

}
