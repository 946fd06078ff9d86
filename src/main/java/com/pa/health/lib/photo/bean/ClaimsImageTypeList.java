/*
 * Groups a product's image categories with display switches and text fields for one upload page.
 * The category list starts empty and every string field starts as "", so getters return non-null
 * values unless a setter is given null. isQuickClaims combines two of those fields, while
 * reimburseImageTypeList and applyType are public fields with no accessors, and
 * reimburseImageTypeList starts null.
 */
package com.pa.health.lib.photo.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：非快赔图片类型数组数据源
 */

public class ClaimsImageTypeList implements Serializable {
    //图片类型数组	数组类型
    private List<ClaimsImageType> claimsImageTypeVo = new ArrayList<>();

    //是否需要展示	字符类型	Y展示	N不展示
    private String showRemarks = "";

    //是否需要单独分类	字符类型	Y分类	N不分类
    private String isOpenClassify = "";

    //次数	数字类型
    private String maxErrorNum = "";

    //文案类型:0-无需处理	1-新增	2-推翻重来	3-修改（新增和修改都不给新增按钮）
    private String claimsType = "";

    //当前产品是否需要单独展示文案	字符类型	Y需要	N不需要
    //如果产品列表中有一款产品是需要的，那么九宫格父布局需要灰文案提示
    private String showNotice = "";

    //资料标题	字符类型
    private String claimsNotice = "";

    //适用于补充资料界面
    public List<ClaimsImageType> reimburseImageTypeList;
    public String applyType = "";

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's list.
     */
    public List<ClaimsImageType> getClaimsImageTypeVo() {
        return claimsImageTypeVo;
    }

    /**
     * Replaces the list reference as given; passing null makes the getter return null instead of
     * the initial empty list.
     */
    public void setClaimsImageTypeVo(List<ClaimsImageType> claimsImageTypeVo) {
        this.claimsImageTypeVo = claimsImageTypeVo;
    }

    public String getShowRemarks() {
        return showRemarks;
    }

    public void setShowRemarks(String showRemarks) {
        this.showRemarks = showRemarks;
    }

    public String getIsOpenClassify() {
        return isOpenClassify;
    }

    public void setIsOpenClassify(String isOpenClassify) {
        this.isOpenClassify = isOpenClassify;
    }

    public String getMaxErrorNum() {
        return maxErrorNum;
    }

    public void setMaxErrorNum(String maxErrorNum) {
        this.maxErrorNum = maxErrorNum;
    }

    public String getClaimsType() {
        return claimsType;
    }

    public void setClaimsType(String claimsType) {
        this.claimsType = claimsType;
    }

    public String getShowNotice() {
        return showNotice;
    }

    public void setShowNotice(String showNotice) {
        this.showNotice = showNotice;
    }

    public String getClaimsNotice() {
        return claimsNotice;
    }

    public void setClaimsNotice(String claimsNotice) {
        this.claimsNotice = claimsNotice;
    }

    /**
     * 是否是快赔，通过 ShowNotice 是否为 ‘Y’ 且 ClaimsNotice 不为空判断
     *
     * @return true 快赔案件
     */
    public boolean isQuickClaims() {
        // Both conditions must hold: showNotice "Y" with claimsNotice "" gives false, and "Y" with
        // a non-empty notice gives true. isEmpty treats null as empty, so a null notice also gives
        // false.
        return TextUtils.equals("Y", getShowNotice()) && !TextUtils.isEmpty(getClaimsNotice());
    }
}
