/*
 * Carries the walking page data: titles and button text, step count and max task count as ints,
 * unit, unbind text, data source and daily credit URLs, ring details, router properties,
 * disclaimers, award buttons and a task code. Each private field has a matching getter and setter
 * that store and return the value unchanged. taskCode is public and has no accessor.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class HealthWalkBean implements Serializable {

    private static final long serialVersionUID = -7788972579636890615L;
    private String headingTitle;
    private String buttonDesc;
    private String titleFirst;
    private String titleSecond;
    /**
     * Ints default to 0, so an unset step count reads the same as zero steps.
     */
    private int stepNum;
    /**
     * maxTaskNum is an int here, while HealthSleepBean holds the field of the same name as an
     * Object.
     */
    private int maxTaskNum;
    private String unit;
    private String unBindButtonDes;
    private String dataSourceManager;
    private String creditDailyUrl;

    /**
     * The lists are stored by reference and stay null until set, so check them before iterating.
     */
    private List<ExerciseRingBean> ringDetailList;

    private List<RouterPropertiesBean> routerProperties;

    private String disclaimer;

    private String disclaimerDes;

    private List<AwardButtonBean> awardButtonList;
    /**
     * Starts as an empty string rather than null, and being public it is assigned directly rather
     * than through a setter.
     */
    public String taskCode = "";

    public String getDataSourceManager() {
        return dataSourceManager;
    }

    public void setDataSourceManager(String dataSourceManager) {
        this.dataSourceManager = dataSourceManager;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public String getCreditDailyUrl() {
        return creditDailyUrl;
    }

    public void setCreditDailyUrl(String creditDailyUrl) {
        this.creditDailyUrl = creditDailyUrl;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getDisclaimerDes() {
        return disclaimerDes;
    }

    public void setDisclaimerDes(String disclaimerDes) {
        this.disclaimerDes = disclaimerDes;
    }

    public String getHeadingTitle() {
        return headingTitle;
    }

    public void setHeadingTitle(String headingTitle) {
        this.headingTitle = headingTitle;
    }

    public int getMaxTaskNum() {
        return maxTaskNum;
    }

    public void setMaxTaskNum(int maxTaskNum) {
        this.maxTaskNum = maxTaskNum;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public String getTitleFirst() {
        return titleFirst;
    }

    public void setTitleFirst(String titleFirst) {
        this.titleFirst = titleFirst;
    }

    public String getTitleSecond() {
        return titleSecond;
    }

    public void setTitleSecond(String titleSecond) {
        this.titleSecond = titleSecond;
    }

    public String getUnBindButtonDes() {
        return unBindButtonDes;
    }

    public void setUnBindButtonDes(String unBindButtonDes) {
        this.unBindButtonDes = unBindButtonDes;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<ExerciseRingBean> getRingDetailList() {
        return ringDetailList;
    }

    public void setRingDetailList(List<ExerciseRingBean> ringDetailList) {
        // Keeps the caller's list itself, so later changes to it show through getRingDetailList.
        this.ringDetailList = ringDetailList;
    }

    public List<RouterPropertiesBean> getRouterProperties() {
        return routerProperties;
    }

    public void setRouterProperties(List<RouterPropertiesBean> routerProperties) {
        this.routerProperties = routerProperties;
    }

    public List<AwardButtonBean> getAwardButtonList() {
        return awardButtonList;
    }

    public void setAwardButtonList(List<AwardButtonBean> awardButtonList) {
        this.awardButtonList = awardButtonList;
    }
}
