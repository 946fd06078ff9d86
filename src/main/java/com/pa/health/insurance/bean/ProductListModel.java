/*
 * Wraps a list of com.cylevo.bean ProductInfo items as content. The getter returns that same list
 * reference, which is null until setContent runs.
 */
package com.pa.health.insurance.bean;

import com.cylevo.bean.ProductInfo;

import java.io.Serializable;
import java.util.List;

public class ProductListModel implements Serializable {
    private static final long serialVersionUID = 3076912493109479154L;
    private List<ProductInfo> content;

    public List<ProductInfo> getContent() {
        return content;
    }

    public void setContent(List<ProductInfo> content) {
        this.content = content;
    }
}
