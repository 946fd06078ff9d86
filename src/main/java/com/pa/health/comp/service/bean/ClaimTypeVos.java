/*
 * Describes one claim type as received, with a nested PreLossShowHospital for its button.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * One claim type: code and name, whether it is preselected ("Y"), and whether it offers a pre-hospital choice.
 */
public class ClaimTypeVos implements Serializable {
    private String typeCode;
    private String typeName;
    /**
     * A string flag; nothing here enforces a single selection, so several types may carry it at
     * once.
     */
    private String isSel;
    /**
     * A flag string separate from showButtonVo; this class doesn't tie the two together.
     */
    private String showPre;
    /**
     * Null when no button data was set.
     */
    private PreLossShowHospital showButtonVo;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIsSel() {
        return isSel;
    }

    public void setIsSel(String isSel) {
        this.isSel = isSel;
    }

    public String getShowPre() {
        return showPre;
    }

    public void setShowPre(String showPre) {
        this.showPre = showPre;
    }

    public PreLossShowHospital getShowButtonVo() {
        return showButtonVo;
    }

    public void setShowButtonVo(PreLossShowHospital showButtonVo) {
        this.showButtonVo = showButtonVo;
    }
}
