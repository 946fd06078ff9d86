/*
 * Holds a stay dialog's texts and its routing and naming fields, some with fixed defaults.
 */
package com.base.commonrequest.staydialog;

public class StayDialogTextConfig {

    /**
     * title and buttonType have getters but no setters, so they always return these initial
     * values. subtitle starts as an empty string rather than null and can be replaced through
     * setSubtitle.
     */
    private String title = "预约咨询";
    private String subtitle = "";
    private String buttonType = "B";
    /**
     * leftText and rightText have no default and stay null until set, so readers must handle null.
     */
    private String leftText;
    private String rightText;


    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    //跳转路由
    private String routerUrl;

    //页面名称
    private String pageName;

    //弹窗名称
    private String popName;

    /**
     * insuranceName, like routerUrl, pageName and popName, has no default and is null until its
     * setter runs.
     */
    private String insuranceName;

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPopName() {
        return popName;
    }

    public void setPopName(String popName) {
        this.popName = popName;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonType() {
        return buttonType;
    }
}
