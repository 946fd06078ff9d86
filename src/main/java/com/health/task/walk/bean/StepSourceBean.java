/*
 * Serializable record of one step reading, with its source, step count and timestamp all kept as
 * strings.
 */
package com.health.task.walk.bean;

import java.io.Serializable;

/**
 * 步数源返回bean
 */
public class StepSourceBean implements Serializable {

    /**
     * 步数来源，如果是蓝牙传设备名称，如果是手机传“phone”
     */
    public String sportSource;
    /**
     * 步数
     */
    public String step;

    /**
     * 步数时间 格式为：yyyy/MM/dd hh:mm:ss
     */
    public String sportDate;

    /**
     * Leaves every field null; the public fields are then assigned directly.
     */
    public StepSourceBean() {

    }

    /**
     * Stores the three values unchanged, with no parsing or checks.
     */
    public StepSourceBean(String sportSource, String step, String sportDate) {
        this.sportSource = sportSource;
        this.step = step;
        this.sportDate = sportDate;
    }

}
