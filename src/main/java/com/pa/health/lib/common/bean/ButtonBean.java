/*
 * Serializable button description whose public string fields all start as empty strings, so unset
 * fields read as "" rather than null; only router also has a getter and setter.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

public class ButtonBean implements Serializable {

	private static final long serialVersionUID = 83929109544509306L;

	public String buttonCode = "";

	public String router = "";

	/**
	 * 按钮名称
	 */
	public String buttonName = "";
	/**
	 * 跳转路由
	 */
	public String buttonRouter = "";
	/**
	 * 按钮图标
	 */
	public String buttonPicUrl = "";

	public String notice = "";

	public String getRouter() {
		return router;
	}

	public void setRouter(String router) {
		this.router = router;
	}
}
