/*
 * Serializable wrapper around one list of BannerModel entries; the list is read and replaced
 * whole, and stays null until set.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

public class BannerListModel implements Serializable {

    private static final long serialVersionUID = 4135009310734985570L;

    private List<BannerModel> content;

    public List<BannerModel> getContent() {
        return content;
    }

    public void setContent(List<BannerModel> content) {
        this.content = content;
    }
}
