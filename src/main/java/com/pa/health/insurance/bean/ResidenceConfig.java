/*
 * Serializable settings for showing a place of residence: a show flag, a name and an explanation,
 * plus a second flag with a title and detailed text for that explanation. All are plain accessors
 * without checks.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class ResidenceConfig implements Serializable {
    /**
     * Fixed so that serialized instances stay readable while the fields keep their names and
     * types.
     */
    private static final long serialVersionUID = -1051059875598289430L;
    /**
     * 是否显示居住地
     **/
    private int isShowResidence;
    /**
     * 居住地说明
     **/
    private String residenceExplain;
    /**
     * 居住地名称
     **/
    private String residenceName;
    /**
     * 居住地是否显示说明内容
     **/
    private String isShowChangeResidence;
    /**
     * 居住地说明字段value(具体说明)
     **/
    private String changeResidenceContent;
    /**
     * 居住地说明字段值Desc(标题)
     **/
    private String changeResidence;

    /**
     * An int flag that defaults to 0 when never set, whereas isShowChangeResidence is a String
     * that defaults to null, so the two flags must be tested differently.
     */
    public int getIsShowResidence() {
        return isShowResidence;
    }

    public void setIsShowResidence(int isShowResidence) {
        this.isShowResidence = isShowResidence;
    }

    public String getResidenceExplain() {
        return residenceExplain;
    }

    public void setResidenceExplain(String residenceExplain) {
        this.residenceExplain = residenceExplain;
    }

    public String getResidenceName() {
        return residenceName;
    }

    public void setResidenceName(String residenceName) {
        this.residenceName = residenceName;
    }

    /**
     * Returns the raw String flag, possibly null; no conversion to a number or a boolean is done
     * here.
     */
    public String getIsShowChangeResidence() {
        return isShowChangeResidence;
    }

    public void setIsShowChangeResidence(String isShowChangeResidence) {
        this.isShowChangeResidence = isShowChangeResidence;
    }

    public String getChangeResidenceContent() {
        return changeResidenceContent;
    }

    public void setChangeResidenceContent(String changeResidenceContent) {
        this.changeResidenceContent = changeResidenceContent;
    }

    public String getChangeResidence() {
        return changeResidence;
    }

    public void setChangeResidence(String changeResidence) {
        this.changeResidence = changeResidence;
    }
}
