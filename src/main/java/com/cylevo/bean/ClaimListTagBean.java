/*
 * Serializable holder of three strings, a code, a name and a router value, each passed through an
 * unchecked getter and setter and null until set.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class ClaimListTagBean implements Serializable {
    private String tagCode;
    private String tagName;
    private String tagRouter;

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagRouter() {
        return tagRouter;
    }

    public void setTagRouter(String tagRouter) {
        this.tagRouter = tagRouter;
    }
}
