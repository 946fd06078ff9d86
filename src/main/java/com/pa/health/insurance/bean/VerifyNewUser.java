/*
 * Serializable holder for an activity URL, a new-user flag and a creation-time string, with plain
 * accessors.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class VerifyNewUser implements Serializable {
	private static final long serialVersionUID = 2410795868576295506L;
	private String activityUrl;
	/**
	 * isNewUser is an int that reads 0 when never set, and createTime is kept as an unparsed
	 * string.
	 */
	private int isNewUser;
	private String createTime;

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public int getIsNewUser() {
		return isNewUser;
	}

	public void setIsNewUser(int isNewUser) {
		this.isNewUser = isNewUser;
	}

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }
}
