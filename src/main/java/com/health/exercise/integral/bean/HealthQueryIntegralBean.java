/*
 * Prompt texts for the claim dialog; the fields default to empty strings except localTaskId.
 */
package com.health.exercise.integral.bean;

import java.io.Serializable;

/**
 * 积分领取提示
 */
public class HealthQueryIntegralBean implements Serializable{

    public String title = "";
    public String content = "";
    public String button = "";
    public String localTaskId;

}
