/*
 * Serializable pair of strings with plain accessors and no checks. The toast field is held as text
 * rather than as a number or flag, and both fields stay null until set.
 */
package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 发送 NPS 的结果: toast 为 "1" 时提示 content
 */
public class NpsMsg implements Serializable {
    private String toast;
    private String content;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
