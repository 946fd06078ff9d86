/*
 * Holds what a renewal screen needs about one existing policy: its policy, sub-policy and order
 * numbers, the insurance and plan ids, policyholder details, start and end dates, several document
 * links, the list of insured people, three lists of plan levels and the plan picked by default. It
 * is a flat serializable bean filled and read through setters and getters, and no method derives
 * one field from another or checks them. Several int fields act as codes and start at 0 on a new
 * instance, so an unset code and a code of 0 look the same to callers.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class RenewalPolicyInfo implements Serializable {
    /**
     * Fixed serial version; changing it stops instances serialized by the current build from being
     * read back.
     */
    private static final long serialVersionUID = -1947624389874707645L;
    /**
     * FLAG_YES and FLAG_TYPE_ESB are both 1, and FLAG_NO_2 and FLAG_TYPE_KAWS are both 2, so a
     * stored int cannot show which constant set it came from; nothing in this class ties these
     * constants to a field.
     */
    public static final int FLAG_NO = 0;
    public static final int FLAG_NO_2 = 2;
    public static final int FLAG_YES = 1;
    public static final int FLAG_TYPE_ESB = 1;
    public static final int FLAG_TYPE_KAWS = 2;
    /**
     * policyNo : 首次投保的主保单号
     * subPolicyNo : 续保的子保单号
     * insuranceName : 保险名称
     * insuranceId : 保险id
     * insPlanId : 保障方案ID
     * renewalNo : 续保方案编号
     * holderPhone : 投保人电话
     * regionCode : 保险方案对应的城市code信息
     * holderIdType : 投保人证件类型
     * holderNo : 投保人证件号码
     * holderName : 投保人姓名
     * insPlanName : 保险方案
     * startDate : yyyy-MM-dd HH-mm-ss
     * endDate :  yyyy-MM-dd HH-mm-ss
     * holderSex : 投保人性别(0-女，1-男)
     * holderPermanentResidence : 户籍
     * holderBirthday : 投保人生日
     * insurant : [{"insuredNo":"被保人编号","inpatienBenefit":"住院保额","name":"被保人姓名","idType":"被保人证件类型","sex":"被保人性别","birthday":"被保人生日","permanentResidence":"户籍","insurantIsSelf":"是否与投保人同一人 (1:是;0:不是)"}]
     * orderNo : 公共订单号，服务于价格查询等共用接口调用
     */

    private String policyId;
    private String policyNo;
    private String subPolicyNo;
    private String orderNo;
    private String insuranceName;
    private String insuranceId;
    private String insPlanId;
    /**
     * insPlanIdForNew is a separate id from insPlanId. The class keeps both and never copies one
     * into the other, so each must be set on its own.
     */
    private String insPlanIdForNew;
    private String renewalNo;
    private String holderPhone;
    private String regionCode;
    private String holderIdType;
    private String holderNo;
    private String holderName;
    private String insPlanName;
    /**
     * startDate and endDate are text in the format given in the doc comment above and are not
     * parsed here, so any date comparison must parse them first.
     */
    private String startDate;
    private String endDate;
    /**
     * holderSex is an int code, so a new instance reads 0, which the doc comment above maps to
     * female; an unset value cannot be told apart from that.
     */
    private int holderSex;
    private String holderPermanentResidence;
    /**
     * The birthday is a long, unlike the text dates above, so it carries a number whose unit this
     * class does not define, and it reads 0 when never set.
     */
    private long holderBirthday;
    private int orderType;
    private int eOrderCount;
    private String holderId;
    /**
     * The document and introduction links are kept as plain strings and not validated, so an empty
     * or null value reaches whatever opens them unchanged.
     */
    private String immunityUrl;
    private String insuranceItemUrl;
    private String declarationUrl;
    private String applyNoticeUrl;
    private String healthNoticeUrl;
    private String upGradeIntroUrl;
    private String ruleIntroduction;
    /**
     * Serializing this object also serializes these four lists and the selected plan, so the List
     * implementations and the Insurant and RenewalPlan elements must be serializable for that to
     * succeed.
     */
    private List<Insurant> insurant;
    private List<RenewalPlan> benLevelList;
    /**
     * These two lists hold RenewalPlan entries like benLevelList but are kept apart by their
     * prefix; the getters return the stored list itself, so changes made through it change this
     * object.
     */
    private List<RenewalPlan> H704benLevelList;
    private List<RenewalPlan> H714benLevelList;
    /**
     * These int codes start at 0 on a new instance, and the class gives no meaning to their
     * values, so callers must know which 0 is a real answer and which is unset.
     */
    private int isChangePlanCode;
    private int hasSocialSecurity;
    private int renewType;
    private String coverageAmount;
    private int isShow2017; //是否显示2017升级前方案(0：显示  1：不显示)
    private RenewalPlan selectedInsPlan; //默认选择的计划

    public String getImmunityUrl() {
        return immunityUrl;
    }

    public void setImmunityUrl(String immunityUrl) {
        this.immunityUrl = immunityUrl;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRenewalNo() {
        return renewalNo;
    }

    public void setRenewalNo(String renewalNo) {
        this.renewalNo = renewalNo;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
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

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }


    public String getHolderIdType() {
        return holderIdType;
    }

    public void setHolderIdType(String holderIdType) {
        this.holderIdType = holderIdType;
    }

    public String getHolderNo() {
        return holderNo;
    }

    public void setHolderNo(String holderNo) {
        this.holderNo = holderNo;
    }

    public String getHolderPhone() {
        return holderPhone;
    }

    public void setHolderPhone(String holderPhone) {
        this.holderPhone = holderPhone;
    }

    public int getHolderSex() {
        return holderSex;
    }

    public void setHolderSex(int holderSex) {
        this.holderSex = holderSex;
    }

    public long getHolderBirthday() {
        return holderBirthday;
    }

    public void setHolderBirthday(long holderBirthday) {
        this.holderBirthday = holderBirthday;
    }

    public String getHolderPermanentResidence() {
        return holderPermanentResidence;
    }

    public void setHolderPermanentResidence(String holderPermanentResidence) {
        this.holderPermanentResidence = holderPermanentResidence;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int geteOrderCount() {
        return eOrderCount;
    }

    public void seteOrderCount(int eOrderCount) {
        this.eOrderCount = eOrderCount;
    }

    public String getInsuranceItemUrl() {
        return insuranceItemUrl;
    }

    public void setInsuranceItemUrl(String insuranceItemUrl) {
        this.insuranceItemUrl = insuranceItemUrl;
    }

    public String getDeclarationUrl() {
        return declarationUrl;
    }

    public void setDeclarationUrl(String declarationUrl) {
        this.declarationUrl = declarationUrl;
    }

    public String getApplyNoticeUrl() {
        return applyNoticeUrl;
    }

    public void setApplyNoticeUrl(String applyNoticeUrl) {
        this.applyNoticeUrl = applyNoticeUrl;
    }

    public String getHealthNoticeUrl() {
        return healthNoticeUrl;
    }

    public void setHealthNoticeUrl(String healthNoticeUrl) {
        this.healthNoticeUrl = healthNoticeUrl;
    }

    public List<Insurant> getInsurant() {
        return insurant;
    }

    public void setInsurant(List<Insurant> insurant) {
        this.insurant = insurant;
    }


    public List<RenewalPlan> getBenLevelList() {
        return benLevelList;
    }

    public void setBenLevelList(List<RenewalPlan> benLevelList) {
        this.benLevelList = benLevelList;
    }

    public List<RenewalPlan> getH704benLevelList() {
        return H704benLevelList;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why the
     * assignment works without this.
     */
    public void setH704benLevelList(List<RenewalPlan> h704benLevelList) {
        H704benLevelList = h704benLevelList;
    }

    public List<RenewalPlan> getH714benLevelList() {
        return H714benLevelList;
    }

    /**
     * Same case-only difference between parameter and field as in the H704 setter above.
     */
    public void setH714benLevelList(List<RenewalPlan> h714benLevelList) {
        H714benLevelList = h714benLevelList;
    }

    public String getUpGradeIntroUrl() {
        return upGradeIntroUrl;
    }

    public void setUpGradeIntroUrl(String upGradeIntroUrl) {
        this.upGradeIntroUrl = upGradeIntroUrl;
    }

    public String getRuleIntroduction() {
        return ruleIntroduction;
    }

    public void setRuleIntroduction(String ruleIntroduction) {
        this.ruleIntroduction = ruleIntroduction;
    }

    public String getInsPlanIdForNew() {
        return insPlanIdForNew;
    }

    public void setInsPlanIdForNew(String insPlanIdForNew) {
        this.insPlanIdForNew = insPlanIdForNew;
    }

    public int getIsChangePlanCode() {
        return isChangePlanCode;
    }

    public void setIsChangePlanCode(int isChangePlanCode) {
        this.isChangePlanCode = isChangePlanCode;
    }

    public int getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(int hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public String getCoverageAmount() {
        return coverageAmount;
    }

    public void setCoverageAmount(String coverageAmount) {
        this.coverageAmount = coverageAmount;
    }

    public int getRenewType() {
        return renewType;
    }

    public void setRenewType(int renewType) {
        this.renewType = renewType;
    }

    public RenewalPlan getSelectedInsPlan() {
        return selectedInsPlan;
    }

    public void setSelectedInsPlan(RenewalPlan selectedInsPlan) {
        this.selectedInsPlan = selectedInsPlan;
    }

    /**
     * Returns the raw code; a new instance returns 0, which the field's comment maps to showing.
     */
    public int getIsShow2017() {
        return isShow2017;
    }

    public void setIsShow2017(int isShow2017) {
        this.isShow2017 = isShow2017;
    }
}
