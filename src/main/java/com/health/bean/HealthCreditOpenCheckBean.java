/*
 * Holds the health credit open-check result as public strings: join status, texts and routes for
 * adding now or later, a height and weight flag, and BMI picture and texts. The two constants give
 * the string codes for whether details need completing.
 */
package com.health.bean;

import java.io.Serializable;

public class HealthCreditOpenCheckBean implements Serializable {
    //需要完善
    public static final String HEALTHCREDIT_OPENCHECK_NEED_IMPROVE_TYPE = "1";
    //不需要完善
    public static final String HEALTHCREDIT_OPENCHECK_NO_NEED_IMPROVE_TYPE = "2";

    public String joinHealthStatus;
    public String nowAddedDesc;
    public String nowAddedRouting;
    public String nextSayDesc;
    public String heightWeightFlag;
    public String bmiPictureUrl;
    public String bmiTitle;
    public String bmiDesc;
    public String bmiRangeDesc;
}
