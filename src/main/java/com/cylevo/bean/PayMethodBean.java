/*
 * Pairs a payment title with a list of PayMethodItem entries. The list is stored and returned by
 * reference, not copied.
 */
package com.cylevo.bean;

import java.io.Serializable;
import java.util.List;

public class PayMethodBean implements Serializable {
    private String payTitle;

    private List<PayMethodItem> payMethodList;

    public String getPayTitle() {
        return payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public List<PayMethodItem> getPayMethodList() {
        return payMethodList;
    }

    public void setPayMethodList(List<PayMethodItem> payMethodList) {
        this.payMethodList = payMethodList;
    }
}
