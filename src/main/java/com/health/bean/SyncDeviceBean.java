package com.health.bean;

import java.io.Serializable;


/**
 * The answer to a device data sync: the message to show the user.
 */
public class SyncDeviceBean implements Serializable {
    private String showMessage;

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }
}
