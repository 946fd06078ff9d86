/*
 * Describes one classification entry, the type held by the classifyList fields of
 * FloorImproveSecurityBean, InsuranceProductEvaluationBean and InsuranceProfessorBean. It holds an
 * int id, a name, a description, an image URL, three color strings and an int red-point value. It
 * is a plain holder with no validation.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

public class FloorItemBaseClassifyBean implements Serializable {
    /**
     * Defaults to 0 when unset. TabData, InsuranceEvaluationTab and InsuranceExpertTab each carry
     * a classifyId of the same int type.
     */
    private int classifyId;
    private  String classifyName;
    private  String classifyDescr;
    private  String classifyImgUrl;
    /**
     * The three colors are kept as strings and are neither parsed nor checked here, so a malformed
     * value only surfaces where it is used.
     */
    private  String classifyPointColor;
    private  String classifyUnpointColor;
    private  String classifyLineColor;
    /**
     * An int that stays 0 when no value is set.
     */
    private  int classifyRedPoint;

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyDescr() {
        return classifyDescr;
    }

    public void setClassifyDescr(String classifyDescr) {
        this.classifyDescr = classifyDescr;
    }

    public String getClassifyImgUrl() {
        return classifyImgUrl;
    }

    public void setClassifyImgUrl(String classifyImgUrl) {
        this.classifyImgUrl = classifyImgUrl;
    }

    public String getClassifyPointColor() {
        return classifyPointColor;
    }

    public void setClassifyPointColor(String classifyPointColor) {
        this.classifyPointColor = classifyPointColor;
    }

    public String getClassifyUnpointColor() {
        return classifyUnpointColor;
    }

    public void setClassifyUnpointColor(String classifyUnpointColor) {
        this.classifyUnpointColor = classifyUnpointColor;
    }

    public String getClassifyLineColor() {
        return classifyLineColor;
    }

    public void setClassifyLineColor(String classifyLineColor) {
        this.classifyLineColor = classifyLineColor;
    }

    public int getClassifyRedPoint() {
        return classifyRedPoint;
    }

    public void setClassifyRedPoint(int classifyRedPoint) {
        this.classifyRedPoint = classifyRedPoint;
    }
}
