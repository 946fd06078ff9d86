/*
 * Holds the running screen's data as one Serializable record: display texts, a task limit, a
 * distance string and four lists of nested beans. Each private field is reached only through its
 * getter and setter, except taskCode, which is public and read or written directly. No method
 * checks, converts or copies a value, so whatever a caller stores is returned unchanged.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 跑步
 */
public class RunBean implements Serializable {
    /**
     * Java serialization compares this number when reading, so changing it makes earlier
     * serialized RunBean instances unreadable.
     */
    private static final long serialVersionUID = 5415718966530677677L;

    private String dataSourceManager;
    /**
     * A fresh instance holds an empty string here, while every other String field starts as null.
     */
    public String taskCode = "";
    /**
     * Starts at 0 and no bound is checked here or in its setter, so zero or negative values are
     * kept as given.
     */
    private int maxTaskNum;
    private String creditDailyUrl;
    private String disclaimer;
    private String disclaimerDes;
    /**
     * Kept as text rather than a number, so parsing and formatting are left to the caller; the
     * separate unit field is not applied to it.
     */
    private String runKm;
    private String buttonDesc;
    private String titleFirst;
    private String titleSecond;
    private String unit;
    private String headingTitle;
    private String unBindButtonDes;
    /**
     * The four lists start as null, not empty, so callers must test for null before iterating.
     */
    private List<ExerciseRingBean> ringDetailList;
    private List<RouterPropertiesBean> routerProperties;
    private List<SportTaskVoListBean> sportTaskVoList;
    private List<AwardButtonBean> awardButtonList;

    public String getDataSourceManager() {
        return dataSourceManager;
    }

    public void setDataSourceManager(String dataSourceManager) {
        this.dataSourceManager = dataSourceManager;

    }

    /**
     * Returns the stored list itself, so changes made through the result are seen by every holder
     * of this bean.
     */
    public List<SportTaskVoListBean> getSportTaskVoList() {
        return sportTaskVoList;
    }

    public void setSportTaskVoList(List<SportTaskVoListBean> sportTaskVoList) {
        this.sportTaskVoList = sportTaskVoList;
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

    public String getRunKm() {
        return runKm;
    }

    public void setRunKm(String runKm) {
        this.runKm = runKm;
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
