package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * The health wallet's payment page for an order.
 */
public class HealthPayUrlInfo implements Serializable {

    /** The url of the wallet's payment page. */
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
