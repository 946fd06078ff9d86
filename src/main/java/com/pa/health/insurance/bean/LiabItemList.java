/*
 * Pairs a list of liability items with one accompanying text field, liabItemDoc; both are plain
 * properties with no logic, and either can be null until set.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class LiabItemList implements Serializable {

    private static final long serialVersionUID = -5880217101390468226L;

    private String liabItemDoc;
    private List<LiabItem> liabItemList;

    public List<LiabItem> getLiabItemList() {
        return liabItemList;
    }

    public void setLiabItemList(List<LiabItem> liabItemList) {
        this.liabItemList = liabItemList;
    }

    public String getLiabItemDoc() {
        return liabItemDoc;
    }

    public void setLiabItemDoc(String liabItemDoc) {
        this.liabItemDoc = liabItemDoc;
    }
}
