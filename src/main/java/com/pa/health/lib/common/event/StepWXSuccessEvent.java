/*
 * Serializable result event for WX step sync, where type holds one of the TYPE_ codes and the
 * other fields carry an error code, hint text, step counts and times, and the requesting fromId.
 */
package com.pa.health.lib.common.event;

import java.io.Serializable;

public class StepWXSuccessEvent implements Serializable {
    /**
     * The type codes are not contiguous, so match them by constant rather than by numeric range.
     */
    public static final int TYPE_NET_SUCCESS = 2;
    public static final int TYPE_AUTHENTICATION_FAILED = 3;
    public static final int TYPE_AUTHENTICATION_NET_FAILED = 4;
    public static final int TYPE_STEP_SERVICE_DIE = 7;
    public static final int TYPE_STEP_TIME_OUT = 8;
    public static final int TYPE_STEP_WX_DATE_DIFF = 9; // 微信同步日期和手机日期不同
    public static final int TYPE_STEP_WX_BACK_ERROR = 11; // 微信返回APP出错
    public static final int TYPE_STEP_WX_LOADING = 12;
    public static final int TYPE_STEP_WX_QUIT_APP_INTO_WX = 13;
    public static final int TYPE_UP_STEP_FAILED = 14; //上传异常
    public static final int TYPE_WX_AUTH_SUCCESS = 15; //微信授权成功


    public int type;
    /**
     * Stays -1 unless the four-argument constructor sets errorCode, so -1 means no code was
     * supplied.
     */
    public int errorCode = -1;
    public String hintStr;
    public int syncStep;
    public int appStep;
    public String syncStepTime;
    public String appStepTime;
    public String fromId;

    public StepWXSuccessEvent() {
    }

    /**
     * The only constructor that sets syncStep; no constructor sets appStep or either time string,
     * so they stay zero or null until assigned.
     */
    public StepWXSuccessEvent(String fromId, int type, String hintStr, int syncStep) {
        this.hintStr = hintStr;
        this.type = type;
        this.syncStep = syncStep;
        this.fromId = fromId;
    }

    public StepWXSuccessEvent(String fromId, int type) {
        this.type = type;
        this.fromId = fromId;
    }

    public StepWXSuccessEvent(String fromId, int type, String hintStr) {
        this.hintStr = hintStr;
        this.type = type;
        this.fromId = fromId;
    }

    public StepWXSuccessEvent(String fromId, int type, int errorCode, String hintStr) {
        this.errorCode = errorCode;
        this.hintStr = hintStr;
        this.type = type;
        this.fromId = fromId;
    }
}
