/*
 * One credit-score item for the credit award list, implementing ICreditAward with item type 3. It
 * carries score boundaries and the discount for each level, the current level and discount texts,
 * and a button name and route. It also holds a renewal tip, share data and the insured-self flag.
 * All members are plain accessors with no checks or derived values.
 */
package com.health.bean;

import com.health.criditaward.ICreditAward;

import java.util.List;

public class CreditAwardItemCreditBean implements ICreditAward {
    /**
     * Stored and returned exactly as given, so it may be null. No length or order rule ties it to
     * rateDiscountList here.
     */
    private List<Integer> creditScoreList;// 健康信用分区域范围
    private List<String> rateDiscountList;// 下一把按钮档次对应的优惠情况
    private String currentRateDiscountDesc;// 当前信用分所属档次
    private String currentRateDiscount;// 当前档次对应的优惠列表,目前有且只有一个
    private String buttonName;// 按钮名称
    private String renewalInsTip;
    private CreditAwardShareBean creditAwardShareBean;
    /**
     * Held as an int here, while AwardHeadDiscountBean keeps its credit score as a String.
     */
    private int healthCreditScore;
    private String healthCreditDesc;
    private String preferentialRateZero;
    private String nextIncentiveDesc;// 下一档次返现多少钱(七天的计数情况)

    private String promoteCreditButtonRouting;// 提升信用分按钮
    /**
     * Same flag as in CreditAwardDetailBean, where 1 means the insured is the user and 0 means
     * not. Nothing here limits it to those two values.
     */
    private int selectedInsurantIsSelf;

    public String getPreferentialRateZero() {
        return preferentialRateZero;
    }

    public void setPreferentialRateZero(String preferentialRateZero) {
        this.preferentialRateZero = preferentialRateZero;
    }

    public int getSelectedInsurantIsSelf() {
        return selectedInsurantIsSelf;
    }

    public void setSelectedInsurantIsSelf(int selectedInsurantIsSelf) {
        this.selectedInsurantIsSelf = selectedInsurantIsSelf;
    }

    public String getPromoteCreditButtonRouting() {
        return promoteCreditButtonRouting;
    }

    public void setPromoteCreditButtonRouting(String promoteCreditButtonRouting) {
        this.promoteCreditButtonRouting = promoteCreditButtonRouting;
    }

    public CreditAwardShareBean getCreditAwardShareBean() {
        return creditAwardShareBean;
    }

    public void setCreditAwardShareBean(CreditAwardShareBean creditAwardShareBean) {
        this.creditAwardShareBean = creditAwardShareBean;
    }

    public String getNextIncentiveDesc() {
        return nextIncentiveDesc;
    }

    public void setNextIncentiveDesc(String nextIncentiveDesc) {
        this.nextIncentiveDesc = nextIncentiveDesc;
    }

    public List<String> getRateDiscountList() {
        return rateDiscountList;
    }

    public void setRateDiscountList(List<String> rateDiscountList) {
        this.rateDiscountList = rateDiscountList;
    }

    public List<Integer> getCreditScoreList() {
        return creditScoreList;
    }

    public void setCreditScoreList(List<Integer> creditScoreList) {
        this.creditScoreList = creditScoreList;
    }

    public int getHealthCreditScore() {
        return healthCreditScore;
    }

    public void setHealthCreditScore(int healthCreditScore) {
        this.healthCreditScore = healthCreditScore;
    }

    public String getHealthCreditDesc() {
        return healthCreditDesc;
    }

    public void setHealthCreditDesc(String healthCreditDesc) {
        this.healthCreditDesc = healthCreditDesc;
    }

    public String getCurrentRateDiscountDesc() {
        return currentRateDiscountDesc;
    }

    public void setCurrentRateDiscountDesc(String currentRateDiscountDesc) {
        this.currentRateDiscountDesc = currentRateDiscountDesc;
    }

    public String getCurrentRateDiscount() {
        return currentRateDiscount;
    }

    public void setCurrentRateDiscount(String currentRateDiscount) {
        this.currentRateDiscount = currentRateDiscount;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getRenewalInsTip() {
        return renewalInsTip;
    }

    public void setRenewalInsTip(String renewalInsTip) {
        this.renewalInsTip = renewalInsTip;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
