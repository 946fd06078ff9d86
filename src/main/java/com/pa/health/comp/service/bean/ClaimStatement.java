/*
 * Serializable claim-statement model holding two lists (statement entries and type entries), three
 * popup and hospital strings, and a PreLossShowHospital button value. The constructor makes both
 * lists and all three strings empty, so a freshly built instance has no null field except
 * preShowButtonVo.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClaimStatement implements Serializable {

    private static final long serialVersionUID = 7499973944230941874L;
    private List<ClaimStatementVos> statementVos;
    private List<ClaimTypeVos> typeVos;
    private String notice = "";//弹框标题
    private String popupPoints = "";//弹框内容
    private String isShowHospital = "";// 说明有没有就诊医院数据 0无的情况 1有的情况
    /**
     * The only field the constructor leaves alone, so getPreShowButtonVo returns null until set.
     */
    private PreLossShowHospital preShowButtonVo;

    public List<ClaimStatementVos> getStatementVos() {
        return statementVos;
    }

    public void setStatementVos(List<ClaimStatementVos> statementVos) {
        this.statementVos = statementVos;
    }

    public List<ClaimTypeVos> getTypeVos() {
        return typeVos;
    }

    public void setTypeVos(List<ClaimTypeVos> typeVos) {
        this.typeVos = typeVos;
    }

    /**
     * Re-assigns the same empty values the field initializers already give the strings, and
     * creates both lists; setters can later store null into any of them.
     */
    public ClaimStatement() {
        statementVos = new ArrayList<>();
        typeVos = new ArrayList<>();
        notice = "";
        popupPoints = "";
        isShowHospital = "";
    }

    public PreLossShowHospital getPreShowButtonVo() {
        return preShowButtonVo;
    }

    public void setPreShowButtonVo(PreLossShowHospital preShowButtonVo) {
        this.preShowButtonVo = preShowButtonVo;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPopupPoints() {
        return popupPoints;
    }

    public void setPopupPoints(String popupPoints) {
        this.popupPoints = popupPoints;
    }

    public String getIsShowHospital() {
        return isShowHospital;
    }

    public void setIsShowHospital(String isShowHospital) {
        this.isShowHospital = isShowHospital;
    }
}
