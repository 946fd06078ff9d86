/*
 * Wraps the detail of one claim appeal: who made it, which document and policy, when it started,
 * its status, and a tip. It also carries the appeal's images, held two ways. A flat imageList sits
 * beside claimsImageInfos, a list of holders that each carry their own image list, and nothing
 * here keeps the two in step. appealStatus is text meant to match APPEAL or COMPLETE; the class
 * defines both values but never compares against them itself.
 */
package com.pa.health.comp.service.bean;

import com.cylevo.bean.ImageInfo;

import java.io.Serializable;
import java.util.List;

public class ClaimAppealDetail implements Serializable {

    /**
     * Compare with appealStatus using equals. A status equal to neither constant is still stored
     * as given.
     */
    public static final String APPEAL = "1";//申诉中
    public static final String COMPLETE = "2";//申诉完成
    private AppealInfosBean appealInfo;

    public AppealInfosBean getAppealInfo() {
        return appealInfo;
    }

    public void setAppealInfo(AppealInfosBean appealInfo) {
        this.appealInfo = appealInfo;
    }

    public static class AppealInfosBean implements Serializable {

        private String appealStartTime;
        private String insurantName;
        private String appealName;
        private String docuNo;
        private String policyNo;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        private String tip;
        private String appealStatus;

        /**
         * Grouped images, one ClaimImageHolder per group; null until set.
         */
        private List<ClaimImageHolder> claimsImageInfos;
        /**
         * Flat image list, set independently of claimsImageInfos.
         */
        private List<ImageInfo> imageList;

        public String getDocuNo() {
            return docuNo;
        }

        public void setDocuNo(String docuNo) {
            this.docuNo = docuNo;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public String getAppealStartTime() {
            return appealStartTime;
        }

        public void setAppealStartTime(String appealStartTime) {
            this.appealStartTime = appealStartTime;
        }

        public String getAppealName() {
            return appealName;
        }

        public void setAppealName(String appealName) {
            this.appealName = appealName;
        }


        public String getInsurantName() {
            return insurantName;
        }

        public void setInsurantName(String insurantName) {
            this.insurantName = insurantName;
        }

        public String getAppealStatus() {
            return appealStatus;
        }

        public void setAppealStatus(String appealStatus) {
            this.appealStatus = appealStatus;
        }

        public List<ClaimImageHolder> getClaimsImageInfos() {
            return claimsImageInfos;
        }

        public void setClaimsImageInfos(List<ClaimImageHolder> claimsImageInfos) {
            this.claimsImageInfos = claimsImageInfos;
        }

        public List<ImageInfo> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageInfo> imageList) {
            this.imageList = imageList;
        }

        /**
         * Has a getter but no setter or constructor, so ordinary calls cannot fill imageInfos. It
         * reads null unless the private field is written directly.
         */
        public static class ClaimImageHolder implements Serializable {

            private List<ImageInfo> imageInfos;

            public List<ImageInfo> getImageInfos() {
                return imageInfos;
            }
        }
    }

}
