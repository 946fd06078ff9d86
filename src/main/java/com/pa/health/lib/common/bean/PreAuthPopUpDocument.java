/*
 * Serializable holder for a pop-up's title, body and two button labels.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * 弹窗
 */
public class PreAuthPopUpDocument implements Serializable {
    public String title="";
    public String document="";
    public String cancleButton="";
    public String confirmButton="";
}
