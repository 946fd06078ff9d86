/*
 * Serializable page of city search results: a list of CommCityEntity items plus a string flag that
 * checkLastPage turns into a boolean.
 */
package com.pa.health.lib.common.bean.city;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CommSearchCityResultBean implements Serializable {
    private static final long serialVersionUID = 7718317743454054769L;
    private List<CommCityEntity> content;
    private String isLastPage;

    public List<CommCityEntity> getContent() {
        return content;
    }

    public void setContent(List<CommCityEntity> content) {
        this.content = content;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }


    /**
     * True only when isLastPage is exactly "1"; TextUtils.equals gives false for null against "1",
     * so an unset flag, "0" or "true" all read as not last.
     */
    public boolean checkLastPage() {
        return TextUtils.equals(isLastPage, "1");
    }

}
