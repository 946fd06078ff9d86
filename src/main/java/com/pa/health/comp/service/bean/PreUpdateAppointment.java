/*
 * Holds, in one flat serializable bean, the data for changing an existing appointment or
 * direct-pay record. policyNo, subPolicyNo and preengagementNo identify the record. The other
 * fields repeat the hospital, time, contact, accident and illness answers that the step beans keep
 * per step, under a few different names. Every value is a String except doctorType and
 * appointOrDirectPayProgress, and nothing is validated.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

/**
 * <p>直接赔付类 - 修改预约</p>
 *
 */
public class PreUpdateAppointment implements Serializable {
  /**
   * A fixed serialVersionUID lets data serialized earlier still deserialize after recompiling;
   * changing this number makes that old data fail with InvalidClassException.
   */
  private static final long serialVersionUID = 8439921886024152681L;

  /**
   * The Chinese words for yes and no, given as String constants so they can be compared with the
   * String isAccident field.
   */
  public static final String IS_ACCIDENT = "是";
  public static final String NO_ACCIDENT = "否";

  /**
   * Int like the step beans' doctorType, and 0 until set.
   */
  private int doctorType;
  private String policyNo; // 被保险人保单号
  private String subPolicyNo; // 被保险人子保单号
  private String preengagementNo;// 预约/直接赔付流水号
  private String appointTypeCode; // 预约方式code
  private String hospitalId; // 医院编码
  private String hospitalName; // 医院名称
  private String hosDept; // 就诊科室
  private String hosDeptCode;  //就诊科室code
  /**
   * The date and time are separate Strings with no format check, so callers must join and parse
   * them consistently.
   */
  private String appointDate; // 预约日期
  private String appointTime; // 预约时间
  private String contactName; // 就诊人姓名
  /**
   * The step beans call this value contactMobile, so copying between them needs the name mapped by
   * hand.
   */
  private String contactPhone; // 就诊人电话
  /**
   * isDirectPay and isAccident are Strings, so tests against constants such as IS_ACCIDENT need
   * equals; == would compare references.
   */
  private String isDirectPay; // 是否直接赔付
  private String isAccident; // 是否意外
  private String accidentReason; // 事故原因
  /**
   * The step beans name this answer selfRecount, so it must be mapped by hand to selfRecountName
   * here.
   */
  private String selfRecountName; // 自述原因
  private String selfRecountCode;
  private String selfRecountOther;
  private String diseaseName; // 就诊疾病名称
  private String startDiseaseDate; // 发病日期
  private String otherContent; // 其他补充

  /**
   * Int progress value that reads 0 until set; no constants in this class give its values meaning.
   */
  private int appointOrDirectPayProgress;

  public int getDoctorType() {
    return doctorType;
  }

  public void setDoctorType(int doctorType) {
    this.doctorType = doctorType;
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

  public String getAppointTypeCode() {
    return appointTypeCode;
  }

  public void setAppointTypeCode(String appointTypeCode) {
    this.appointTypeCode = appointTypeCode;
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

  public String getContactName() {
    return contactName;
  }

  public void setContactName(String contactName) {
    this.contactName = contactName;
  }

  public String getContactPhone() {
    return contactPhone;
  }

  public void setContactPhone(String contactPhone) {
    this.contactPhone = contactPhone;
  }

  public String getIsDirectPay() {
    return isDirectPay;
  }

  public void setIsDirectPay(String isDirectPay) {
    this.isDirectPay = isDirectPay;
  }

  public String getIsAccident() {
    return isAccident;
  }

  public void setIsAccident(String isAccident) {
    this.isAccident = isAccident;
  }

  public String getAccidentReason() {
    return accidentReason;
  }

  public void setAccidentReason(String accidentReason) {
    this.accidentReason = accidentReason;
  }

  public String getSelfRecountName() {
    return selfRecountName;
  }

  public void setSelfRecountName(String selfRecountName) {
    this.selfRecountName = selfRecountName;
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

  public String getOtherContent() {
    return otherContent;
  }

  public void setOtherContent(String otherContent) {
    this.otherContent = otherContent;
  }

  public String getPreengagementNo() {
    return preengagementNo;
  }

  public void setPreengagementNo(String preengagementNo) {
    this.preengagementNo = preengagementNo;
  }

  public void setAppointOrDirectPayProgress(int appointOrDirectPayProgress) {
    this.appointOrDirectPayProgress = appointOrDirectPayProgress;
  }

  public int getAppointOrDirectPayProgress() {
    return appointOrDirectPayProgress;
  }
}
