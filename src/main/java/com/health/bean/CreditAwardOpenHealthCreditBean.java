/*
 * Holds the detail data for a user who has opened health credit. It combines year and month score
 * totals kept as ints with server-written description texts, button texts with routing URLs,
 * invite-share texts and a picture URL, a list of coefficient levels and a list of promote items.
 * Unlike the item beans, it does not implement ICreditAward and so has no item type; it is only
 * Serializable. It declares no serialVersionUID, so Java derives one from the class shape, and
 * adding or removing a field makes previously serialized instances unreadable.
 */
package com.health.bean;

import com.health.criditaward.CoefficientBean;

import java.io.Serializable;
import java.util.List;

public class CreditAwardOpenHealthCreditBean implements Serializable {

    /**
     * The two score totals are ints and stay at Java's default 0 if nothing sets them, so a 0
     * cannot be told apart from an absent score.
     */
    private int yearTotalScore;//年总分
    private String yearTotalScoreDesc; //年总分描述
    private String nextIncentiveDesc;//下一档激励描述
    private int monthTotalScore;//月总分
    private String monthTotalScoreDesc; //月总分描述
    private String preferentialRateDesc;//优惠描述
    /**
     * Despite the name, this is a String passed through as received, not a number; no parsing or
     * percent formatting happens here.
     */
    private String preferentialRateZero;//真实优惠百分比描述
    private String promoteCreditButtonDesc;//提高健康信用button描述
    /**
     * The routing fields hold URLs as plain strings, with no validation in this class.
     */
    private String promoteCreditButtonRouting;//提高健康信用button路由url
    private String invitePromoteCreditButtonDesc;//邀请好友button描述
    private String invitePromoteCreditTitle; //邀请好友分享title
    private String invitePromoteCreditSubTitle;//邀请好友分享subtitle
    private String invitePromoteCreditRouting; //邀请好友分享路由url
    private String invitePromoteCreditPictureUrl; //邀请好友分享图片url
    private String cancerPreventionDesc;//癌症预防描述
    private String promoteCreditTitle; //提高健康信用标题
    private String promoteCreditStrategyTitle; //提高健康信用攻略
    private String promoteCreditStrategyRouting;//提高健康信用攻略路由
    /**
     * Element type comes from the com.health.criditaward package, not from this bean package.
     */
    private List<CoefficientBean> creditAwardDetailCreditCoreLevelList;//健康信用系数等级list

    /**
     * Reuses the nested PromoteCreditItemBean type of CreditAwardPromoteCreditItemBean, so entries
     * here have the same shape as that item's promote list; a change to that nested class changes
     * this list too.
     */
    private List<CreditAwardPromoteCreditItemBean.PromoteCreditItemBean> creditAwardDetailRemoteRightList; //远程邀请权益list

    public String getNextIncentiveDesc() {
        return nextIncentiveDesc;
    }

    public void setNextIncentiveDesc(String nextIncentiveDesc) {
        this.nextIncentiveDesc = nextIncentiveDesc;
    }

    public int getYearTotalScore() {
        return yearTotalScore;
    }

    public void setYearTotalScore(int yearTotalScore) {
        this.yearTotalScore = yearTotalScore;
    }

    public String getYearTotalScoreDesc() {
        return yearTotalScoreDesc;
    }

    public void setYearTotalScoreDesc(String yearTotalScoreDesc) {
        this.yearTotalScoreDesc = yearTotalScoreDesc;
    }

    public int getMonthTotalScore() {
        return monthTotalScore;
    }

    public void setMonthTotalScore(int monthTotalScore) {
        this.monthTotalScore = monthTotalScore;
    }

    public String getMonthTotalScoreDesc() {
        return monthTotalScoreDesc;
    }

    public void setMonthTotalScoreDesc(String monthTotalScoreDesc) {
        this.monthTotalScoreDesc = monthTotalScoreDesc;
    }

    public String getPreferentialRateDesc() {
        return preferentialRateDesc;
    }

    public void setPreferentialRateDesc(String preferentialRateDesc) {
        this.preferentialRateDesc = preferentialRateDesc;
    }

    public String getPreferentialRateZero() {
        return preferentialRateZero;
    }

    public void setPreferentialRateZero(String preferentialRateZero) {
        this.preferentialRateZero = preferentialRateZero;
    }

    public String getPromoteCreditButtonDesc() {
        return promoteCreditButtonDesc;
    }

    public void setPromoteCreditButtonDesc(String promoteCreditButtonDesc) {
        this.promoteCreditButtonDesc = promoteCreditButtonDesc;
    }

    public String getPromoteCreditButtonRouting() {
        return promoteCreditButtonRouting;
    }

    public void setPromoteCreditButtonRouting(String promoteCreditButtonRouting) {
        this.promoteCreditButtonRouting = promoteCreditButtonRouting;
    }

    public String getInvitePromoteCreditButtonDesc() {
        return invitePromoteCreditButtonDesc;
    }

    public void setInvitePromoteCreditButtonDesc(String invitePromoteCreditButtonDesc) {
        this.invitePromoteCreditButtonDesc = invitePromoteCreditButtonDesc;
    }

    public String getInvitePromoteCreditTitle() {
        return invitePromoteCreditTitle;
    }

    public void setInvitePromoteCreditTitle(String invitePromoteCreditTitle) {
        this.invitePromoteCreditTitle = invitePromoteCreditTitle;
    }

    public String getInvitePromoteCreditSubTitle() {
        return invitePromoteCreditSubTitle;
    }

    public void setInvitePromoteCreditSubTitle(String invitePromoteCreditSubTitle) {
        this.invitePromoteCreditSubTitle = invitePromoteCreditSubTitle;
    }

    public String getInvitePromoteCreditRouting() {
        return invitePromoteCreditRouting;
    }

    public void setInvitePromoteCreditRouting(String invitePromoteCreditRouting) {
        this.invitePromoteCreditRouting = invitePromoteCreditRouting;
    }

    public String getInvitePromoteCreditPictureUrl() {
        return invitePromoteCreditPictureUrl;
    }

    public void setInvitePromoteCreditPictureUrl(String invitePromoteCreditPictureUrl) {
        this.invitePromoteCreditPictureUrl = invitePromoteCreditPictureUrl;
    }

    public String getCancerPreventionDesc() {
        return cancerPreventionDesc;
    }

    public void setCancerPreventionDesc(String cancerPreventionDesc) {
        this.cancerPreventionDesc = cancerPreventionDesc;
    }

    public String getPromoteCreditTitle() {
        return promoteCreditTitle;
    }

    public void setPromoteCreditTitle(String promoteCreditTitle) {
        this.promoteCreditTitle = promoteCreditTitle;
    }

    public String getPromoteCreditStrategyTitle() {
        return promoteCreditStrategyTitle;
    }

    public void setPromoteCreditStrategyTitle(String promoteCreditStrategyTitle) {
        this.promoteCreditStrategyTitle = promoteCreditStrategyTitle;
    }

    public String getPromoteCreditStrategyRouting() {
        return promoteCreditStrategyRouting;
    }

    public void setPromoteCreditStrategyRouting(String promoteCreditStrategyRouting) {
        this.promoteCreditStrategyRouting = promoteCreditStrategyRouting;
    }

    /**
     * Like the other list getters, this returns the stored reference directly, so changes made
     * through it change this bean.
     */
    public List<CoefficientBean> getCreditAwardDetailCreditCoreLevelList() {
        return creditAwardDetailCreditCoreLevelList;
    }

    public void setCreditAwardDetailCreditCoreLevelList(List<CoefficientBean> creditAwardDetailCreditCoreLevelList) {
        this.creditAwardDetailCreditCoreLevelList = creditAwardDetailCreditCoreLevelList;
    }

    public List<CreditAwardPromoteCreditItemBean.PromoteCreditItemBean> getCreditAwardDetailRemoteRightList() {
        return creditAwardDetailRemoteRightList;
    }

    /**
     * Replaces the reference wholesale; the incoming list is kept as-is, not copied.
     */
    public void setCreditAwardDetailRemoteRightList(List<CreditAwardPromoteCreditItemBean.PromoteCreditItemBean> creditAwardDetailRemoteRightList) {
        this.creditAwardDetailRemoteRightList = creditAwardDetailRemoteRightList;
    }

}
