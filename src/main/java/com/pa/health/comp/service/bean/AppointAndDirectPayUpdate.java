/*
 * Carries the detail of one appointment or direct-pay record, wrapped in a single nested value
 * object. The outer class holds only that object and two constants. Every detail field lives in
 * UpdateDetailVoBean, which stores each value exactly as set. Almost every field is a string, so
 * dates, times and flags keep whatever text format the source used. The two constants give the yes
 * and no words that the accident flag is meant to hold.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * 输入预约和直付基本信息更新用于返回数据
 */

public class AppointAndDirectPayUpdate implements Serializable {


    /**
     * Fixed stream version, so serialized instances stay readable while the field layout stays
     * compatible. Changing it makes forms serialized earlier fail to load.
     */
    private static final long serialVersionUID = 2583535525436338436L;

    /**
     * Word for the no case of UpdateDetailVoBean.isAccident. The bean never checks the value
     * itself, so comparing with equals is left to callers.
     */
    public static  final String NO_ACCIDENT =  "否";//否
    /**
     * Word for the yes case of isAccident; compare with equals, not ==.
     */
    public static  final String IS_ACCIDENT =  "是";//是
    /**
     * Null until setUpdateDetailVo is called, so readers of the detail must check it first.
     */
    private UpdateDetailVoBean updateDetailVo;

    public UpdateDetailVoBean getUpdateDetailVo() {
        return updateDetailVo;
    }

    public void setUpdateDetailVo(UpdateDetailVoBean updateDetailVo) {
        this.updateDetailVo = updateDetailVo;
    }

    /**
     * Flat value object for one record. Every field starts null except the progress int, which
     * starts at 0.
     */
    public static class UpdateDetailVoBean implements Serializable{

        /**
         * Version id of its own, kept apart from the outer class's id, because the nested class is
         * serialized as a separate type.
         */
        private static final long serialVersionUID = 3472956129548473911L;
        private String appointDate;
        private String appointOrDirectPayNo;
        /**
         * Progress is the one int field here; all the others are strings. It reads 0 both before
         * any set and when a real progress of 0 is stored, so the two cases look the same.
         */
        private int appointOrDirectPayProgress;
        /**
         * Display name for the progress. It is not derived from the int, so the two can disagree
         * if they are set separately.
         */
        private String appointOrDirectPayProgressName;
        private String appointOrDirectPayTypeName;
        private String appointOrDirectPayHosDeptName;
        private String hospitalName;
        private String hospitalAddress;
        /**
         * The lower-case p is repeated in getHospitalphone and setHospitalphone, so a rename must
         * change all three together.
         */
        private String hospitalphone;
        private String dateInPatient;
        /**
         * This flag, like isWeekOpen, is stored as text rather than a boolean, and no format is
         * enforced.
         */
        private String isDirectPay;
        private String isWeekOpen;
        private String tips;
        private String contaName;
        private String contaMobileNo;
        private String diseaseName;
        private String diseaseFeature;
        /**
         * Date kept as text; nothing here parses or checks it.
         */
        private String earliestOnsetDate;
        /**
         * Meant to hold IS_ACCIDENT or NO_ACCIDENT, but any string, including null, is accepted.
         */
        private String isAccident;
        private String content;
        /**
         * Time is kept apart from appointDate; joining the two is left to the caller.
         */
        private String appointTime;
        private String appointTypeCode;
        /**
         * Reason text kept separate from isAccident. Nothing ties a value here to the flag being
         * IS_ACCIDENT.
         */
        private String accidentReason;

        public String getAccidentReason() {
            return accidentReason;
        }

        public void setAccidentReason(String accidentReason) {
            this.accidentReason = accidentReason;
        }

        public String getAppointOrDirectPayNo() {
            return appointOrDirectPayNo;
        }

        public void setAppointOrDirectPayNo(String appointOrDirectPayNo) {
            this.appointOrDirectPayNo = appointOrDirectPayNo;
        }

        public int getAppointOrDirectPayProgress() {
            return appointOrDirectPayProgress;
        }

        public void setAppointOrDirectPayProgress(int appointOrDirectPayProgress) {
            this.appointOrDirectPayProgress = appointOrDirectPayProgress;
        }

        public String getAppointOrDirectPayProgressName() {
            return appointOrDirectPayProgressName;
        }

        public void setAppointOrDirectPayProgressName(String appointOrDirectPayProgressName) {
            this.appointOrDirectPayProgressName = appointOrDirectPayProgressName;
        }

        public String getAppointOrDirectPayTypeName() {
            return appointOrDirectPayTypeName;
        }

        public void setAppointOrDirectPayTypeName(String appointOrDirectPayTypeName) {
            this.appointOrDirectPayTypeName = appointOrDirectPayTypeName;
        }

        public String getAppointOrDirectPayHosDeptName() {
            return appointOrDirectPayHosDeptName;
        }

        public void setAppointOrDirectPayHosDeptName(String appointOrDirectPayHosDeptName) {
            this.appointOrDirectPayHosDeptName = appointOrDirectPayHosDeptName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getHospitalAddress() {
            return hospitalAddress;
        }

        public void setHospitalAddress(String hospitalAddress) {
            this.hospitalAddress = hospitalAddress;
        }

        public String getHospitalphone() {
            return hospitalphone;
        }

        public void setHospitalphone(String hospitalphone) {
            this.hospitalphone = hospitalphone;
        }

        public String getDateInPatient() {
            return dateInPatient;
        }

        public void setDateInPatient(String dateInPatient) {
            this.dateInPatient = dateInPatient;
        }

        public String getIsDirectPay() {
            return isDirectPay;
        }

        public void setIsDirectPay(String isDirectPay) {
            this.isDirectPay = isDirectPay;
        }

        public String getIsWeekOpen() {
            return isWeekOpen;
        }

        public void setIsWeekOpen(String isWeekOpen) {
            this.isWeekOpen = isWeekOpen;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getContaName() {
            return contaName;
        }

        public void setContaName(String contaName) {
            this.contaName = contaName;
        }

        public String getContaMobileNo() {
            return contaMobileNo;
        }

        public void setContaMobileNo(String contaMobileNo) {
            this.contaMobileNo = contaMobileNo;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getDiseaseFeature() {
            return diseaseFeature;
        }

        public void setDiseaseFeature(String diseaseFeature) {
            this.diseaseFeature = diseaseFeature;
        }

        public String getEarliestOnsetDate() {
            return earliestOnsetDate;
        }

        public void setEarliestOnsetDate(String earliestOnsetDate) {
            this.earliestOnsetDate = earliestOnsetDate;
        }

        public String getIsAccident() {
            return isAccident;
        }

        public void setIsAccident(String isAccident) {
            this.isAccident = isAccident;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAppointDate() {
            return appointDate;
        }

        public void setAppointDate(String appointDate) {
            this.appointDate = appointDate;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(String appointTime) {
            this.appointTime = appointTime;
        }

        public String getAppointTypeCode() {
            return appointTypeCode;
        }

        public void setAppointTypeCode(String appointTypeCode) {
            this.appointTypeCode = appointTypeCode;
        }

    }
}
