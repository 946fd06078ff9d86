/*
 * Holds one question as three strings on top of the inherited base fields. No accessor checks
 * anything.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

/**
 * One insurance question: its text, its category and the page it opens.
 */
public class FloorInsuranceQustionInfoBean extends FloorItemBaseInfoBean implements Serializable {
    private String title;
    private String type;
    private String aRouterUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Under java.beans naming, the pair getARouterUrl/setARouterUrl maps to a property called
     * ARouterUrl, while the field is aRouterUrl. Accessor-based and field-based mappers therefore
     * see different names.
     */
    public String getARouterUrl() {
        return aRouterUrl;
    }

    public void setARouterUrl(String aRouterUrl) {
        this.aRouterUrl = aRouterUrl;
    }
}
