/*
 * Holds configuration values for a health feature as a plain serializable bean: mostly string URLs
 * and display texts, two int fields, one nested HealthActivityFloor object and one list. Each
 * instance field has its own getter and setter, with no checks, conversions or computed values. A
 * getter returns whatever its setter last stored, or null or 0 if the value was never set. The
 * nested HealthActivityFloor type holds its own small group of display texts and is serialized
 * together with the enclosing object. Instances are mutable and unsynchronized, so sharing one
 * across threads needs coordination outside this class.
 */
package com.cylevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Default Java serialization matches fields by name, not by where they are declared. That is why
 * fields can sit scattered between accessors and can be moved freely. Renaming a field leaves its
 * old stored value unread. Changing a field to an incompatible type makes reading older data fail.
 */
public class HealthBasic implements Serializable
{
    /**
     * Fixed stream identifier. Because it stays the same, objects serialized before a field was
     * added or removed can still be read back, with any new field left at its default. Changing
     * this value makes all previously stored instances fail to deserialize.
     */
    private static final long serialVersionUID = -3459863771091110324L;

    /**
     * Stored as an int rather than a boolean, so any value is accepted. An instance that was never
     * set reads 0, and the getter passes the raw number through without mapping it.
     */
    private int showVitalityFlag;

    /**
     * Static and not final, so it is one process-wide value that starts at 0 and can be reassigned
     * by any code. Static fields are not written by Java serialization, so this value does not
     * travel with a serialized instance.
     */
    public static int FLAG_SHOW_VITALITY;

    private String vitalityUrl;

    private String bankCard;

    /**
     * staffInsUrl:(员工险规则url). <br/>
     */
    private String staffInsUrl;

    /**
     * stepRuleUrl:(步数规则url). <br/>
     */
    private String stepRuleUrl;

    /**
     * The vitality title, slogan, description and three subhead parts are kept as separate
     * strings. Nothing in this class joins the prefix, middle and suffix, so any assembly happens
     * in the code that reads them.
     */
    private String vitalityTitle;

    private String vitalitySologan;

    private String vitalityDesc;

    private String vitalitySubheadPrefix;

    private String vitalitySubheadMiddle;

    private String vitalitySubheadSuffix;

    private String vitalityBannerUrl;

    private String commonProblemUrl;

    private String feedbackProcessUrl;

    private String stepNumsDesc;

    private String walkingMoneyDesc;

    // 积分帮助说明
    private String integralNumsDesc;

    /**
     * Null until set. It can be serialized with this bean only because HealthActivityFloor
     * implements Serializable itself.
     */
    private HealthActivityFloor healthActivityFloor;

    /**
     * The activity-image group mirrors the vitality texts field for field: title, slogan,
     * description and three subhead parts, plus an image URL. Its link URL is declared further
     * down in the class.
     */
    private String activityImageUrl;
    private String activityImageTitle;
    private String activityImageSologan;
    private String activityImageDesc;
    private String activityImageSubheadPrefix;
    private String activityImageSubheadMiddle;
    private String activityImageSubheadSuffix;

    /**
     * Only the second and fourth quick-route entries are held here, each as a name, icon and URL
     * set independently. Nothing checks that all three parts of an entry are present.
     */
    private String secondQuickRouteName;
    private String secondQuickRouteIcon;
    private String secondQuickRouteUrl;

    private String fourthQuickRouteName;
    private String fourthQuickRouteIcon;
    private String fourthQuickRouteUrl;

    private String expenseClaim;
    private String creditsExchangeUrl;
    private String onlineClaim;

    /**
     * The explicit no-argument constructor leaves every field at its default, null for objects and
     * 0 for ints. Reflective bean tools need such a constructor to create an instance before
     * calling the setters.
     */
    public HealthBasic()
    {
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    /**
     * These fields are declared between methods. Their position affects neither behaviour nor
     * serialization, which matches fields by name.
     */
    private String idCard;
    private String outPatient;

    private String softwareLicense;
    private String privacyPolicyUrl;

    private String rankStepLinkUrl;

    private String targetStepLinkUrl;

    /**
     * The target step count is held as a String, not a number, so no parsing or range check
     * happens here. A caller that needs a count must convert it itself and handle null or
     * non-numeric text, for example "abc" passed to Integer.parseInt throws NumberFormatException.
     */
    private String targetSteps;

    public String getVitalityUrl() {
        return vitalityUrl;
    }

    public void setVitalityUrl(String vitalityUrl) {
        this.vitalityUrl = vitalityUrl;
    }

    private String shareInviteUrl;

    private String stressTestUrl;

    private String nutritionalStatusTestUrl;

    private String depressionTestUrl;

    /**
     * The prompt and no-prompt claim flows are two independent strings with separate setters. This
     * class never chooses between them.
     */
    private String promptClaimFlow;

    private String noPromptClaimFlow;

    private String activityImageLinkUrl;

    private String sharePrizeRuleCommonUrl;

    private String sharePrizeAgreementCommonUrl;
    private String applyClaimsNoticeUrl;
    private String claimsMedicalSample;
    private String claimsDisSample;

    /**
     * staffInsUrl:(获取员工险url). <br/>
     */
    public String getStaffInsUrl() {
        return staffInsUrl;
    }

    /**
     * Reads a field that is declared below this method. Java allows a method to use a field
     * declared later in the class body.
     */
    public String getSatisfactionSurveyUrl() {
        return satisfactionSurveyUrl;
    }

    public void setSatisfactionSurveyUrl(String satisfactionSurveyUrl) {
        this.satisfactionSurveyUrl = satisfactionSurveyUrl;
    }

    private String satisfactionSurveyUrl;

    /**
     * flexibleBenefitsUrl:(弹性福利url). <br/>
     */
    private String flexibleBenefitsUrl;

    /**
     * Returns the raw int, which is 0 when never set. There is no conversion to a boolean here.
     */
    public int getMyWalletShow() {
        return myWalletShow;
    }

    private int myWalletShow;

    private String myWalletLoanEntrance;// 走路贷地址

    private String myWalletBankChoiceEntrance;// 选星级银行url

    public String getMyWalletLoanEntrance() {
        return myWalletLoanEntrance;
    }

    public void setMyWalletLoanEntrance(String myWalletLoanEntrance) {
        this.myWalletLoanEntrance = myWalletLoanEntrance;
    }

    public String getMyWalletBankChoiceEntrance() {
        return myWalletBankChoiceEntrance;
    }

    public void setMyWalletBankChoiceEntrance(String myWalletBankChoiceEntrance) {
        this.myWalletBankChoiceEntrance = myWalletBankChoiceEntrance;
    }

    /**
     * Accepts any int, including negative values, with no validation.
     */
    public void setMyWalletShow(int myWalletShow) {
        this.myWalletShow = myWalletShow;
    }

    /**
     * employee plan group url
     */
    private String employeeplanGroupUrl;

    public String getEmployeeplanGroupUrl() {
        return employeeplanGroupUrl;
    }

    public void setEmployeeplanGroupUrl(String employeeplanGroupUrl) {
        this.employeeplanGroupUrl = employeeplanGroupUrl;
    }

    public String getEnterprisePortalUrl() {
        return enterprisePortalUrl;
    }

    public void setEnterprisePortalUrl(String enterprisePortalUrl) {
        this.enterprisePortalUrl = enterprisePortalUrl;
    }

    public String getCardRequirementsUrl() {
        return cardRequirementsUrl;
    }

    public void setCardRequirementsUrl(String cardRequirementsUrl) {
        this.cardRequirementsUrl = cardRequirementsUrl;
    }

    /**
     * The portal and card-requirements fields are declared after their accessors. Order in the
     * class body has no effect.
     */
    private String enterprisePortalUrl;

    private String cardRequirementsUrl;

    public String getFlexibleBenefitsUrl() {
        return flexibleBenefitsUrl;
    }

    public void setFlexibleBenefitsUrl(String flexibleBenefitsUrl) {
        this.flexibleBenefitsUrl = flexibleBenefitsUrl;
    }

    public String getStepRuleUrl() {
        return stepRuleUrl;
    }

    public void setStepRuleUrl(String stepRuleUrl) {
        this.stepRuleUrl = stepRuleUrl;
    }

    public String getFeedbackProcessUrl() {
        return feedbackProcessUrl;
    }

    public void setFeedbackProcessUrl(String feedbackProcessUrl) {
        this.feedbackProcessUrl = feedbackProcessUrl;
    }

    public String getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(String targetSteps) {
        this.targetSteps = targetSteps;
    }

    /**
     * staffInsUrl:(设置员工险url). <br/>
     * 
     * @param staffInsUrl
     */
    public void setStaffInsUrl(String staffInsUrl) {
        this.staffInsUrl = staffInsUrl;
    }

    public String getTargetStepLinkUrl() {
        return targetStepLinkUrl;
    }

    public void setTargetStepLinkUrl(String targetStepLinkUrl) {
        this.targetStepLinkUrl = targetStepLinkUrl;
    }

    public String getRankStepLinkUrl() {
        return rankStepLinkUrl;
    }

    public void setRankStepLinkUrl(String rankStepLinkUrl) {
        this.rankStepLinkUrl = rankStepLinkUrl;
    }

    public String getActivityRuleUrl() {
        return activityRuleUrl;
    }

    /**
     * activityRuleUrl:(步数活动的规则url). <br/>
     * 
     * @param activityRuleUrl
     */
    public void setActivityRuleUrl(String activityRuleUrl) {
        this.activityRuleUrl = activityRuleUrl;
    }

    private String activityRuleUrl;

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public String getDepressionTestUrl() {
        return depressionTestUrl;
    }

    public void setDepressionTestUrl(String depressionTestUrl) {
        this.depressionTestUrl = depressionTestUrl;
    }

    public String getNutritionalStatusTestUrl() {
        return nutritionalStatusTestUrl;
    }

    public void setNutritionalStatusTestUrl(String nutritionalStatusTestUrl) {
        this.nutritionalStatusTestUrl = nutritionalStatusTestUrl;
    }

    public String getStressTestUrl() {
        return stressTestUrl;
    }

    public void setStressTestUrl(String stressTestUrl) {
        this.stressTestUrl = stressTestUrl;
    }

    public String getCreditsExchangeUrl() {
        return creditsExchangeUrl;
    }

    public void setCreditsExchangeUrl(String creditsExchangeUrl) {
        this.creditsExchangeUrl = creditsExchangeUrl;
    }

    public String getShareInviteUrl() {
        return shareInviteUrl;
    }

    public void setShareInviteUrl(String shareInviteUrl) {
        this.shareInviteUrl = shareInviteUrl;
    }

    public String getNoPromptClaimFlow() {
        return noPromptClaimFlow;
    }

    public void setNoPromptClaimFlow(String noPromptClaimFlow) {
        this.noPromptClaimFlow = noPromptClaimFlow;
    }

    public String getPromptClaimFlow() {
        return promptClaimFlow;
    }

    public void setPromptClaimFlow(String promptClaimFlow) {
        this.promptClaimFlow = promptClaimFlow;
    }

    public String getOnlineClaim() {
        return onlineClaim;
    }

    public void setOnlineClaim(String onlineClaim) {
        this.onlineClaim = onlineClaim;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getOutPatient() {
        return outPatient;
    }

    public void setOutPatient(String outPatient) {
        this.outPatient = outPatient;
    }

    public String getSoftwareLicense() {
        return softwareLicense;
    }

    public void setSoftwareLicense(String softwareLicense) {
        this.softwareLicense = softwareLicense;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    private String accident;

    public String getExpenseClaim() {
        return expenseClaim;
    }

    public void setExpenseClaim(String expenseClaim) {
        this.expenseClaim = expenseClaim;
    }

    public String getAccident() {
        return accident;
    }

    public void setAccident(String accident) {
        this.accident = accident;
    }

    public String getActivityImageLinkUrl() {
        return activityImageLinkUrl;
    }

    public void setActivityImageLinkUrl(String activityImageLinkUrl) {
        this.activityImageLinkUrl = activityImageLinkUrl;
    }

    /**
     * sharePrizeRuleCommonUrl: 红包抽奖活动规则url
     */
    public String getSharePrizeRuleCommonUrl() {
        return sharePrizeRuleCommonUrl;
    }

    /**
     * sharePrizeRuleCommonUrl: 活动规则url
     *
     * @param sharePrizeRuleCommonUrl
     */
    public void setSharePrizeRuleCommonUrl(String sharePrizeRuleCommonUrl) {
        this.sharePrizeRuleCommonUrl = sharePrizeRuleCommonUrl;
    }

    /**
     * sharePrizeAgreementCommonUrl: 红包领奖协议url
     */
    public String getSharePrizeAgreementCommonUrl() {
        return sharePrizeAgreementCommonUrl;
    }

    /**
     * sharePrizeAgreementCommonUrl: 红包领奖协议url
     *
     * @param sharePrizeAgreementCommonUrl
     */
    public void setSharePrizeAgreementCommonUrl(String sharePrizeAgreementCommonUrl) {
        this.sharePrizeAgreementCommonUrl = sharePrizeAgreementCommonUrl;
    }

    public String getApplyClaimsNoticeUrl() {
        return applyClaimsNoticeUrl;
    }

    public void setApplyClaimsNoticeUrl(String applyClaimsNoticeUrl) {
        this.applyClaimsNoticeUrl = applyClaimsNoticeUrl;
    }

    public String getClaimsMedicalSample() {
        return claimsMedicalSample;
    }

    public void setClaimsMedicalSample(String claimsMedicalSample) {
        this.claimsMedicalSample = claimsMedicalSample;
    }

    public String getClaimsDisSample() {
        return claimsDisSample;
    }

    public void setClaimsDisSample(String claimsDisSample) {
        this.claimsDisSample = claimsDisSample;
    }

    public String getWalkingMoneyImage() {
        return walkingMoneyImage;
    }

    public void setWalkingMoneyImage(String walkingMoneyImage) {
        this.walkingMoneyImage = walkingMoneyImage;
    }

    private String walkingMoneyImage;

    public String getWalkingMoneyDesc() {
        return walkingMoneyDesc;
    }

    public void setWalkingMoneyDesc(String walkingMoneyDesc) {
        this.walkingMoneyDesc = walkingMoneyDesc;
    }

    public String getStepNumsDesc() {
        return stepNumsDesc;
    }

    public void setStepNumsDesc(String stepNumsDesc) {
        this.stepNumsDesc = stepNumsDesc;
    }

    /**
     * Returns the stored int unchanged. Callers must decide what each number means.
     */
    public int getShowVitalityFlag() {
        return showVitalityFlag;
    }

    /**
     * Stores any int as given. Nothing ties it to the static FLAG_SHOW_VITALITY value.
     */
    public void setShowVitalityFlag(int showVitalityFlag) {
        this.showVitalityFlag = showVitalityFlag;
    }

    public String getSecondQuickRouteName() {
        return secondQuickRouteName;
    }

    public void setSecondQuickRouteName(String secondQuickRouteName) {
        this.secondQuickRouteName = secondQuickRouteName;
    }

    public String getSecondQuickRouteIcon() {
        return secondQuickRouteIcon;
    }

    public void setSecondQuickRouteIcon(String secondQuickRouteIcon) {
        this.secondQuickRouteIcon = secondQuickRouteIcon;
    }

    public String getSecondQuickRouteUrl() {
        return secondQuickRouteUrl;
    }

    public void setSecondQuickRouteUrl(String secondQuickRouteUrl) {
        this.secondQuickRouteUrl = secondQuickRouteUrl;
    }

    public String getFourthQuickRouteName() {
        return fourthQuickRouteName;
    }

    public void setFourthQuickRouteName(String fourthQuickRouteName) {
        this.fourthQuickRouteName = fourthQuickRouteName;
    }

    public String getFourthQuickRouteIcon() {
        return fourthQuickRouteIcon;
    }

    public void setFourthQuickRouteIcon(String fourthQuickRouteIcon) {
        this.fourthQuickRouteIcon = fourthQuickRouteIcon;
    }

    public String getFourthQuickRouteUrl() {
        return fourthQuickRouteUrl;
    }

    public void setFourthQuickRouteUrl(String fourthQuickRouteUrl) {
        this.fourthQuickRouteUrl = fourthQuickRouteUrl;
    }

    public String getActivityImageTitle() {
        return activityImageTitle;
    }

    public void setActivityImageTitle(String activityImageTitle) {
        this.activityImageTitle = activityImageTitle;
    }

    /**
     * vitalityBannerUrl:(活力值活动的banner图url). <br/>
     */
    public String getVitalityBannerUrl() {
        return vitalityBannerUrl;
    }

    /**
     * vitalityBannerUrl:(活力值活动的banner图url). <br/>
     * 
     * @param vitalityBannerUrl
     */
    public void setVitalityBannerUrl(String vitalityBannerUrl) {
        this.vitalityBannerUrl = vitalityBannerUrl;
    }

    public String getActivityImageSologan() {
        return activityImageSologan;
    }

    public void setActivityImageSologan(String activityImageSologan) {
        this.activityImageSologan = activityImageSologan;
    }

    public String getActivityImageDesc() {
        return activityImageDesc;
    }

    public void setActivityImageDesc(String activityImageDesc) {
        this.activityImageDesc = activityImageDesc;
    }

    public String getActivityImageSubheadPrefix() {
        return activityImageSubheadPrefix;
    }

    public void setActivityImageSubheadPrefix(String activityImageSubheadPrefix) {
        this.activityImageSubheadPrefix = activityImageSubheadPrefix;
    }

    public String getActivityImageSubheadMiddle() {
        return activityImageSubheadMiddle;
    }

    public void setActivityImageSubheadMiddle(String activityImageSubheadMiddle) {
        this.activityImageSubheadMiddle = activityImageSubheadMiddle;
    }

    public String getActivityImageSubheadSuffix() {
        return activityImageSubheadSuffix;
    }

    public void setActivityImageSubheadSuffix(String activityImageSubheadSuffix) {
        this.activityImageSubheadSuffix = activityImageSubheadSuffix;
    }

    public String getVitalityTitle() {
        return vitalityTitle;
    }

    public void setVitalityTitle(String vitalityTitle) {
        this.vitalityTitle = vitalityTitle;
    }

    public String getVitalitySologan() {
        return vitalitySologan;
    }

    public void setVitalitySologan(String vitalitySologan) {
        this.vitalitySologan = vitalitySologan;
    }

    public String getVitalityDesc() {
        return vitalityDesc;
    }

    public void setVitalityDesc(String vitalityDesc) {
        this.vitalityDesc = vitalityDesc;
    }

    public String getVitalitySubheadPrefix() {
        return vitalitySubheadPrefix;
    }

    public void setVitalitySubheadPrefix(String vitalitySubheadPrefix) {
        this.vitalitySubheadPrefix = vitalitySubheadPrefix;
    }

    public String getVitalitySubheadMiddle() {
        return vitalitySubheadMiddle;
    }

    public void setVitalitySubheadMiddle(String vitalitySubheadMiddle) {
        this.vitalitySubheadMiddle = vitalitySubheadMiddle;
    }

    public String getVitalitySubheadSuffix() {
        return vitalitySubheadSuffix;
    }

    public void setVitalitySubheadSuffix(String vitalitySubheadSuffix) {
        this.vitalitySubheadSuffix = vitalitySubheadSuffix;
    }

    public String getCommonProblemUrl() {
        return commonProblemUrl;
    }

    public void setCommonProblemUrl(String commonProblemUrl) {
        this.commonProblemUrl = commonProblemUrl;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through it alter this bean's
     * floor data directly.
     */
    public HealthActivityFloor getHealthActivityFloor() {
        return healthActivityFloor;
    }

    /**
     * Stores the reference as given. Passing null clears the floor object.
     */
    public void setHealthActivityFloor(HealthActivityFloor healthActivityFloor) {
        this.healthActivityFloor = healthActivityFloor;
    }

    /**
     * A static nested class holds no hidden link to an enclosing HealthBasic, so it can be created
     * and serialized on its own. Its own serialVersionUID versions it separately from the outer
     * class.
     */
    public static class HealthActivityFloor implements Serializable
    {

        /**
         * A separate stream identifier for the nested type. Changing it breaks reading any stored
         * HealthBasic that contains a floor object, even when the outer identifier is unchanged.
         */
        private static final long serialVersionUID = 9215889924568453525L;

        private String title;

        private String subTitle;

        private String image;

        private String desc;

        private String subDesc;

        private String btnText;

        /**
         * The link target is stored as given, with no validation.
         */
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSubDesc() {
            return subDesc;
        }

        public void setSubDesc(String subDesc) {
            this.subDesc = subDesc;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        /**
         * Leaves all seven instance fields null until their setters are called.
         */
        public HealthActivityFloor()
        {
        }

    }

    /**
     * The element type is Object, so the list accepts anything. Serializing this bean succeeds
     * only when the list implementation and each of its elements are Serializable; otherwise
     * writing throws NotSerializableException.
     */
    private List<Object> healthTestList;

    /**
     * Returns the held list itself, not a copy, so callers that add or remove items change this
     * bean's contents. Returns null until set.
     */
    public List<Object> getHealthTestList() {
        return healthTestList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setHealthTestList(List<Object> healthTestList) {
        this.healthTestList = healthTestList;
    }

    private String healthCreditStrategyRouterUrl;

    /**
     * Returns the stored string unchanged, or null if never set.
     */
    public String getHealthCreditStrategyRouterUrl() {
        return healthCreditStrategyRouterUrl;
    }

    public void setHealthCreditStrategyRouterUrl(String healthCreditStrategyRouterUrl) {
        this.healthCreditStrategyRouterUrl = healthCreditStrategyRouterUrl;
    }

    public String getIntegralNumsDesc() {
        return integralNumsDesc;
    }

    public void setIntegralNumsDesc(String integralNumsDesc) {
        this.integralNumsDesc = integralNumsDesc;
    }
}
