/*
 * Detail data for the credit award page: ICreditAward items, rule routing, insured names, the
 * user's current selections, policy texts, and the response objects for the opened and not-opened
 * states. Several getters ignore their own field and derive display values from the selection
 * fields. Pay mode becomes annual or monthly text, the self flag becomes a relationship label, and
 * the join flag becomes a boolean. The insured count comes from the size of the name list. Until
 * the selection setters run, the int defaults of 0 give 月缴, 非本人 and false.
 */
package com.health.bean;

import com.health.criditaward.ICreditAward;
import com.cylevo.util.ListUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 上面一部分是未开通，下面一部分是已开通  两种情况
 * 未开通 上面的：创建标题、  奖励类型、  创建描述
 */
public class CreditAwardDetailBean implements Serializable {

    /**
     * Holds mixed item kinds behind ICreditAward. Each implementation reports its kind through
     * getItemType, as CreditAwardItemCreditBean does with 3.
     */
    private List<ICreditAward> creditList;// 总列表
    private String ruleRouting; // 规则标签 路由
    private String ruleRoutingDesc; // 规则标签描述
    /**
     * The element type is the nested CreditAwardInsuredNameBean of CreditAwardItemInsuredListBean,
     * and the size of this list drives getInsuredCounts.
     */
    private List<CreditAwardItemInsuredListBean.CreditAwardInsuredNameBean> insuredNameList;
    private String selectedRegionCode;
    // 下面的两个字段用于保存当前用户的所选择的被保险人是否是本人和是否已经开通监控项目
    // 1 本人 0 非本人  1 开通监控项目 0 未开通监控项目
    private int selectedInsurantIsSelf;
    private int selectedJoinHeathCreditFlag;
    // selectedPayMode 1：年缴 其他：月缴
    private int selectedPayMode;// 缴费方式
    private String viewInsurancePolicyTitle; // 重大疾病文案
    private String viewInsurancePolicyDiscountTitle; // 重大疾病文案-优惠标签
    private String viewInsurancePolicyRouting; // 重大疾病查看保单

    // 以下是显示在第二列中上半部
    private String paymentType; // 缴费方式，本地值   selectedPayMode 1：年缴 其他：月缴
    private String relationshipOfInsurance; //与被保险人关系，本地值   selectedInsurantIsSelf 1 本人 0 非本人
    private int insuredCounts;// 被保险人数量，本地值
    /**
     * A plain stored value with its own getter and setter, unlike the computed display values
     * beside it.
     */
    private int healthCreditScore; // 健康信用，未开通时返回0级，在这里做一个本地变量，本地值
    private boolean isOpenHealthCredit; // 是否开通健康监控项目 本地值 selectedJoinHeathCreditFlag 1开通 0 未开通

    private CreditAwardItemNotOpenBean noOpenHealthCreditRespVo; // 未开通健康监控，数据 对象
    private CreditAwardOpenHealthCreditBean openHealthCreditRespVo; // 开通健康监控，数据 对象

    public List<ICreditAward> getCreditList() {
        return creditList;
    }

    public void setCreditList(List<ICreditAward> creditList) {
        this.creditList = creditList;
    }

    public String getRuleRouting() {
        return ruleRouting;
    }

    public void setRuleRouting(String ruleRouting) {
        this.ruleRouting = ruleRouting;
    }

    public String getRuleRoutingDesc() {
        return ruleRoutingDesc;
    }

    public void setRuleRoutingDesc(String ruleRoutingDesc) {
        this.ruleRoutingDesc = ruleRoutingDesc;
    }

    public List<CreditAwardItemInsuredListBean.CreditAwardInsuredNameBean> getInsuredNameList() {
        return insuredNameList;
    }

    public void setInsuredNameList(List<CreditAwardItemInsuredListBean.CreditAwardInsuredNameBean> insuredNameList) {
        this.insuredNameList = insuredNameList;
    }

    public String getSelectedRegionCode() {
        return selectedRegionCode;
    }

    public void setSelectedRegionCode(String selectedRegionCode) {
        this.selectedRegionCode = selectedRegionCode;
    }

    public int getSelectedJoinHeathCreditFlag() {
        return selectedJoinHeathCreditFlag;
    }

    public void setSelectedJoinHeathCreditFlag(int selectedJoinHeathCreditFlag) {
        this.selectedJoinHeathCreditFlag = selectedJoinHeathCreditFlag;
    }

    public int getSelectedInsurantIsSelf() {
        return selectedInsurantIsSelf;
    }

    public void setSelectedInsurantIsSelf(int selectedInsurantIsSelf) {
        this.selectedInsurantIsSelf = selectedInsurantIsSelf;
    }

    public CreditAwardItemNotOpenBean getNoOpenHealthCreditRespVo() {
        return noOpenHealthCreditRespVo;
    }

    public void setNoOpenHealthCreditRespVo(CreditAwardItemNotOpenBean noOpenHealthCreditRespVo) {
        this.noOpenHealthCreditRespVo = noOpenHealthCreditRespVo;
    }

    public CreditAwardOpenHealthCreditBean getOpenHealthCreditRespVo() {
        return openHealthCreditRespVo;
    }

    public void setOpenHealthCreditRespVo(CreditAwardOpenHealthCreditBean openHealthCreditRespVo) {
        this.openHealthCreditRespVo = openHealthCreditRespVo;
    }

    public int getSelectedPayMode() {
        return selectedPayMode;
    }

    public void setSelectedPayMode(int selectedPayMode) {
        this.selectedPayMode = selectedPayMode;
    }

    public String getViewInsurancePolicyTitle() {
        return viewInsurancePolicyTitle;
    }

    public void setViewInsurancePolicyTitle(String viewInsurancePolicyTitle) {
        this.viewInsurancePolicyTitle = viewInsurancePolicyTitle;
    }

    public String getViewInsurancePolicyDiscountTitle() {
        return viewInsurancePolicyDiscountTitle;
    }

    public void setViewInsurancePolicyDiscountTitle(String viewInsurancePolicyDiscountTitle) {
        this.viewInsurancePolicyDiscountTitle = viewInsurancePolicyDiscountTitle;
    }

    public String getViewInsurancePolicyRouting() {
        return viewInsurancePolicyRouting;
    }

    public void setViewInsurancePolicyRouting(String viewInsurancePolicyRouting) {
        this.viewInsurancePolicyRouting = viewInsurancePolicyRouting;
    }

    public String getPaymentType() {
        // Only 1 gives "年缴"; 0, 2 or any other value gives "月缴", so an unset pay mode reads as
        // monthly.
        return getSelectedPayMode() == 1 ? "年缴" : "月缴";
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getInsuredCounts() {
        // Counts the insured names instead of reading a stored count: a null or empty list gives
        // 0, and three names give 3.
        return ListUtil.isEmpty(getInsuredNameList()) ? 0 : getInsuredNameList().size();
    }

    public void setInsuredCounts(int insuredCounts) {
        this.insuredCounts = insuredCounts;
    }

    public String getRelationshipOfInsurance() {
        // Only 1 gives "本人"; every other value, including the default 0, gives "非本人".
        return getSelectedInsurantIsSelf() == 1 ? "本人" : "非本人";
    }

    public void setRelationshipOfInsurance(String relationshipOfInsurance) {
        this.relationshipOfInsurance = relationshipOfInsurance;
    }

    public boolean isOpenHealthCredit() {
        // True only when the join flag equals 1; 0 or any other value means not opened.
        return getSelectedJoinHeathCreditFlag() == 1;
    }

    public void setOpenHealthCredit(boolean openHealthCredit) {
        isOpenHealthCredit = openHealthCredit;
    }

    public int getHealthCreditScore() {
        return healthCreditScore;
    }

    public void setHealthCreditScore(int healthCreditScore) {
        this.healthCreditScore = healthCreditScore;
    }
}
