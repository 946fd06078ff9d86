/*
 * Holds the detail view of one pre-authorization: top and bottom tips, type and item names,
 * hospital and department, admission and effective dates, contact details, a progress code with
 * its name, disease data, a list of PreMdcBean condition rows and a list of ImageBean case images.
 * The yes/no facts use different types: isApplyDirectPay is a String, while
 * isPassedApplyDirectPay, isAccident and isFirstApplicationOnset are ints. PreMdcBean keeps its
 * own first-application flag as a String. Strings and lists are null until set, and ints are 0
 * until set.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预授权申请详情
 */
public class PreAuthorizationDetail implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized detail objects compatible as long as it stays
     * unchanged.
     */
    private static final long serialVersionUID = -1722510646725361465L;
    private String preAuthorizationNo;  //预授权编号
    private String preAuthorizationTips;  // 顶部提示
    private String preAuthorizationTypeName;  //预授权类型
    private String preAuthorizationItemName;  //预授权细项
    /**
     * startDiseaseDate and diseaseName also exist on each PreMdcBean row; the class does not keep
     * the top-level values in step with those rows.
     */
    private String startDiseaseDate;  //开始时间
    private String hospitalAddress;  //医院地址
    private String hospitalName;  //医院名称
    private String hosDeptName;  //科室名称
    /**
     * A String flag, unlike the int isPassedApplyDirectPay and PreStep3's int, so it must be
     * compared as text.
     */
    private String isApplyDirectPay;  //是否直赔
    private String dateInPatient;  //日期住院
    private String contactName;  //联系人名字
    private String contactMobile;  //联系人电话
    private String preAuthorizationProgressName;  // 进度状态名称
    /**
     * The int code and preAuthorizationProgressName are set separately; the class never derives
     * the name from the code.
     */
    private int preAuthorizationProgress;  // 进度状态
    private String effectDate;  // 生效日期
    private String selfRecount;  // 自费原因
    private String diseaseName;  // 疾病名
    private String bottomTips; //底部提示信息
    private String cancelReason; //无法申请原因
    /**
     * Both lists are null, not empty, when absent, so a caller must check for null before
     * iterating.
     */
    private List<PreMdcBean> preMdc;  // 医疗病情
    private List<ImageBean> preCaseImages;  // 病历列表
    /**
     * These int flags read 0 until set; no constants in this class name their values.
     */
    private int isAccident;
    private int isFirstApplicationOnset;
    /**
     * Uses 1 for yes and 2 for no, per its comment; 0 means the value was never set.
     */
    private int isPassedApplyDirectPay;  // 是否直赔[1:是 2:否]


    public String getPreAuthorizationNo() {
        return preAuthorizationNo;
    }

    public void setPreAuthorizationNo(String preAuthorizationNo) {
        this.preAuthorizationNo = preAuthorizationNo;
    }

    public String getPreAuthorizationTips() {
        return preAuthorizationTips;
    }

    public void setPreAuthorizationTips(String preAuthorizationTips) {
        this.preAuthorizationTips = preAuthorizationTips;
    }

    public String getPreAuthorizationTypeName() {
        return preAuthorizationTypeName;
    }

    public void setPreAuthorizationTypeName(String preAuthorizationTypeName) {
        this.preAuthorizationTypeName = preAuthorizationTypeName;
    }

    public String getPreAuthorizationItemName() {
        return preAuthorizationItemName;
    }

    public void setPreAuthorizationItemName(String preAuthorizationItemName) {
        this.preAuthorizationItemName = preAuthorizationItemName;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHosDeptName() {
        return hosDeptName;
    }

    public void setHosDeptName(String hosDeptName) {
        this.hosDeptName = hosDeptName;
    }

    public String getIsApplyDirectPay() {
        return isApplyDirectPay;
    }

    public void setIsApplyDirectPay(String isApplyDirectPay) {
        this.isApplyDirectPay = isApplyDirectPay;
    }

    public String getDateInPatient() {
        return dateInPatient;
    }

    public void setDateInPatient(String dateInPatient) {
        this.dateInPatient = dateInPatient;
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

    public String getPreAuthorizationProgressName() {
        return preAuthorizationProgressName;
    }

    public void setPreAuthorizationProgressName(String preAuthorizationProgressName) {
        this.preAuthorizationProgressName = preAuthorizationProgressName;
    }

    public int getPreAuthorizationProgress() {
        return preAuthorizationProgress;
    }

    public void setPreAuthorizationProgress(int preAuthorizationProgress) {
        this.preAuthorizationProgress = preAuthorizationProgress;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    /**
     * Returns the held list reference, so changes made to it by a caller show up in this object.
     */
    public List<PreMdcBean> getPreMdc() {
        return preMdc;
    }

    public void setPreMdc(List<PreMdcBean> preMdc) {
        this.preMdc = preMdc;
    }

    public List<ImageBean> getPreCaseImages() {
        return preCaseImages;
    }

    public void setPreCaseImages(List<ImageBean> preCaseImages) {
        this.preCaseImages = preCaseImages;
    }

    public String getSelfRecount() {
        return selfRecount;
    }

    public void setSelfRecount(String selfRecount) {
        this.selfRecount = selfRecount;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getStartDiseaseDate() {
        return startDiseaseDate;
    }

    public void setStartDiseaseDate(String startDiseaseDate) {
        this.startDiseaseDate = startDiseaseDate;
    }

    public int getIsAccident() {
        return isAccident;
    }

    public void setIsAccident(int isAccident) {
        this.isAccident = isAccident;
    }

    public int getIsFirstApplicationOnset() {
        return isFirstApplicationOnset;
    }

    public void setIsFirstApplicationOnset(int isFirstApplicationOnset) {
        this.isFirstApplicationOnset = isFirstApplicationOnset;
    }

    public String getBottomTips() {
        return bottomTips;
    }

    public void setBottomTips(String bottomTips) {
        this.bottomTips = bottomTips;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * One medical-condition row. Its first-application flag is a String ("1" or "2"), while the
     * outer class uses an int, so the row flag must be compared with "1", not 1.
     */
    public static class PreMdcBean implements Serializable{
        private String diseaseName;  // 疾病名称
        private String startDiseaseDate;  // 发病日期
        private String isFirstApplicationOnset;  // 是否首次申请本次发病[1是 2否]

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getStartDiseaseDate() {
            return startDiseaseDate;
        }

        public void setStartDiseaseDate(String startDiseaseDate) {
            this.startDiseaseDate = startDiseaseDate;
        }

        public String getIsFirstApplicationOnset() {
            return isFirstApplicationOnset;
        }

        public void setIsFirstApplicationOnset(String isFirstApplicationOnset) {
            this.isFirstApplicationOnset = isFirstApplicationOnset;
        }
    }

    /**
     * This getter sits after the nested class but belongs to the outer bean, and it reads 0 when
     * the field was never set.
     */
    public int getIsPassedApplyDirectPay() {
        return isPassedApplyDirectPay;
    }

    public void setIsPassedApplyDirectPay(int isPassedApplyDirectPay) {
        this.isPassedApplyDirectPay = isPassedApplyDirectPay;
    }
}
