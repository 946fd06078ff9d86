/*
 * Serializable holder of a router string, a button name and a button code, each defaulting to an
 * empty string.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * Describe:暂无案件
 */
public class ClaimsCaseUrlVo implements Serializable {
    private static final long serialVersionUID = 5941421349527253916L;
    public String router="";
    public  String buttonName="";
    public String buttonCode="";
}
