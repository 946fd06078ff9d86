/*
 * Wraps a single dialog message string in a serializable bean with a getter and setter.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class DialogMsg implements Serializable {
    private String dialogMsg;

    public String getDialogMsg() {
        return dialogMsg;
    }

    public void setDialogMsg(String dialogMsg) {
        this.dialogMsg = dialogMsg;
    }
}
