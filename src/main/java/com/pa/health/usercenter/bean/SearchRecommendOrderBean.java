package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * Base of the search page blocks; order gives the block's place on the page (lower first).
 */
public class SearchRecommendOrderBean implements Serializable {
    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
