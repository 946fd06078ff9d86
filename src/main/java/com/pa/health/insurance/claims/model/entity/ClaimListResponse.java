/*
 * Holds the payload of getRecordList. The fields content, caseUrlVo and both BannerModel lists are
 * null until set, while isShowBanner and bannerWords default to empty strings.
 */
package com.pa.health.insurance.claims.model.entity;

import com.pa.health.lib.common.bean.BannerModel;

import java.io.Serializable;
import java.util.List;

public class ClaimListResponse implements Serializable {

    public String isShowBanner = "";
    public String bannerWords = "";
    public List<ClaimsListInfoBean> content;
    public CommonCaseUrlBean caseUrlVo;
    public List<BannerModel> claimsRecordAdvertLis;
    public List<BannerModel> recordAdvertList;
}
