/*
 * Serializable page of HospitalInfo results for a city search, with a result message, the city
 * name, and a last-page flag that cheacLastPage turns into a boolean.
 */
package com.pa.health.comp.service.bean;

import android.text.TextUtils;

import com.pa.health.lib.common.bean.HospitalInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 理赔请求就诊医院接口返回
 */
public class ClaimsVisitingHospitalBean implements Serializable {

    private static final long serialVersionUID = 733981650308079544L;
    public String queryResultDesc;// 请求结束的文案
    private String appCityName;// 搜索的城市名
    private List<HospitalInfo> content;
    private String isLastPage;// 是否是最后一页

    public String getAppCityName() {
        return appCityName;
    }

    public void setAppCityName(String appCityName) {
        this.appCityName = appCityName;
    }

    public List<HospitalInfo> getContent() {
        return content;
    }

    public void setContent(List<HospitalInfo> content) {
        this.content = content;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }


    /**
     * Uses TextUtils.equals, which handles null, so an unset flag or any value other than exactly
     * "1", such as "0", yields false.
     */
    public boolean cheacLastPage() {
        return TextUtils.equals(isLastPage, "1");
    }

}
