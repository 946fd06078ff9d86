/*
 * Serializable holder for a claim-list response: ClaimInfo entries, BannerModel adverts, two
 * banner strings and a ClaimsCaseUrlVo. Fields are read and written only through plain getters and
 * setters, with no validation or copying.
 */
package com.pa.health.comp.service.bean;

import com.pa.health.lib.common.bean.BannerModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClaimListModel implements Serializable {

    private static final long serialVersionUID = 5183319978961743114L;
    /**
     * No initializer, so getContent returns null until setContent is called, unlike the advert
     * list below.
     */
    private List<ClaimInfo> content;
    /**
     * Starts as an empty ArrayList, so callers can iterate it without a null check; the setter
     * stores whatever it is given, null included.
     */
    private List<BannerModel> claimsRecordAdvertList = new ArrayList<>();
    /**
     * Both banner strings default to empty strings rather than null.
     */
    private String isShowBanner = "";
    private String bannerWords = "";
    private ClaimsCaseUrlVo caseUrlVo;

    public List<ClaimInfo> getContent() {
        return content;
    }

    public void setContent(List<ClaimInfo> content) {
        this.content = content;
    }

    public List<BannerModel> getClaimsRecordAdvertList() {
        return claimsRecordAdvertList;
    }

    public void setClaimsRecordAdvertList(List<BannerModel> claimsRecordAdvertList) {
        this.claimsRecordAdvertList = claimsRecordAdvertList;
    }

    public String getIsShowBanner() {
        return isShowBanner;
    }

    public void setIsShowBanner(String isShowBanner) {
        this.isShowBanner = isShowBanner;
    }

    public String getBannerWords() {
        return bannerWords;
    }

    public void setBannerWords(String bannerWords) {
        this.bannerWords = bannerWords;
    }

    public ClaimsCaseUrlVo getCaseUrlVo() {
        return caseUrlVo;
    }

    public void setCaseUrlVo(ClaimsCaseUrlVo caseUrlVo) {
        this.caseUrlVo = caseUrlVo;
    }
}
