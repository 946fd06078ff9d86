/*
 * Serializable bean holding link strings: a privacy agreement, a password-reset page and three
 * carrier contract pages, each with a getter and setter.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class ResourceUrlBean implements Serializable {
    /**
     * 隐私协议
     */
    private String onePrivacyUrl;

    private String forgetPwdUrl;
    /**
     * 移动合同
     */
    private String cmContractUrl;
    /**
     * 联通合同
     */
    private String cuContractUrl;
    /**
     * 电信合同
     */
    private String ctContractUrl;
    /**
     * Declared after the fields, which has no effect on serialization; keeping its value fixed
     * lets earlier serialized instances still load.
     */
    private static final long serialVersionUID = 1324646004127286225L;

    public String getOnePrivacyUrl() {
        return onePrivacyUrl;
    }

    public void setOnePrivacyUrl(String onePrivacyUrl) {
        this.onePrivacyUrl = onePrivacyUrl;
    }

    public String getForgetPwdUrl() {
        return forgetPwdUrl;
    }

    public void setForgetPwdUrl(String forgetPwdUrl) {
        this.forgetPwdUrl = forgetPwdUrl;
    }

    public String getCmContractUrl() {
        return cmContractUrl;
    }

    public void setCmContractUrl(String cmContractUrl) {
        this.cmContractUrl = cmContractUrl;
    }

    public String getCuContractUrl() {
        return cuContractUrl;
    }

    public void setCuContractUrl(String cuContractUrl) {
        this.cuContractUrl = cuContractUrl;
    }

    public String getCtContractUrl() {
        return ctContractUrl;
    }

    public void setCtContractUrl(String ctContractUrl) {
        this.ctContractUrl = ctContractUrl;
    }

    /**
     * Static because it only returns the class constant; it is not an instance property, and
     * static fields are not serialized.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
