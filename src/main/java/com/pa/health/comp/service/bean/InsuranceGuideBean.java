/*
 * Serializable pair of a popup flag string, empty by default, and an InsuranceGuideDetail that
 * starts as null.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class InsuranceGuideBean implements Serializable {
    public String isShowPopup = "";
    public InsuranceGuideDetail recommendConfigVo;
}
