/*
 * Serializable holder of three public string fields (a title, a description and a show flag), each
 * defaulting to an empty string.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * @Description : 原保险公司赔付金额
 */

public class ClaimReplaceAmtBean implements Serializable {
    private static final long serialVersionUID = 5473708287961595045L;
    public String replaceAmtTitle = "";
    public String replaceAmtDesc = "";
    public String isShow = "";
}
