/*
 * Serializable holder for a cancellation flag and its content text, with plain accessors;
 * cancelFlag is a primitive int, so it reads 0 when never set.
 */
package com.pa.health.bean;

import java.io.Serializable;

/**
 * 按照后台标示，控制前台是否显示注销入口
 */
public class CheckUserCancel implements Serializable {

	private static final long serialVersionUID = -1548386003426528358L;
	private int cancelFlag;
	private String content;
	public int getCancelFlag() {
		return cancelFlag;
	}
	public void setCancelFlag(int cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}


}
