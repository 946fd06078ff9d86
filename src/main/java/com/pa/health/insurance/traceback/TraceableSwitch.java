/*
 * Holds the trace-back switches, prompt messages, image URL and version-control value as plain
 * Serializable properties whose getters and setters apply no checks. The switches are kept as
 * strings, so their meaning depends on whatever code compares them. Unset strings read as null and
 * traceableVersionControl reads as 0.
 */
package com.pa.health.insurance.traceback;

import java.io.Serializable;

public class TraceableSwitch implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes, since Java would otherwise derive the value from the class structure.
     */
    private static final long serialVersionUID = -1570276742556000211L;
    private String middlePageSwitch;//中间页开关
    private String middlePageMsg;//中间页提示消息
    private String alertSwitch;//弹窗开关
    private String alertMsg;//弹窗提示消息
    private String noticeMustReadSwitch;//请阅读须知开关
    private int traceableVersionControl;//留痕版本控制
    private String imgUrl;//弹窗图片

    public String getMiddlePageSwitch() {
        return middlePageSwitch;
    }

    public void setMiddlePageSwitch(String middlePageSwitch) {
        this.middlePageSwitch = middlePageSwitch;
    }

    public String getMiddlePageMsg() {
        return middlePageMsg;
    }

    public void setMiddlePageMsg(String middlePageMsg) {
        this.middlePageMsg = middlePageMsg;
    }

    public String getAlertSwitch() {
        return alertSwitch;
    }

    public void setAlertSwitch(String alertSwitch) {
        this.alertSwitch = alertSwitch;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public String getNoticeMustReadSwitch() {
        return noticeMustReadSwitch;
    }

    public void setNoticeMustReadSwitch(String noticeMustReadSwitch) {
        this.noticeMustReadSwitch = noticeMustReadSwitch;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public int getTraceableVersionControl() {
        return traceableVersionControl;
    }

    public void setTraceableVersionControl(int traceableVersionControl) {
        this.traceableVersionControl = traceableVersionControl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
