/*
 * Groups images under one type name.
 */
package com.pa.health.comp.service.bean;

import com.cylevo.bean.ImageInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The images of one type on a claim.
 */
public class ClaimsImageBean implements Serializable {
    private String typeName;
    /**
     * ImageInfo entries, null until set; the class neither adds to nor checks the list.
     */
    private List<ImageInfo> claimsImageList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ImageInfo> getClaimsImageList() {
        return claimsImageList;
    }

    public void setClaimsImageList(List<ImageInfo> claimsImageList) {
        this.claimsImageList = claimsImageList;
    }
}
