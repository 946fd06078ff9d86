/*
 * Holds a serializable list of policy entries plus page-level display data. The outer object
 * carries the entry list, an advert page type string and a pop-up document. Each nested entry
 * bundles one policy's numbers, insured person, a permission flag, insurance name, end date and
 * client id. Only the list goes through accessors; the other outer fields are public and are read
 * or written directly.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

public class PreAuthorizePolicyList implements Serializable {
    private List<ContentBean> content;
    /**
     * Starts as the empty string, so it reads non-null until something assigns null.
     */
    public String advertPageType = "";
    /**
     * Has no default, so it stays null unless assigned.
     */
    public PreAuthPopUpDocument popUpDocument;

    /**
     * The two constants hold 1 and 2. doctorTypePermission is a primitive int, so an entry that
     * never has it set reads 0 and matches neither.
     */
    public static final int DOCTOR_TYPE_PERMI_HAVE = 1;

    public static final int DOCTOR_TYPE_PERMI_NOT_HAVE = 2;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String policyNo;
        private String subPolicyNo;
        private String insurantName;
        private int doctorTypePermission;
        private String insuranceName;
        private String endDate;
        private String insurantClientId;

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

        public String getInsurantName() {
            return insurantName;
        }

        public void setInsurantName(String insurantName) {
            this.insurantName = insurantName;
        }

        public int getDoctorTypePermission() {
            return doctorTypePermission;
        }

        public void setDoctorTypePermission(int doctorTypePermission) {
            this.doctorTypePermission = doctorTypePermission;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getInsurantClientId() {
            return insurantClientId;
        }

        public void setInsurantClientId(String insurantClientId) {
            this.insurantClientId = insurantClientId;
        }
    }
}
