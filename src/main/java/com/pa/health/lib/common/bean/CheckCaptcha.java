/*
 * Serializable captcha-check state held as plain string fields plus an int interval, with
 * needCaptcha deriving a yes/no answer from step alone; fields start null and interval at 0 until
 * set.
 */
package com.pa.health.lib.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CheckCaptcha implements Serializable {

	private static final long serialVersionUID = -341500580285097172L;

	private String ajax;
	private String get;
	private String gettype;
	private String index;
	private int interval;
	private String register;
	private String step;

	private String validate;

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getRegister() {
		return register;
	}

	public void setRegister(String register) {
		this.register = register;
	}

	public String getValidate() {
		return validate;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}

	/**
	 * True only when step equals the exact text "needcaptcha"; TextUtils.equals treats a null step
	 * as unequal, so null, "" or a different case such as "NeedCaptcha" all give false.
	 */
	public boolean needCaptcha() {
		if (TextUtils.equals("needcaptcha", this.step)) {
			return true;
		}
		return false;
	}


	public String getGettype() {
		return gettype;
	}

	public void setGettype(String gettype) {
		this.gettype = gettype;
	}

	public String getGet() {
		return get;
	}

	public void setGet(String get) {
		this.get = get;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getAjax() {
		return ajax;
	}

	public void setAjax(String ajax) {
		this.ajax = ajax;
	}
}
