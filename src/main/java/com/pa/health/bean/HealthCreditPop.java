/*
 * Serializable data for a popup: a display flag, a picture URL, a button image URL and a jump URL,
 * with plain accessors. SHOW and HIDE name the alertFlag values 1 and 2.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class HealthCreditPop implements Serializable {
	public static final long serialVersionUID = 1L;
	public static final int SHOW = 1;	// 显示标识
	public static final int HIDE = 2;	// 隐藏标识
	/**
	 * A primitive int, so an unset flag reads 0, which matches neither SHOW nor HIDE.
	 */
	private int alertFlag;			// 是否显示弹窗,1.显示,2.不显示
	private String homePictureUrl;	// 图片地址
	private String homeButtonUrl;	// 按钮图地址
	private String jumpUrl;			// 跳转地址
	
	public int getAlertFlag() {
		return alertFlag;
	}
	public void setAlertFlag(int alertFlag) {
		this.alertFlag = alertFlag;
	}
	public String getHomePictureUrl() {
		return homePictureUrl;
	}
	public void setHomePictureUrl(String homePictureUrl) {
		this.homePictureUrl = homePictureUrl;
	}
	public String getHomeButtonUrl() {
		return homeButtonUrl;
	}
	public void setHomeButtonUrl(String homeButtonUrl) {
		this.homeButtonUrl = homeButtonUrl;
	}
	public String getJumpUrl() {
		return jumpUrl;
	}
	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
}
