/*
 * Holds the data of a four-step pre-authorization application, with one Serializable holder per
 * step and a Submit holder that wraps a PreAuthorizationApply. Every step class extends the
 * private PreStep base, so each one also carries a doctorType int alongside its own fields.
 * PreStep2 turns its chosen detail items into bracketed list strings through getSubmitParamName
 * and getSubmitParamCode. PreStep3 strips spaces from the case image ids whenever they are read.
 * The outer object and all its holders are Serializable, so the whole application can be passed
 * around as one value.
 */
package com.pa.health.comp.service.bean;

import android.text.TextUtils;

import com.pa.health.lib.common.bean.PreAuthorizePolicyList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预授权申请制件流. 包含四个步骤
 *      (step1)选择预授权保单
 *      (step2)预授权类型及细项
 *      (step3)医院信息、就诊日期、病历
 *      (step4)医疗病情
 */
public class PreAutApplySubmit implements Serializable{
    public static final String PARAM_SUBMIT="param_submit";
    /**
     * Each step holder starts null and changes only through its setter, so code that reads a step
     * the user may not have reached must check for null first.
     */
    private PreStep1 preStep1;
    private PreStep2 preStep2;
    private PreStep3 preStep3;
    private PreStep4 preStep4;
    /**
     * Wraps the PreAuthorizationApply bean; it stays null until setSubmit is called.
     */
    private Submit submit;

    /**
     * 选择预授权保单
     */
    public static final class PreStep1 extends PreStep {
        /**
         * Policy bean from the shared library, kept as given; it is null until a policy is set.
         */
        private PreAuthorizePolicyList.ContentBean policy; //保单

        public PreAuthorizePolicyList.ContentBean getPolicy() {
            return policy;
        }

        public void setPolicy(PreAuthorizePolicyList.ContentBean policy) {
            this.policy = policy;
        }
    }

    /**
     * 预授权类型及细项
     */
    public static final class PreStep2 extends PreStep {
        /**
         * The display text and its code are stored separately, and nothing here keeps the two in
         * step, so callers must set both together.
         */
        private String preAuthorizationType; //预授权类型
        private String preAuthorizationTypeCode; //预授权类型CODE
        // 预授权细项
        private List<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean> preAuthorizationTypeItmeBeanList;
        public String getPreAuthorizationType() {
            return preAuthorizationType;
        }
        public void setPreAuthorizationType(String preAuthorizationType) {
            this.preAuthorizationType = preAuthorizationType;
        }
        public List<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean> getPreAuthorizationTypeItmeBeanList() {
            return preAuthorizationTypeItmeBeanList;
        }
        public void setPreAuthorizationTypeItmeBeanList(
            List<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean> preAuthorizationTypeItmeBeanList) {
            this.preAuthorizationTypeItmeBeanList = preAuthorizationTypeItmeBeanList;
        }

        public String getPreAuthorizationTypeCode() {
            return preAuthorizationTypeCode;
        }

        public void setPreAuthorizationTypeCode(String preAuthorizationTypeCode) {
            this.preAuthorizationTypeCode = preAuthorizationTypeCode;
        }

        /**
         * 获取[预授权细项]需提交的名称数据
         */
        public String getSubmitParamName(){
            // Collects each item's name in list order; a null name is kept and shows up as the
            // text "null" in the result.
            List<String> itmeList = new ArrayList<>();
            if(preAuthorizationTypeItmeBeanList!=null){
                for(PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean bean:preAuthorizationTypeItmeBeanList){
                    itmeList.add(bean.getPreAuthorizationTypeItmeName());
                }
            }
            // ArrayList.toString gives a bracketed, comma-and-space separated form, so items named
            // A and B give "[A, B]".
            if(itmeList.size()>0){
                return itmeList.toString();
            }
            // A null item list and an empty one both return the empty string, never "[]".
            return "";
        }

        /**
         * 获取[预授权细项]需提交的Code数据
         */
        public String getSubmitParamCode(){
            // Same walk as getSubmitParamName, but it takes each item's code, so codes 01 and 02
            // give "[01, 02]".
            List<String> itmeList = new ArrayList<>();
            if(preAuthorizationTypeItmeBeanList!=null){
                for(PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean bean:preAuthorizationTypeItmeBeanList){
                    itmeList.add(bean.getPreAuthorizationTypeItmeCode());
                }
            }
            if(itmeList.size()>0){
                return itmeList.toString();
            }
            // A null or empty item list gives "" here as well, so the name and code strings are
            // either both empty or both bracketed.
            return "";
        }
    }

    /**
     * 医院信息、就诊日期、病历
     */
    public static final class PreStep3 extends PreStep {
        /**
         * These match the 1/2 numbering in the isApplyDirectPay comment.
         */
        public final static int APPLY_DIRECT_PAY_YES = 1;
        public final static int APPLY_DIRECT_PAY_NO = 2;

        private String caseImageIds; //病例文件id集合
        private String hospitalId; //医院id
        private String hospitalName; //医院名称
        private String hosCountryId; //	目前所在国家/地区ID
        private String hosCountryName; //	目前所在国家/地区ID名称
        private String hosCityId; //	城市id
        private String hosCityName; //	城市名称
        private String otherSupplementInfo; //不在上述范围的请提供相关信息
        private String hosDept; //科室
        private String hosDeptCode; //科室Code
        private String dateInPatient; //打算入住日期
        /**
         * As an int it reads 0 until set, which is neither APPLY_DIRECT_PAY_YES nor
         * APPLY_DIRECT_PAY_NO.
         */
        private int isApplyDirectPay; //是否需要在社保平台申请直接赔付(1:是，2：否)
        private String contactName; //联系人姓名
        private String contactMobile; //联系人手机号
        /**
         * Starts false; only setShowTips changes it.
         */
        private boolean isShowTips = false;
        public String getCaseImageIds() {
            // Removes every space, not just the outer ones, so "1, 2, 3" reads back as "1,2,3". A
            // null or empty value is returned unchanged, and the stored field itself is never
            // rewritten.
            if (!TextUtils.isEmpty(caseImageIds)) {
                return caseImageIds.replace(" ", "");
            }
            return caseImageIds;
        }

        public void setCaseImageIds(String caseImageIds) {
            this.caseImageIds = caseImageIds;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }
        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }
        public String getHosCountryId() {
            return hosCountryId;
        }
        public void setHosCountryId(String hosCountryId) {
            this.hosCountryId = hosCountryId;
        }
        public String getHosCountryName() {
            return hosCountryName;
        }
        public void setHosCountryName(String hosCountryName) {
            this.hosCountryName = hosCountryName;
        }
        public String getHosCityId() {
            return hosCityId;
        }
        public void setHosCityId(String hosCityId) {
            this.hosCityId = hosCityId;
        }
        public String getHosCityName() {
            return hosCityName;
        }
        public void setHosCityName(String hosCityName) {
            this.hosCityName = hosCityName;
        }
        public String getOtherSupplementInfo() {
            return otherSupplementInfo;
        }
        public void setOtherSupplementInfo(String otherSupplementInfo) {
            this.otherSupplementInfo = otherSupplementInfo;
        }

        public String getHosDept() {
            return hosDept;
        }
        public void setHosDept(String hosDept) {
            this.hosDept = hosDept;
        }

        public String getHosDeptCode() {
            return hosDeptCode;
        }
        public void setHosDeptCode(String hosDeptCode) {
            this.hosDeptCode = hosDeptCode;
        }
        public String getDateInPatient() {
            return dateInPatient;
        }
        public void setDateInPatient(String dateInPatient) {
            this.dateInPatient = dateInPatient;
        }

        public int getIsApplyDirectPay() {
            return isApplyDirectPay;
        }

        public void setIsApplyDirectPay(int isApplyDirectPay) {
            this.isApplyDirectPay = isApplyDirectPay;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }
        public String getContactMobile() {
            return contactMobile;
        }
        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public boolean isShowTips() {
            return isShowTips;
        }

        public void setShowTips(boolean showTips) {
            isShowTips = showTips;
        }
    }

    /**
     * 医疗病情
     */
    public static final class PreStep4 extends PreStep {
        /**
         * YES and NO are 1 and 2, the same numbering that PreStep3 uses for direct pay.
         */
        public final static int YES = 1;
        public final static int NO = 2;
        private String diseaseName; //疾病名称
        private String startDiseaseDate; //发病时间
        private String accidentReason; //意外事故原因描述
        /**
         * Stored as an int that reads 0 until set, while isAccident below is kept as a String, so
         * the two flags are compared in different ways.
         */
        private int isFirstApplicationOnset; //是否首次申请本次发病医疗
        private String isAccident; //是否属于意外事故
        private String selfRecount;  // 自费原因
        private String selfRecountCode;  // 自费原因Code
        private String selfRecountOther;  // 其他自费原因描述


        public String getAccidentReason() {
            return accidentReason;
        }

        public void setAccidentReason(String accidentReason) {
            this.accidentReason = accidentReason;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getSelfRecount() {
            return selfRecount;
        }

        public void setSelfRecount(String selfRecount) {
            this.selfRecount = selfRecount;
        }

        public String getSelfRecountCode() {
            return selfRecountCode;
        }

        public void setSelfRecountCode(String selfRecountCode) {
            this.selfRecountCode = selfRecountCode;
        }

        public String getSelfRecountOther() {
            return selfRecountOther;
        }

        public void setSelfRecountOther(String selfRecountOther) {
            this.selfRecountOther = selfRecountOther;
        }

        public String getStartDiseaseDate() {
            return startDiseaseDate;
        }

        public void setStartDiseaseDate(String startDiseaseDate) {
            this.startDiseaseDate = startDiseaseDate;
        }

        public int getIsFirstApplicationOnset() {
            return isFirstApplicationOnset;
        }

        public void setIsFirstApplicationOnset(int isFirstApplicationOnset) {
            this.isFirstApplicationOnset = isFirstApplicationOnset;
        }

        public String getIsAccident() {
            return isAccident;
        }

        public void setIsAccident(String isAccident) {
            this.isAccident = isAccident;
        }
    }

    /**
     * 提交
     */
    public static final class Submit implements Serializable{
        /**
         * Null until set; the getter returns the held reference itself.
         */
        private PreAuthorizationApply preAuthorizationApply;

        public PreAuthorizationApply getPreAuthorizationApply() {
            return preAuthorizationApply;
        }

        public void setPreAuthorizationApply(PreAuthorizationApply preAuthorizationApply) {
            this.preAuthorizationApply = preAuthorizationApply;
        }
    }

    /**
     * The step getters return the stored holder itself, so setting fields on a returned step
     * changes this object directly.
     */
    public PreStep1 getPreStep1() {
        return preStep1;
    }

    public void setPreStep1(PreStep1 preStep1) {
        this.preStep1 = preStep1;
    }

    public PreStep2 getPreStep2() {
        return preStep2;
    }

    public void setPreStep2(PreStep2 preStep2) {
        this.preStep2 = preStep2;
    }

    public PreStep3 getPreStep3() {
        return preStep3;
    }

    public void setPreStep3(PreStep3 preStep3) {
        this.preStep3 = preStep3;
    }

    public PreStep4 getPreStep4() {
        return preStep4;
    }

    public void setPreStep4(PreStep4 preStep4) {
        this.preStep4 = preStep4;
    }

    public Submit getSubmit() {
        return submit;
    }

    public void setSubmit(Submit submit) {
        this.submit = submit;
    }

    /**
     * Private base class for the four step holders. Because it is Serializable, every subclass is
     * Serializable too.
     */
    private static abstract class PreStep implements Serializable{
        /**
         * Reads 0 until set; every step carries its own copy, so one step's value does not update
         * another's.
         */
        private int doctorType;
        public int getDoctorType() {
            return doctorType;
        }

        public void setDoctorType(int doctorType) {
            this.doctorType = doctorType;
        }
    }
}
