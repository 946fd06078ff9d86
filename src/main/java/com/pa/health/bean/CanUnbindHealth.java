/*
 * Serializable unbind check: isCanUnbind returns true only when isCanUnBind is exactly "Y", and
 * null or any other text gives false.
 */
package com.pa.health.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 是否可以解绑，isCanUnBind 为 "Y" 时可以解绑
 */
public class CanUnbindHealth implements Serializable {

	public String isCanUnBind;
	public String reason;
	
	
	public boolean isCanUnbind() {
		return TextUtils.equals(isCanUnBind, "Y");
	}
}
