/*
 * Holds one page of template floors for a platform and app version, with the paging and position
 * fields stored next to dataResponseList, which carries the floor data itself. The class only
 * stores and returns values and does no validation, copying or defaulting, so every reference
 * field is null and every int is 0 until its setter runs.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of an instance succeeds only if the list and each
 * TemplateDataBean in it can also be serialized.
 */
public class AllPageInfoBean implements Serializable {


    /**
     * 操作系统
     */
    private String platform;
    /**
     * 应用版本名
     */
    private String appVersionName;


    /**
     * 页数
     */
    private String pageNo;

    /**
     * 楼层索引位
     */
    private int totalIndex;

    /**
     * 识别码
     */
    private int identifyFlag;


    /**
     * 列表
     */
    private List<TemplateDataBean> dataResponseList;

    //上一个显示的位置
    private int lastTemplateId;

    /**
     * 控制显示标题内容，0不显示，1显示
     */
    private int showContentTitle;

    /**
     * 置顶楼层 顶部大图图片
     */
    private String complianceBigImgUrl;

    /**
     * 置顶楼层 顶部路由
     */
    private String complianceRouter;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * pageNo is held as a String rather than a number, so any arithmetic on it has to parse it
     * first.
     */
    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * totalIndex and lastTemplateId are plain ints with no range check, so an unset value reads 0
     * and cannot be told apart from an explicit 0.
     */
    public int getTotalIndex() {
        return totalIndex;
    }

    public void setTotalIndex(int totalIndex) {
        this.totalIndex = totalIndex;
    }

    public int getIdentifyFlag() {
        return identifyFlag;
    }

    public void setIdentifyFlag(int identifyFlag) {
        this.identifyFlag = identifyFlag;
    }

    public List<TemplateDataBean> getDataResponseList() {
        return dataResponseList;
    }

    public void setDataResponseList(List<TemplateDataBean> dataResponseList) {
        this.dataResponseList = dataResponseList;
    }

    public int getLastTemplateId() {
        return lastTemplateId;
    }

    public void setLastTemplateId(int lastTemplateId) {
        this.lastTemplateId = lastTemplateId;
    }

    /**
     * Returns the raw flag, and nothing here maps values other than 0 or 1, so any other number
     * passes through unchanged.
     */
    public int getShowContentTitle() {
        return showContentTitle;
    }

    public void setShowContentTitle(int showContentTitle) {
        this.showContentTitle = showContentTitle;
    }

    public String getComplianceBigImgUrl() {
        return complianceBigImgUrl;
    }

    public void setComplianceBigImgUrl(String complianceBigImgUrl) {
        this.complianceBigImgUrl = complianceBigImgUrl;
    }

    public String getComplianceRouter() {
        return complianceRouter;
    }

    public void setComplianceRouter(String complianceRouter) {
        this.complianceRouter = complianceRouter;
    }
}
