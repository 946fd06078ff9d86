/*
 * Serializable wallet-opening result holding account type, account id, message and boot page, plus
 * a static helper that appends entranceType and nativeCallBack query parameters to a URL.
 */
package com.pa.health.lib.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class HealthQbOpenInfo implements Serializable {

	private static final long serialVersionUID = 3566166362070804186L;

	/**
	 * @param url  老的url，拼装后返回新的url
	 * @param type 拼在url后的入参 entranceType 的值
	 * @param callback 拼在url后的入参 nativeCallBack 的值
	 * @return url + type + callback
	 */
	public static String getBootPage(String url, String type, String callback) {
		// A null or empty url yields "", and the other arguments are then ignored.
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		StringBuilder bootPageStringbuilder = new StringBuilder(url);
		// Values are appended exactly as given, with no URL encoding; an empty type or callback is
		// skipped.
		if (!TextUtils.isEmpty(type)) {
			if (bootPageStringbuilder.toString().contains("?")) {
				bootPageStringbuilder.append("&entranceType=").append(type);
			} else {
				bootPageStringbuilder.append("?entranceType=").append(type);
			}
		}
		if (!TextUtils.isEmpty(callback)) {
			// The '?' check runs again so the second parameter joins with '&' once the first has
			// added '?'. Example: "page", "a", "b" gives "page?entranceType=a&nativeCallBack=b",
			// and "page?x=1" gives "page?x=1&entranceType=a&nativeCallBack=b".
			if (bootPageStringbuilder.toString().contains("?")) {
				bootPageStringbuilder.append("&nativeCallBack=").append(callback);
			} else {
				bootPageStringbuilder.append("?nativeCallBack=").append(callback);
			}
		}
		return bootPageStringbuilder.toString();
	}
	/**
	 * accountType : 用户钱包类型
	 * accountId : 加密后的钱包唯一标识码Id	用于查询，不会用于展示
	 * bootPage : 数据重载url
	 */


	private String accountType;
	private String accountId;

	private String message;
	private String bootPage;

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountId() {
		// A null id comes back as "", so callers never get null here, though the field itself
		// stays null.
		return accountId==null?"":accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getBootPage() {
		return bootPage;
	}

	public void setBootPage(String bootPage) {
		this.bootPage = bootPage;
	}
}
