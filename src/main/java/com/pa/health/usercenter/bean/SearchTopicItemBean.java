package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * One side of a topic vote: its text and its share in percent.
 */
public class SearchTopicItemBean implements Serializable {
    private String item;
    private int rate;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
