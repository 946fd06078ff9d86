/*
 * Base class for the item beans across these floors. It holds four int condition values, a
 * tracking string, a module-id string and two URLs, and each item class shown here that extends it
 * inherits them. The ints default to 0 and the strings to null. Its Serializable declaration also
 * makes any subclass serializable.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

public class FloorItemBaseInfoBean implements Serializable {

    private int loginCondition;//登录置灰条件
    private int bindCondition;//绑定置灰条件
    private int identifyCondition;//实名绑定置灰条件
    private int authorizeCondition;//授权置灰条件
    private String buriedPointResponse;//埋点
    private String spmResponse;//模块id

    /**
     * Public as well as exposed through getBindUrl/setBindUrl, so direct field access and the
     * accessors read and write the same value. The same holds for identifyUrl.
     */
    public String bindUrl;
    public String identifyUrl;

    /**
     * Sets only loginCondition; the other conditions stay 0 and the strings stay null.
     */
    public FloorItemBaseInfoBean(int loginCondition) {
        this.loginCondition = loginCondition;
    }

    /**
     * The subclasses shown here declare no constructors, so their implicit constructors call this
     * one. Removing it would stop them compiling.
     */
    public FloorItemBaseInfoBean() {
    }

    public int getLoginCondition() {
        return loginCondition;
    }

    public void setLoginCondition(int loginCondition) {
        this.loginCondition = loginCondition;
    }

    public int getBindCondition() {
        return bindCondition;
    }

    public void setBindCondition(int bindCondition) {
        this.bindCondition = bindCondition;
    }

    public int getIdentifyCondition() {
        return identifyCondition;
    }

    public void setIdentifyCondition(int identifyCondition) {
        this.identifyCondition = identifyCondition;
    }

    public int getAuthorizeCondition() {
        return authorizeCondition;
    }

    public void setAuthorizeCondition(int authorizeCondition) {
        this.authorizeCondition = authorizeCondition;
    }

    public String getBuriedPointResponse() {
        return buriedPointResponse;
    }

    public void setBuriedPointResponse(String buriedPointResponse) {
        this.buriedPointResponse = buriedPointResponse;
    }

    public String getSpmResponse() {
        return spmResponse;
    }

    public void setSpmResponse(String spmResponse) {
        this.spmResponse = spmResponse;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }

    public String getIdentifyUrl() {
        return identifyUrl;
    }

    public void setIdentifyUrl(String identifyUrl) {
        this.identifyUrl = identifyUrl;
    }
}
