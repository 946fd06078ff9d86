/*
 * Serializable data for one hot search word: its text, an int flag for the flame icon, an id, and
 * flags for direct jumping with its URL, login and binding.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

public class HotWordInfoBean implements Serializable {
    private String hotValue; //热词名称
    private int showImg; //是否显示小火苗
    /**
     * Constant value 1 for the int flag fields.
     */
    public static final int SHOW_HOT_TYPE = 1;
    private int id;
    private int directFlag;//是否跳转到直达页面
    private String directUrl;//直达页面url
    private int isNeedLogin;//是否需要登录 1是，2-否
    private int isNeedBind;//是否需要绑定 1-是，2-否

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public int getShowImg() {
        return showImg;
    }

    public void setShowImg(int showImg) {
        this.showImg = showImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * Normalizes the flag to 1 or 2: any other input, such as 0 or 3, is stored as 2. A bean never
     * set keeps the int default 0.
     */
    public void setIsNeedLogin(int isNeedLogin) {
        if (isNeedLogin == 1) {
            this.isNeedLogin = 1;
        } else {
            this.isNeedLogin = 2;
        }
    }

    public int getIsNeedBind() {
        return isNeedBind;
    }

    /**
     * Applies the same rule as setIsNeedLogin: 1 stays 1 and everything else becomes 2.
     */
    public void setIsNeedBind(int isNeedBind) {
        if (isNeedBind == 1) {
            this.isNeedBind = 1;
        } else {
            this.isNeedBind = 2;
        }
    }
}
