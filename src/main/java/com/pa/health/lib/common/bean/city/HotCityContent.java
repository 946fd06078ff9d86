/*
 * Serializable holder for a list of nested ChooseCity CityBean entries, read and replaced through
 * its getter and setter.
 */
package com.pa.health.lib.common.bean.city;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotCityContent implements Serializable {
    /**
     * Starts as an empty ArrayList, so getContent returns a non-null list unless setContent is
     * passed null.
     */
    private List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean> content = new ArrayList<>();


    public List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean> getContent() {
        return content;
    }

    public void setContent(List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean> content) {
        this.content = content;
    }
}
