package com.cylevo.bean;

import java.io.Serializable;

public class ClaimListButtonBean implements Serializable {
    private String buttonCode;
    private String buttonName;
    private String buttonRouter;
    private String isSpecialStyle;

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonRouter() {
        return buttonRouter;
    }

    public void setButtonRouter(String buttonRouter) {
        this.buttonRouter = buttonRouter;
    }

    public String getIsSpecialStyle() {
        return isSpecialStyle;
    }

    public void setIsSpecialStyle(String isSpecialStyle) {
        this.isSpecialStyle = isSpecialStyle;
    }
}
