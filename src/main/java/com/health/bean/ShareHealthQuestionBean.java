/*
 * Holds the share page data of a health question: private fields with accessors, plus three public
 * String fields that are read directly. canUse is a boolean that defaults to false.
 */
package com.health.bean;

import java.io.Serializable;

public class ShareHealthQuestionBean implements Serializable {
    private String question;
    private String desc;
    private boolean canUse;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public String logoUrl;
    public String photoUrl;
    public String qrcode;
    /** the title bar text of the share page */
    private String barDesc;
    /** the style of the share page: "1" or "2" */
    private String title;

    /**
     * qrcode has this getter but no setter. By JavaBeans naming, the getter gives the property
     * QRcode, while the public field itself is named qrcode.
     */
    public String getQRcode() {
        return qrcode;
    }

    public String getBarDesc() {
        return barDesc;
    }

    public void setBarDesc(String barDesc) {
        this.barDesc = barDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
