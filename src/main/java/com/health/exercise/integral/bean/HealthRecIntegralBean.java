/*
 * Draw response; alterMsg is toasted or passed to the callback.
 */
package com.health.exercise.integral.bean;

import java.io.Serializable;

/**
 * 积分领取数据提示
 */
public class HealthRecIntegralBean implements Serializable{

    public String alterCode = "";
    public String alterMsg = "";
}
