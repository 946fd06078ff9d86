/*
 * Serializable wrapper for a list of ClaimsImageBean entries.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 理赔图库
 */
public class ClaimsImageList implements Serializable {
    /**
     * Starts as an empty ArrayList, so an unset list iterates as empty; the setter may still
     * replace it with null.
     */
    private List<ClaimsImageBean> content = new ArrayList<>();

    public List<ClaimsImageBean> getContent() {
        return content;
    }

    public void setContent(List<ClaimsImageBean> content) {
        this.content = content;
    }
}
