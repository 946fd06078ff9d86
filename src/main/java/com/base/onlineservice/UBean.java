/*
 * Serializable channel result whose channel defaults to "old" until set.
 */
package com.base.onlineservice;

import java.io.Serializable;

public class UBean implements Serializable {

    private String channel = "old";

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
