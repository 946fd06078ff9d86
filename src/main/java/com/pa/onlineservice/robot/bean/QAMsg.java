/*
 * Holds one answer option: its display text, an ext value, and a local click flag.
 */
package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 问答返回信息
 * 这里只写参数字段，中间有个状态记录
 */

public class QAMsg extends BaseMessage implements Serializable {


    private String optionDesc;
    private String ext;
    /**
     * The click flag is local UI state; RobotQAAdapter sets it on taps and reads it to paint the
     * option as chosen.
     */
    private boolean click = false;//增加点击的状态，刷新用的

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

    public boolean getClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }


}
