/*
 * Keeps gesture-lock state for one account (a failure count, an enabled flag and a stored path)
 * and round-trips it through JSON, writing with toJson and reading back with formJson.
 */
package com.cylevo.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class PatternLockBean implements Serializable {

	/**
	 * errCount, 记录手势解锁失败次数 <br/>
	 * 
	 */
	private int errCount;

	/**
	 * account(缓存账号名). <br/>
	 * 
	 */
	private String account;

	/**
	 * isEnable(手势是否可用). <br/>
	 * 
	 */
	private boolean isEnable;

	/**
	 * path(缓存手势密码的path). <br/>
	 * 
	 */
	private String path;

	private static final long serialVersionUID = -5345899507443291951L;

	public int getErrCount() {
		return errCount;
	}

	public void setErrCount(int errCount) {
		this.errCount = errCount;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String toJson() {
		return JSON.toJSONString(this);
	}

	/**
	 * The parameter is JSON text passed to fastjson, not a file path. Null or empty input returns
	 * null without parsing, so callers must check the result for null.
	 */
	public static PatternLockBean formJson(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		return JSON.parseObject(path, PatternLockBean.class);
	}

}
