/*
 * Carries the state of one reward task and the integral it grants: userTaskStatus holds one of the
 * codes listed below and integral the amount. Both are plain ints that read 0 until set.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class MarketUserWaiteReceiveIntegralBean implements Serializable{
    /**
     * userTaskStatus = 1
     * 已完成，未领取
     * userTaskStatus = 2
     * 已领取过积分
     * userTaskStatus = 3
     * 已过期
     */
    private static final long serialVersionUID = -3449559881941675569L;
    private int userTaskStatus;
    private int integral;

    public int getUserTaskStatus() {
        return userTaskStatus;
    }

    public void setUserTaskStatus(int userTaskStatus) {
        this.userTaskStatus = userTaskStatus;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
