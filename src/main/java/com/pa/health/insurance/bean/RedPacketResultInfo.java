package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * The amount of the red packet received.
 */
public class RedPacketResultInfo implements Serializable {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
