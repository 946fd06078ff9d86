/*
 * Holds the identity page's title and description and its list of ClaimCardInfo options.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The identity page: title, description and the cards the user can authenticate with.
 */
public class ClaimPageInfo implements Serializable {
    private String title;
    private String description;
    /**
     * Stays null until set, since no default list is created, so readers must handle both null and
     * empty.
     */
    private List<ClaimCardInfo> identificationTypeList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ClaimCardInfo> getIdentificationTypeList() {
        return identificationTypeList;
    }

    public void setIdentificationTypeList(List<ClaimCardInfo> identificationTypeList) {
        this.identificationTypeList = identificationTypeList;
    }
}
