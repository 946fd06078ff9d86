package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Products recommended on a claim page, with the section title; renewalRecommendVos is set instead
 * when the page recommends a renewal.
 */
public class ProductsRecommendVos implements Serializable {

    private String title;
    private List<ProductsRecommendDetail> productsRecommendVos;
    public RenewalRecommend renewalRecommendVos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ProductsRecommendDetail> getProductsRecommendVos() {
        return productsRecommendVos;
    }

    public void setProductsRecommendVos(List<ProductsRecommendDetail> productsRecommendVos) {
        this.productsRecommendVos = productsRecommendVos;
    }
}
