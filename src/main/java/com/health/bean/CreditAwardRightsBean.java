package com.health.bean;

import java.io.Serializable;


/**
 * One right shown to a user without health credit on the award page; styleType picks how subTitleDesc is shown (1 = a large number, 2 = text with a large number before its unit).
 */
public class CreditAwardRightsBean implements Serializable {
    private String title;
    private String subTitle;
    private String subTitleDesc;
    private String styleType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitleDesc() {
        return subTitleDesc;
    }

    public void setSubTitleDesc(String subTitleDesc) {
        this.subTitleDesc = subTitleDesc;
    }

    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }
}
