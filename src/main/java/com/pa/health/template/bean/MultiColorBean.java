/*
 * Serializable holder for six colour strings: background and button start/end gradient pairs plus
 * two text colours. It has plain accessors only, with no parsing, defaults or checks.
 */
package com.pa.health.template.bean;

import java.io.Serializable;

public class MultiColorBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible edits to
     * this class.
     */
    private static final long serialVersionUID = -4424011631140462352L;
    /**
     * Start and end colours are read as pairs, but nothing here checks that both are set.
     */
    private String bgColorStart;
    private String bgColorEnd;
    private String insFontColor;
    private String insDescColor;
    private String btnColorStart;
    private String btnColorEnd;

    public String getBgColorStart() {
        return bgColorStart;
    }

    public void setBgColorStart(String bgColorStart) {
        this.bgColorStart = bgColorStart;
    }

    public String getBgColorEnd() {
        return bgColorEnd;
    }

    public void setBgColorEnd(String bgColorEnd) {
        this.bgColorEnd = bgColorEnd;
    }

    public String getInsFontColor() {
        return insFontColor;
    }

    public void setInsFontColor(String insFontColor) {
        this.insFontColor = insFontColor;
    }

    public String getInsDescColor() {
        return insDescColor;
    }

    public void setInsDescColor(String insDescColor) {
        this.insDescColor = insDescColor;
    }

    public String getBtnColorStart() {
        return btnColorStart;
    }

    public void setBtnColorStart(String btnColorStart) {
        this.btnColorStart = btnColorStart;
    }

    public String getBtnColorEnd() {
        return btnColorEnd;
    }

    public void setBtnColorEnd(String btnColorEnd) {
        this.btnColorEnd = btnColorEnd;
    }
}
