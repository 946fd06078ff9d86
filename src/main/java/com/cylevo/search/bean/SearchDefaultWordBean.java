/*
 * Serializable holder for one default search word, with its redirect flag, redirect URL and its
 * login and card-binding requirements.
 */
package com.cylevo.search.bean;

import java.io.Serializable;

public class SearchDefaultWordBean implements Serializable {
    private String value;
    
    private int directFlag;
    
    // 跳转指定页的url
    private String directUrl;
    
    // 是否需要登录 (只取1或2)
    private int isNeedLogin;
    
    // 是否需要绑卡 (只取1或2)
    private int isNeedBind;
    
    
    public String getValue() {
        return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    public int getDirectFlag() {
        return directFlag;
    }
    
    public void setDirectFlag(int directFlag) {
        this.directFlag = directFlag;
    }
    
    public String getDirectUrl() {
        return directUrl;
    }
    
    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }
    
    public int getIsNeedLogin() {
        return isNeedLogin;
    }
    
    public void setIsNeedLogin(int isNeedLogin) {
        // Normalizes the value: 1 stays 1 and anything else, such as 0 or 3, is stored as 2, so
        // values set through this setter are always 1 or 2.
        this.isNeedLogin = (1 == isNeedLogin) ? 1 : 2;
    }
    
    public int getIsNeedBind() {
        return isNeedBind;
    }
    
    public void setIsNeedBind(int isNeedBind) {
        // Same normalization as setIsNeedLogin: 1 is kept and every other input becomes 2.
        this.isNeedBind = (1 == isNeedBind) ? 1 : 2;
    }
}
