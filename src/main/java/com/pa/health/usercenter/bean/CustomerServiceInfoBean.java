/*
 * Holds the search page's customer-service block on top of its parent's fields. It keeps a content
 * text and URL, two int switches for login and binding, a tracking string, three level strings and
 * an int position, all with plain accessors.
 */
package com.pa.health.usercenter.bean;

/**
 * Customer-service block of the search page: a link, or the three levels of the online service entrance.
 */
public class CustomerServiceInfoBean extends SearchRecommendOrderBean {
    private String content;
    private String url;
    /**
     * Both switches are primitive ints, so an unset one reads as 0. This class does not define
     * which value means the step is required.
     */
    private int isNeedLogin;
    private int isNeedBind;
    /**
     * Kept as raw text, not a parsed object. Nothing here reads any structure inside it.
     */
    private String buriedPointEntity;
    /**
     * The three level strings are independent fields. Nothing checks that a lower level is set
     * only when a higher one is.
     */
    private String firstLevel;
    private String secondLevel;
    private String thirdLevel;
    /**
     * A primitive int, so an unset value reads as 0. Its meaning is not defined in this class.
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

    public int getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(int isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public int getIsNeedBind() {
        return isNeedBind;
    }

    public void setIsNeedBind(int isNeedBind) {
        this.isNeedBind = isNeedBind;
    }

    public String getBuriedPointEntity() {
        return buriedPointEntity;
    }

    public void setBuriedPointEntity(String buriedPointEntity) {
        this.buriedPointEntity = buriedPointEntity;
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
}
