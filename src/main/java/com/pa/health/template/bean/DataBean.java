/*
 * Serializable data holder for one template floor element, extending BaseFloorData with display
 * texts, image addresses, colours, router URLs and task, live, price and renewal values, nearly
 * all kept as Strings. Almost every member is a plain accessor with no validation, default or
 * copying, so unset values stay null. There are two exceptions: getIndexList creates and stores an
 * empty list on first read, and getRenewalRemind copies six fields into a new RenewalRemind.
 * Nested data hangs off colorMap (a MultiColorBean), rollList and the public expandList of further
 * DataBean instances.
 */
package com.pa.health.template.bean;

import com.pa.health.bean.RenewalRemind;
import com.pa.health.template.base.BaseFloorData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataBean extends BaseFloorData implements Serializable {
    /**
     * Unlike indexList, this list gets no default, so getList returns null until setList is
     * called.
     */
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Kept as a String rather than a boolean, so callers compare its text; getRenewalRemind does
     * not read it and takes its show value from taskStatus instead.
     */
    private String isShow;
    private String orderStatus;
    private String memberName;
    private boolean isMemberSelected = false; // 是否选中的 true：选中 false：未选中
    private String remark;

    private String commonStatus;
    private String title;
    private String image;
    private String subTitle;
    /**
     * Another String flag, like isHtmlRightText below; this class only stores it and never
     * inspects it.
     */
    private String isHtmlSubTitle;

    public String getElementTitle() {
        return elementTitle;
    }

    public void setElementTitle(String elementTitle) {
        this.elementTitle = elementTitle;
    }

    public String getElementSubTitle() {
        return elementSubTitle;
    }

    public void setElementSubTitle(String elementSubTitle) {
        this.elementSubTitle = elementSubTitle;
    }

    /**
     * elementTitle and elementSubTitle are distinct from title and subTitle; only the element pair
     * feeds the renewal reminder.
     */
    private String elementTitle;
    private String elementSubTitle;
    private String expireDesc;
    private String taskType;
    private String errorText;
    /**
     * Returned as stored by getRollList, so it may be null and edits through the returned list
     * change this bean.
     */
    private List<RollListBean> rollList;

    public String getSubTitleHighlightColor() {
        return subTitleHighlightColor;
    }

    public void setSubTitleHighlightColor(String subTitleHighlightColor) {
        this.subTitleHighlightColor = subTitleHighlightColor;
    }

    private String subTitleHighlightColor;// 高亮色

    public List<RollListBean> getRollList() {
        return rollList;
    }

    public void setRollList(List<RollListBean> rollList) {
        this.rollList = rollList;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getHealthyLevel() {
        return healthyLevel;
    }

    public void setHealthyLevel(String healthyLevel) {
        this.healthyLevel = healthyLevel;
    }

    public String getHealthyCreditDesc() {

        return healthyCreditDesc;
    }

    public void setHealthyCreditDesc(String healthyCreditDesc) {
        this.healthyCreditDesc = healthyCreditDesc;
    }

    public String getExpireDesc() {

        return expireDesc;
    }

    public void setExpireDesc(String expireDesc) {
        this.expireDesc = expireDesc;
    }

    /**
     * These fields sit after their accessors; declaration order has no effect on behaviour or on
     * the accessors.
     */
    private String healthyCreditDesc;
    private String healthyLevel;


    private String specialRouterUrl;
    private String isHtmlRightText;
    /**
     * The one collection whose getter never returns null; see getIndexList.
     */
    private List<Integer> indexList;
    private String backImage;
    private String cornerImage;
    private String rightText;
    private String rightImage;

    private String buttonText;

    private String subTitleHighlightText;
    private String titleColor;
    private String subTitleColor;
    private String taskId;
    private String taskStatus;
    private String taskButtonStatus;
    /**
     * Score, price, unit, monthsProportion and days are all Strings, so any numeric parsing or
     * formatting is left to the code that reads them.
     */
    private String score;
    private String topLeftText;
    private String topRightText;
    private String middleLeftText;
    private String middleRightText;
    private String bottomLeftText;
    private String bottomRightText;
    private String buttonRouterUrl;
    /**
     * A single colour, separate from the gradient pairs grouped in colorMap and the
     * btnGraduateStColor/btnGraduateEndColor pair.
     */
    private String backGroundColor;
    private String btnGraduateStColor;
    private String btnGraduateEndColor;

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    private String liveStatus;
    private String liveTime;
    private String liveDesc;
    private String price;
    private String unit;
    private String preset;
    private String monthsProportion;
    /**
     * Groups six colour values in one nested object; it is null until setColorMap is called.
     */
    private MultiColorBean colorMap;

    /**
     * Passed unchanged into the renewal reminder by getRenewalRemind.
     */
    private String days;

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    private String topText;

    public String getSpecialRouterUrl() {
        return specialRouterUrl;
    }

    public void setSpecialRouterUrl(String specialRouterUrl) {
        this.specialRouterUrl = specialRouterUrl;
    }

    public String getBtnGraduateEndColor() {
        return btnGraduateEndColor;
    }

    public void setBtnGraduateEndColor(String btnGraduateEndColor) {
        this.btnGraduateEndColor = btnGraduateEndColor;
    }

    public String getBtnGraduateStColor() {
        return btnGraduateStColor;
    }

    public void setBtnGraduateStColor(String btnGraduateStColor) {
        this.btnGraduateStColor = btnGraduateStColor;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public String getButtonRouterUrl() {
        return buttonRouterUrl;
    }

    public void setButtonRouterUrl(String buttonRouterUrl) {
        this.buttonRouterUrl = buttonRouterUrl;
    }

    public String getBottomLeftText() {
        return bottomLeftText;
    }

    public void setBottomLeftText(String bottomLeftText) {
        this.bottomLeftText = bottomLeftText;
    }

    public String getBottomRightText() {
        return bottomRightText;
    }

    public void setBottomRightText(String bottomRightText) {
        this.bottomRightText = bottomRightText;
    }

    public String getMiddleLeftText() {
        return middleLeftText;
    }

    public void setMiddleLeftText(String middleLeftText) {
        this.middleLeftText = middleLeftText;
    }

    public String getMiddleRightText() {
        return middleRightText;
    }

    public void setMiddleRightText(String middleRightText) {
        this.middleRightText = middleRightText;
    }

    public String getTopLeftText() {
        return topLeftText;
    }

    public void setTopLeftText(String topLeftText) {
        this.topLeftText = topLeftText;
    }

    public String getTopRightText() {
        return topRightText;
    }

    public void setTopRightText(String topRightText) {
        this.topRightText = topRightText;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getSubTitleHighlightText() {
        return subTitleHighlightText;
    }

    public void setSubTitleHighlightText(String subTitleHighlightText) {
        this.subTitleHighlightText = subTitleHighlightText;
    }

    public String getButtonText() {

        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getRightImage() {
        return rightImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getCornerImage() {
        return cornerImage;
    }

    /**
     * The parameter spelled conerImage is stored in cornerImage, which getRenewalRemind later
     * forwards as the reminder's icon URL.
     */
    public void setCornerImage(String conerImage) {
        this.cornerImage = conerImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setIndexList(List<Integer> indexList) {
        this.indexList = indexList;
    }

    public List<Integer> getIndexList() {
        // The first read on a fresh bean stores a new empty list, so afterwards the field is []
        // rather than null, including when the bean is serialized.
        if (indexList == null) {
            indexList = new ArrayList<>();
        }
        // Returns the stored list itself, so adding to the result adds to this bean's indexList.
        return indexList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsHtmlRightText() {
        return isHtmlRightText;
    }

    public void setIsHtmlRightText(String isHtmlRightText) {
        this.isHtmlRightText = isHtmlRightText;
    }

    public String getIsHtmlSubTitle() {
        return isHtmlSubTitle;
    }

    public void setIsHtmlSubTitle(String isHtmlSubTitle) {
        this.isHtmlSubTitle = isHtmlSubTitle;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public boolean isMemberSelected() {
        return isMemberSelected;
    }

    /**
     * The field is named isMemberSelected but the accessor pair maps to the property
     * memberSelected, so field-based and accessor-based JSON mapping see different key names.
     */
    public void setMemberSelected(boolean memberSelected) {
        isMemberSelected = memberSelected;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }


    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskButtonStatus() {
        return taskButtonStatus;
    }

    public void setTaskButtonStatus(String taskButtonStatus) {
        this.taskButtonStatus = taskButtonStatus;
    }


    public String getMonthsProportion() {
        return monthsProportion;
    }

    public void setMonthsProportion(String monthsProportion) {
        this.monthsProportion = monthsProportion;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCommonStatus() {
        return commonStatus;
    }

    public void setCommonStatus(String commonStatus) {


        this.commonStatus = commonStatus;
    }


    public String getPreset() {
        return preset;
    }

    public void setPreset(String preset) {

        this.preset = preset;
    }

    public MultiColorBean getColorMap() {
        return colorMap;
    }

    public void setColorMap(MultiColorBean colorMap) {
        this.colorMap = colorMap;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    // 由本楼层数据组装续费提醒，taskStatus 作为是否显示
    public RenewalRemind getRenewalRemind() {

        // Each call builds a fresh RenewalRemind, so later changes to this bean do not reach an
        // earlier result, and edits to the result do not reach this bean.
        RenewalRemind renewalRemind = new RenewalRemind();
        // taskStatus, not isShow, decides the reminder's show flag; a null taskStatus is passed
        // through as null.
        renewalRemind.setIsShow(taskStatus);
        renewalRemind.setTitle(elementTitle);
        // buttonText becomes the button content and elementSubTitle the body content, while title
        // comes from elementTitle rather than title.
        renewalRemind.setBtnContent(buttonText);
        renewalRemind.setContent(elementSubTitle);
        renewalRemind.setDays(days);
        // The corner image doubles as the reminder icon, so changing cornerImage also changes the
        // icon.
        renewalRemind.setIconUrl(cornerImage);
        return renewalRemind;
    }

    /**
     * Public field with no accessor and no default; it stays null unless assigned directly and can
     * nest DataBean instances to any depth.
     */
    public List<DataBean> expandList;


}
