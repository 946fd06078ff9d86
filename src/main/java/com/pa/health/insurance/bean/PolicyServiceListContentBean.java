/*
 * Serializable row of the policy services list. type is an int code, and the other fields are read
 * according to it. The text fields stay null until set. type defaults to 0, which is none of the
 * listed codes, and group defaults to false.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One service of a policy in the policy services list (surrender, e-invoice, customer details,
 * pre-claim, supplementary health inform).
 */
public class PolicyServiceListContentBean implements Serializable {
    /** 1 surrender, 2 e-invoice, 3 customer details change, 6 pre-claim, 7 supplementary inform. */
    private int type;
    private String title;
    private String policyPic;
    private String policyDesc;
    /** A number as text; for type 7 the count still to be supplied. */
    private String status;
    private String statusName;
    /** The page of types 2, 3 and 6. */
    private String invoiceUrl;
    /**
     * Returned as stored rather than copied, and null until set.
     */
    private List<String> tags;
    /** The product of the policy, for tracking. */
    private String insId;
    private String insuranceCode;
    private String insuranceName;
    private String insPlanId;
    private String insPlanName;
    /** A group policy. */
    private boolean group;

    public int getType() {
        return type;
    }

    /**
     * Any int is stored; codes other than 1, 2, 3, 6 and 7 have no meaning given here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPolicyPic() {
        return policyPic;
    }

    public void setPolicyPic(String policyPic) {
        this.policyPic = policyPic;
    }

    public String getPolicyDesc() {
        return policyDesc;
    }

    public void setPolicyDesc(String policyDesc) {
        this.policyDesc = policyDesc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Kept as text, so a count must be parsed first; for example, "2" on a type 7 row means two
     * items are still to be supplied.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsPlanId() {
        return insPlanId;
    }

    public void setInsPlanId(String insPlanId) {
        this.insPlanId = insPlanId;
    }

    public String getInsPlanName() {
        return insPlanName;
    }

    public void setInsPlanName(String insPlanName) {
        this.insPlanName = insPlanName;
    }

    /**
     * Follows the is-prefix bean convention for booleans, so the property name is group.
     */
    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }
}
