/*
 * Serializable row holding both date and money as text, so no date or amount format is enforced
 * here.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * One red packet record: date and amount.
 */
public class RedPacketItemInfo implements Serializable {
    private String date;
    private String money;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
