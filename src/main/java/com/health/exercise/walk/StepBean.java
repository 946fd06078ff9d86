/*
 * Serializable step record holding source, count and date as strings; WalkModelImpl turns a list
 * of these into the JSON sent by syncStepAndWeight.
 */
package com.health.exercise.walk;

import java.io.Serializable;

/**
 * @Description: 计步传输封装
 */
class StepBean implements Serializable {
    public String sportDate;
    public String sportSource;
    public String step;
    public StepBean(){}
    /**
     * Arguments come in source, step, date order, which differs from the field order.
     */
    public StepBean(String sportSource,String step,String sportDate){
        this.sportSource = sportSource;
        this.step = step;
        this.sportDate = sportDate;
    }
}
