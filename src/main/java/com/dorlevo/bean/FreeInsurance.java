/*
 * Serializable data holder for one free-insurance offer: ten String fields, each read and written
 * through a plain getter and setter that neither checks nor converts the value.
 */
package com.dorlevo.bean;

import java.io.Serializable;

/**
 * The free insurance (red packet) offered on the running home page: status "2"/"3" means it was
 * taken, and the policy fields lead to its detail; otherwise routeUrl leads to the offer.
 */
public class FreeInsurance implements Serializable {

    private String title;
    /**
     * Held as text rather than a number, and null until setStatus is called.
     */
    private String status;
    /**
     * policyId, policyNo, subPolicyNo and orderNo are independent strings; nothing here ties one
     * to another or requires them to be set together.
     */
    private String policyId;
    private String policyNo;
    private String subPolicyNo;
    private String orderNo;
    private String insuranceName;
    private String insurantName;
    private String insurantClientId;
    /**
     * Stored exactly as given; nothing here checks that it is a well-formed URL or that it is set
     * when the offer has not been taken.
     */
    private String routeUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, null included, with no check against the status values named in the
     * class comment.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getSubPolicyNo() {
        return subPolicyNo;
    }

    public void setSubPolicyNo(String subPolicyNo) {
        this.subPolicyNo = subPolicyNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    public String getInsurantClientId() {
        return insurantClientId;
    }

    public void setInsurantClientId(String insurantClientId) {
        this.insurantClientId = insurantClientId;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }
}
