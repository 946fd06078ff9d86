/*
 * Serializable pair of strings for one option, with plain accessors and no checks; both stay null
 * until set, so readers must handle a missing type.
 */
package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 满意度调查的一个选项: type 决定点击后的动作, ext 为其参数
 */
public class SurveyMsg implements Serializable {
    private String type;
    private String ext;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
