/*
 * Wraps a serializable list of ProductInfo items in one content field, stored and returned as
 * given and null until set.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;
import java.util.List;

public class HotShareProducts implements Serializable {
    private static final long serialVersionUID = 5667571617911950525L;
    private List<ProductInfo> content;

    public List<ProductInfo> getContent() {
        return content;
    }

    public void setContent(List<ProductInfo> content) {
        this.content = content;
    }

}
