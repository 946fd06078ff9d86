/*
 * Holds a customer-service entry of the search page on top of the login/bind base. It carries a
 * text, a target URL, three level strings and a position flag, and reports a fixed search type.
 */
package com.pa.health.usercenter.bean;

/**
 * 搜索页客服ViewBean
 */
public class SearchCustomerServiceViewBean extends SearchLoginOrBindBaseViewBean {
    private String content;
    private String url;
    /**
     * firstLevel, secondLevel and thirdLevel are three independent strings; none is derived from
     * another.
     */
    private String firstLevel;
    private String secondLevel;
    private String thirdLevel;
    /**
     * Plain int that is 0 when never set; no constants are defined for it here.
     */
    private int positionFlag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(String firstLevel) {
        this.firstLevel = firstLevel;
    }

    public String getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(String secondLevel) {
        this.secondLevel = secondLevel;
    }

    public String getThirdLevel() {
        return thirdLevel;
    }

    public void setThirdLevel(String thirdLevel) {
        this.thirdLevel = thirdLevel;
    }

    public int getPositionFlag() {
        return positionFlag;
    }

    public void setPositionFlag(int positionFlag) {
        this.positionFlag = positionFlag;
    }

    /**
     * Returns the constant 1003 for every instance, whatever the fields hold.
     */
    @Override
    public int getSearchType() {
        return 1003;
    }
}
