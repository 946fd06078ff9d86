/*
 * Collects the answers of a four-step see-doctor form, together with a Submit holder for the final
 * request object, into one serializable bean. Each step class extends a private base that adds an
 * int doctorType, so every step instance keeps its own copy instead of sharing one. Step 1 holds a
 * chosen policy, step 2 a type name and code, step 3 hospital, department, date, time and contact
 * strings, and step 4 illness and accident details. Every field starts null or 0 and changes only
 * through setters. No method checks or links the steps, so callers must keep doctorType and the
 * Submit contents consistent.
 */
package com.pa.health.comp.service.bean;

import com.pa.health.lib.common.bean.PreAuthorizePolicyList;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the nested step and Submit objects, so
 * PreAuthorizePolicyList.ContentBean and VipOutpatientAppointApply must be Serializable too, or
 * writeObject throws NotSerializableException.
 */
public class PreSeeDoctorTypeSubmit implements Serializable {
  /**
   * PreSettlementTypeSubmit defines the same key text, so a value stored under this key does not
   * show which of the two bean types it is.
   */
  public static final String PARAM_SUBMIT = "param_submit";
  /**
   * Each step reference stays null until its setter runs, so code reading a later step must check
   * for null first.
   */
  private PreStep1 preStep1;
  private PreStep2 preStep2;
  private PreStep3 preStep3;
  private PreStep4 preStep4;

  /**
   * Nothing here copies step answers into Submit; callers fill it themselves.
   */
  private Submit submit;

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

  public static final class Submit implements Serializable {
    private VipOutpatientAppointApply vipOutpatientAppointApply;

    public VipOutpatientAppointApply getVipOutpatientAppointApply() {
      return vipOutpatientAppointApply;
    }

    public void setVipOutpatientAppointApply(VipOutpatientAppointApply vipOutpatientAppointApply) {
      this.vipOutpatientAppointApply = vipOutpatientAppointApply;
    }
  }

  /**
   * Fourth step: illness and accident details, all kept as Strings except isFirstApplicationOnset.
   */
  public static final class PreStep4 extends PreStep {
    /**
     * Codes 1 and 2; isFirstApplicationOnset, the only int answer in this step, starts at 0, which
     * equals neither code, so an unset answer can be told apart from both.
     */
    public static final int YES = 1;
    public static final int NO = 2;

    private String otherContent;
    private String accidentReason;
    private String diseaseName;
    private String selfRecount;
    private String selfRecountCode;
    private String selfRecountOther;
    private String startDiseaseDate;
    private int isFirstApplicationOnset;
    /**
     * isAccident is a String, so the int codes YES and NO cannot be stored in it as they are.
     */
    private String isAccident;

    public String getOtherContent() {
      return otherContent;
    }

    public void setOtherContent(String otherContent) {
      this.otherContent = otherContent;
    }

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
   * Third step: hospital and department, each as a display name plus an id or code, with admission
   * date, option, time and contact strings.
   */
  public static final class PreStep3 extends PreStep {
    public static final int APPLY_DIRECT_PAY_YES = 1;
    public static final int APPLY_DIRECT_PAY_NO = 2;

    private String hospitalId;
    private String hospitalName;
    private String hosDept;
    private String hosDeptCode;
    /**
     * Dates and times are plain Strings and no format is checked here, so every writer and reader
     * must agree on one.
     */
    private String dateInPatient;
    private String contactName;
    private String contactMobile;
    private String optionInPatient;
    private String optionTime;
    private String appointTime;

    public String getOptionInPatient() {
      return optionInPatient;
    }

    public void setOptionInPatient(String optionInPatient) {
      this.optionInPatient = optionInPatient;
    }

    public String getOptionTime() {
      return optionTime;
    }

    public void setOptionTime(String optionTime) {
      this.optionTime = optionTime;
    }

    public String getAppointTime() {
      return appointTime;
    }

    public void setAppointTime(String appointTime) {
      this.appointTime = appointTime;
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
  }

  /**
   * Second step: the chosen appointment/direct-pay type as display text and code in two fields
   * that the setters do not keep in sync.
   */
  public static final class PreStep2 extends PreStep {
    private String appointAndDirectPayType;
    private String appointAndDirectPayTypeCode;

    public String getAppointAndDirectPayType() {
      return appointAndDirectPayType;
    }

    public void setAppointAndDirectPayType(String appointAndDirectPayType) {
      this.appointAndDirectPayType = appointAndDirectPayType;
    }

    public String getAppointAndDirectPayTypeCode() {
      return appointAndDirectPayTypeCode;
    }

    public void setAppointAndDirectPayTypeCode(String appointAndDirectPayTypeCode) {
      this.appointAndDirectPayTypeCode = appointAndDirectPayTypeCode;
    }
  }

  /**
   * First step: the getter returns the stored policy reference itself, so changes made to it show
   * through this bean.
   */
  public static final class PreStep1 extends PreStep {
    private PreAuthorizePolicyList.ContentBean policy;

    public PreAuthorizePolicyList.ContentBean getPolicy() {
      return policy;
    }

    public void setPolicy(PreAuthorizePolicyList.ContentBean policy) {
      this.policy = policy;
    }
  }

  /**
   * Private base of the four steps; its public getter and setter stay callable on each public
   * subclass, and doctorType reads 0 until set.
   */
  private static abstract class PreStep implements Serializable {
    private int doctorType;

    public int getDoctorType() {
      return doctorType;
    }

    public void setDoctorType(int doctorType) {
      this.doctorType = doctorType;
    }
  }
}
