/*
 * Holds a cancel tip and the flag that decides whether it is shown.
 */
package com.pa.health.comp.service.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CancelStatus implements Serializable {

    public static final String CAN_ORDER = "Y";

    public String cancelConfigTip;

    public String tipFlag;

    /**
     * True only when tipFlag is exactly "Y". TextUtils.equals handles null, so an unset flag gives
     * false instead of throwing.
     */
    public boolean isShow() {
        return TextUtils.equals(tipFlag, CAN_ORDER);
    }
}
