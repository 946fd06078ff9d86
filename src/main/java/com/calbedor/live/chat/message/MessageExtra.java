/*
 * Carries per-message metadata that MessageFactory.createMessageExtra fills and then turns into a
 * JSON string keyed by these field names.
 */
package com.calbedor.live.chat.message;

import java.io.Serializable;

public class MessageExtra implements Serializable {

	public String flag;
	public String status;
	public String identifier;
	/**
	 * createMessageExtra stores 1 for true and 2 for false; if never set, it stays 0.
	 */
	public int orientation;


	public String getFlag() {
		return flag;
	}

	public String getIdentifier() {
		return identifier;
	}

	public int getOrientation() {
		return orientation;
	}

	public String getStatus() {
		return status;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
