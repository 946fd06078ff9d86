/*
 * Serializable holder of five strings from the web page: uuid identifies the session, productId
 * and productName describe the product, and channelCode and systemCode identify the source.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * The trace-back context handed over by the web page: session uuid, product and channel.
 */
public class TraceBackH5Resp implements Serializable {
    /**
     * Null until setUuid runs; nothing here checks its format.
     */
    private String uuid;
    private String productId;
    private String productName;
    /**
     * channelCode and systemCode are separate codes, and neither is derived from the other here.
     */
    private String channelCode;
    private String systemCode;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }
}
