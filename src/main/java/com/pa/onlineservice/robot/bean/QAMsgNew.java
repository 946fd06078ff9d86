/*
 * Holds the same option text and ext fields as QAMsg, but with no click state, through plain
 * getters and setters.
 */
package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 问答返回信息
 * 这里只写参数字段
 */

public class QAMsgNew extends BaseMessage implements Serializable {


    private String optionDesc;
    private String ext;

    public String getOptionDesc() {
        return optionDesc;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }



}
