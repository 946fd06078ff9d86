/*
 * Collects the answers of a four-step settlement form, together with a Submit holder around a
 * DirectPayApply, into one serializable bean. As in the see-doctor form, every step extends a
 * private base with its own int doctorType. This form's third step records an int direct-pay
 * choice in place of appointment option and time, and its fourth step adds an insurance-card
 * answer. Fields start null or 0 and change only through setters, with no checks between steps.
 */
package com.pa.health.comp.service.bean;

import com.pa.health.lib.common.bean.PreAuthorizePolicyList;

import java.io.Serializable;

/**
 * Java serialization also writes the nested steps and Submit, so
 * PreAuthorizePolicyList.ContentBean and DirectPayApply must be Serializable as well, or
 * writeObject throws NotSerializableException.
 */
public class PreSettlementTypeSubmit implements Serializable {
  /**
   * The same key text as in PreSeeDoctorTypeSubmit, so the key alone does not tell the two bean
   * types apart.
   */
  public static final String PARAM_SUBMIT = "param_submit";
  /**
   * Step references are null until set; readers of a later step must check for null first.
   */
  private PreStep1 preStep1;
  private PreStep2 preStep2;
  private PreStep3 preStep3;
  private PreStep4 preStep4;
  /**
   * Submit is filled separately by callers; no method here builds it from the steps.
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
    private DirectPayApply directPayApply;

    public DirectPayApply getDirectPayApply() {
      return directPayApply;
    }

    public void setDirectPayApply(DirectPayApply directPayApply) {
      this.directPayApply = directPayApply;
    }
  }

  /**
   * Fourth step: illness, accident and insurance-card answers, all Strings except
   * isFirstApplicationOnset.
   */
  public static final class PreStep4 extends PreStep {
    /**
     * Codes 1 and 2; the int isFirstApplicationOnset starts at 0, matching neither, so an
     * unanswered question is not mistaken for YES or NO.
     */
    public static final int YES = 1;
    public static final int NO = 2;

    private String diseaseName;
    private String selfRecount;
    private String selfRecountCode;
    private String selfRecountOther;
    private String startDiseaseDate;
    private int isFirstApplicationOnset;
    private String isAccident;
    private String accidentReason;
    private String otherContent;
    /**
     * Kept as free text like isAccident; no value is checked against YES or NO.
     */
    private String hasInsuranceCard;

    public String getHasInsuranceCard() {
      return hasInsuranceCard;
    }

    public void setHasInsuranceCard(String hasInsuranceCard) {
      this.hasInsuranceCard = hasInsuranceCard;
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

    public String getAccidentReason() {
      return accidentReason;
    }

    public void setAccidentReason(String accidentReason) {
      this.accidentReason = accidentReason;
    }

    public String getOtherContent() {
      return otherContent;
    }

    public void setOtherContent(String otherContent) {
      this.otherContent = otherContent;
    }
  }

  /**
   * Third step: hospital, department, admission date and contact details, plus the int direct-pay
   * choice.
   */
  public static final class PreStep3 extends PreStep {
    /**
     * Int codes of the same type as isApplyDirectPay; a fresh instance holds 0, which is neither 1
     * nor 2, until the setter runs.
     */
    public static final int APPLY_DIRECT_PAY_YES = 1;
    public static final int APPLY_DIRECT_PAY_NO = 2;

    private String hospitalId;
    private String hospitalName;
    private String hosDept;
    private String hosDeptCode;
    /**
     * The admission date is a plain String; no format is enforced here.
     */
    private String dateInPatient;
    private int isApplyDirectPay;
    private String contactName;
    private String contactMobile;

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
  }

  /**
   * Second step: type display text and code, held in two fields that nothing keeps in step with
   * each other.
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
   * First step: the getter hands back the stored policy reference unchanged, so edits to it show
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
   * Private base; its public accessors remain callable on every public step subclass, and
   * doctorType is 0 until set.
   */
  private abstract static class PreStep implements Serializable {
    private int doctorType;

    public int getDoctorType() {
      return doctorType;
    }

    public void setDoctorType(int doctorType) {
      this.doctorType = doctorType;
    }
  }
}
