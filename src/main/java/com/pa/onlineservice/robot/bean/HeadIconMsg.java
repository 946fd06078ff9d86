/*
 * Carries the robot avatar icon string as a message payload.
 */
package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 机器人头像
 */

public class HeadIconMsg extends BaseMessage implements Serializable {
    String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
