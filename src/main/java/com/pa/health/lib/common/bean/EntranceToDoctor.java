/*
 * Serializable entry settings for the doctor-visit screen: display flags, page URLs, policy
 * numbers and lists of hospital-type and direct-pay options. Show flags are ints where 1 shows and
 * 0 hides a section, and they default to 0, so an unset flag hides its section. The two nested
 * option beans each pair a code with a display name, and both are Serializable, so the whole
 * object can be passed as one serialized value.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

public class EntranceToDoctor implements Serializable{


    private static final long serialVersionUID = 3173621075013124215L;

    /**
     * isSenior : 1
     * hospitalType : [{"hospitalTypeCode":"A","hospitalTypeName":"三级甲等"},{"hospitalTypeCode":"B","hospitalTypeName":"特色专科"},{"hospitalTypeCode":"C","hospitalTypeName":"其他专科"}]
     * directPayAndAppoint : [{"directPayAndAppointCode":"0","directPayAndAppointName":"是"},{"directPayAndAppointCode":"1","directPayAndAppointName":"否"}]
     * membershipCard : [{}]
     * preAuthorization : [{}]
     */

    private int isSenior;
    /**
     * Both page URLs have no default and stay null until set.
     */
    private String goodDoctorSeeDoctorInterfaceUrl;
    private String goodDoctorInquiryPreAuthorizeH5Url;
    private List<HospitalTypeBean> hospitalType;
    private List<DirectPayAndAppointBean> directPayAndAppoint;
    /**
     * Elements are typed as plain Object, so their content is untyped; the sample above shows
     * these lists holding empty objects.
     */
    private List<Object> membershipCard;
    private List<Object> preAuthorization;

    private int membershipCardShow = 0;// 会员卡 是否展示 1展示 0隐藏 默认是0
    private int preAuthorizationShow = 0;// 预授权 是否展示 1展示 0隐藏 默认是0
    private String claimsApplyNoticeUrl;// 立即申请链接
    private int claimsApplyShow = 0;// 理赔服务是否展示 1是展示 0是隐藏 默认是0

    /**
     * isSenior has no declared default, so an unset value reads as 0, while the sample above shows
     * 1.
     */
    public int getIsSenior() {
        return isSenior;
    }

    public void setIsSenior(int isSenior) {
        this.isSenior = isSenior;
    }

    // 投保单号
    private String policyNo;
    // 保单号
    private String subPolicyNo;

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

    public int getMembershipCardShow() {
        return membershipCardShow;
    }

    public void setMembershipCardShow(int membershipCardShow) {
        this.membershipCardShow = membershipCardShow;
    }

    public int getPreAuthorizationShow() {
        return preAuthorizationShow;
    }

    public void setPreAuthorizationShow(int preAuthorizationShow) {
        this.preAuthorizationShow = preAuthorizationShow;
    }

    public int getClaimsApplyShow() {
        return claimsApplyShow;
    }

    public void setClaimsApplyShow(int claimsApplyShow) {
        this.claimsApplyShow = claimsApplyShow;
    }

    public String getClaimsApplyNoticeUrl() {
        return claimsApplyNoticeUrl;
    }

    public void setClaimsApplyNoticeUrl(String claimsApplyNoticeUrl) {
        this.claimsApplyNoticeUrl = claimsApplyNoticeUrl;
    }

    public String getGoodDoctorSeeDoctorInterfaceUrl() {
        return goodDoctorSeeDoctorInterfaceUrl;
    }

    public void setGoodDoctorSeeDoctorInterfaceUrl(String goodDoctorSeeDoctorInterfaceUrl) {
        this.goodDoctorSeeDoctorInterfaceUrl = goodDoctorSeeDoctorInterfaceUrl;
    }

    public String getGoodDoctorInquiryPreAuthorizeH5Url() {
        return goodDoctorInquiryPreAuthorizeH5Url;
    }

    public void setGoodDoctorInquiryPreAuthorizeH5Url(String goodDoctorInquiryPreAuthorizeH5Url) {
        this.goodDoctorInquiryPreAuthorizeH5Url = goodDoctorInquiryPreAuthorizeH5Url;
    }

    // 是否开通预约门诊 0, 开通 1 没有开通
    private int goodDoctorInquiryPreAuthorize;

    /**
     * Codes run opposite to the show flags: 0 means opened and 1 means not opened, so an unset int
     * (0) reads as opened.
     */
    public int getGoodDoctorInquiryPreAuthorize() {
        return goodDoctorInquiryPreAuthorize;
    }

    public void setGoodDoctorInquiryPreAuthorize(int goodDoctorInquiryPreAuthorize) {
        this.goodDoctorInquiryPreAuthorize = goodDoctorInquiryPreAuthorize;
    }

    /**
     * Returns the stored list itself, null until set, so edits made by a caller change this
     * object's state.
     */
    public List<HospitalTypeBean> getHospitalType() {
        return hospitalType;
    }

    public void setHospitalType(List<HospitalTypeBean> hospitalType) {
        this.hospitalType = hospitalType;
    }

    public List<DirectPayAndAppointBean> getDirectPayAndAppoint() {
        return directPayAndAppoint;
    }

    public void setDirectPayAndAppoint(List<DirectPayAndAppointBean> directPayAndAppoint) {
        this.directPayAndAppoint = directPayAndAppoint;
    }

    public List<Object> getMembershipCard() {
        return membershipCard;
    }

    public void setMembershipCard(List<Object> membershipCard) {
        this.membershipCard = membershipCard;
    }

    public List<Object> getPreAuthorization() {
        return preAuthorization;
    }

    public void setPreAuthorization(List<Object> preAuthorization) {
        this.preAuthorization = preAuthorization;
    }

    /**
     * Pairs a letter code with a display name, as in the sample above.
     */
    public static class HospitalTypeBean implements Serializable{
        private static final long serialVersionUID = -7504925463685339204L;
        /**
         * hospitalTypeCode : A
         * hospitalTypeName : 三级甲等
         */

        private String hospitalTypeCode;
        private String hospitalTypeName;

        public String getHospitalTypeName() {
            return hospitalTypeName;
        }

        public void setHospitalTypeName(String hospitalTypeName) {
            this.hospitalTypeName = hospitalTypeName;
        }

        public String getHospitalTypeCode() {
            return hospitalTypeCode;
        }

        public void setHospitalTypeCode(String hospitalTypeCode) {
            this.hospitalTypeCode = hospitalTypeCode;
        }

        /**
         * Returns the display name, so any view that renders an item through toString shows the
         * name; a null name yields null.
         */
        @Override
        public String toString() {
            return hospitalTypeName;
        }
    }

    /**
     * Pairs a code with a display name, where the sample codes "0" and "1" are kept as strings
     * rather than numbers.
     */
    public static class DirectPayAndAppointBean implements Serializable{
        private static final long serialVersionUID = 9080857154107769382L;
        /**
         * directPayAndAppointCode : 0
         * directPayAndAppointName : 是
         */

        private String directPayAndAppointName;

        public String getDirectPayAndAppointName() {
            return directPayAndAppointName;
        }

        public void setDirectPayAndAppointName(String directPayAndAppointName) {
            this.directPayAndAppointName = directPayAndAppointName;
        }

        public String getDirectPayAndAppointCode() {
            return directPayAndAppointCode;
        }

        public void setDirectPayAndAppointCode(String directPayAndAppointCode) {
            this.directPayAndAppointCode = directPayAndAppointCode;
        }

        /**
         * Declared below its accessors; its place in the source does not change how it is read or
         * written.
         */
        private String directPayAndAppointCode;
    }
}
