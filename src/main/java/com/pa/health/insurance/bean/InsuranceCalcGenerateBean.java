/*
 * Mutable, serializable data holder for one product plan: plain text fields, a set of link
 * strings, display and validation flags, an ordered scheme map, payment-mode and duty-display
 * lists, and two nested groups for residence display and identity or phone checks. Nothing here
 * computes, parses or validates a value: each getter returns the stored reference and each setter
 * overwrites it. Lists, the map and the nested holders are therefore shared with whoever passed
 * them in, not copied. Unset String and object members read as null and unset int members read as
 * 0, so callers must null-check the nested holders before reading their members.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping any member changes that ID, and forms written before the change can
 * no longer be read back.
 */
public class InsuranceCalcGenerateBean implements Serializable {
    private String insName;
    private String insId;
    private String insPlanId;
    private String insPlanName;
    /**
     * The raw period and its display name are stored separately and nothing here keeps them in
     * step, so a caller changing one should set the other too.
     */
    private String period;
    private String periodName;
    /**
     * Kept as text; no date parsing or format check is done here, so any string, including null,
     * is accepted.
     */
    private String effectDate;
    private String sinInsMoney;
    private String type;
    /**
     * This and the other link fields in the class are plain strings with no URL check; each getter
     * returns exactly what the matching setter was given.
     */
    private String insuranceItemUrl;
    private String declarationUrl;
    private String applyNoticeUrl;
    private String immunityUrl;
    private String productRateUrl;
    private String residentListUrl;
    /**
     * Flag held as a String, unlike the int flags further down; the bean gives its values no
     * meaning, so callers decide which text means shown.
     */
    private String payModeIsShow;
    /**
     * Stored as text and never parsed here, so a caller doing arithmetic must handle null or
     * non-numeric input itself.
     */
    private String minPrice;
    private String shareLimit;
    private String healthNoticeUrl;
    private String productSpecificationUrl;
    /**
     * A count held as a String; code that waits this many seconds must parse it and handle null or
     * non-numeric text, since nothing here does.
     */
    private String readSeconds;
    /**
     * Public, unlike most fields, so it can be read or written directly as well as through
     * getAutoRenewalNoticeUrl and setAutoRenewalNoticeUrl; both paths touch the same field.
     */
    public String autoRenewalNoticeUrl;
    private String applicantPageType;
    private String healthServiceTermUrl;//健康服务条款-- 地址
    private String insurantValidateMessage;
    private String insurantDiscountMessage;
    private String premiumCalculationDetailUrl;//保费计算详情-- 地址
    /**
     * Another String flag with no value set defined in this class; compare its text in the caller
     * rather than relying on a parse here.
     */
    private String isValidateInsuranceDuty;
    /**
     * Both lists are stored by reference, so later additions or removals made by the caller on the
     * same list show through the getters.
     */
    private List<PayModeListBean> payModeList;
    private List<InsuranceDutyDisplayBean> insuranceDutyDisplays;
    private ValidateIdentifyBean validateIdentify;
    private ResidenceConfig residenceConfig; //居住地显示相关配置
    /**
     * Public int fields default to 0 until set and, like autoRenewalNoticeUrl, can be used
     * directly or through their accessors.
     */
    public int traceableVersionControl;

    public int isReadItemOptimize;

    public int getTraceableVersionControl() {
        return traceableVersionControl;
    }

    public void setTraceableVersionControl(int traceableVersionControl) {
        this.traceableVersionControl = traceableVersionControl;
    }
    public List<InsuranceDutyDisplayBean> getInsuranceDutyDisplays() {
        return insuranceDutyDisplays;
    }

    public void setInsuranceDutyDisplays(List<InsuranceDutyDisplayBean> insuranceDutyDisplays) {
        this.insuranceDutyDisplays = insuranceDutyDisplays;
    }


    public ResidenceConfig getResidenceConfig() {
        return residenceConfig;
    }

    public void setResidenceConfig(ResidenceConfig residenceConfig) {
        this.residenceConfig = residenceConfig;
    }

    /**
     * Static nested holder, so it needs no outer instance; it implements Serializable because,
     * when the outer bean is serialized, every non-transient field value it holds must be
     * serializable or writing fails with NotSerializableException.
     */
    public static class ResidenceConfig implements Serializable{
        /**
         * int flag that reads 0 when never set; what other values mean is not defined here.
         */
        private int isShowResidence;
        private String residenceExplain; // 居住地说明
        private String residenceName; // 居住地名称

        public int getIsShowResidence() {
            return isShowResidence;
        }
        public void setIsShowResidence(int isShowResidence) {
            this.isShowResidence = isShowResidence;
        }
        public String getResidenceExplain() {
            return residenceExplain;
        }
        public void setResidenceExplain(String residenceExplain) {
            this.residenceExplain = residenceExplain;
        }
        public String getResidenceName() {
            return residenceName;
        }
        public void setResidenceName(String residenceName) {
            this.residenceName = residenceName;
        }
    }



    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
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

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getSinInsMoney() {
        return sinInsMoney;
    }

    public void setSinInsMoney(String sinInsMoney) {
        this.sinInsMoney = sinInsMoney;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getImmunityUrl() {
        return immunityUrl;
    }

    public void setImmunityUrl(String immunityUrl) {
        this.immunityUrl = immunityUrl;
    }

    public String getProductRateUrl() {
        return productRateUrl;
    }

    public void setProductRateUrl(String productRateUrl) {
        this.productRateUrl = productRateUrl;
    }

    public String getResidentListUrl() {
        return residentListUrl;
    }

    public void setResidentListUrl(String residentListUrl) {
        this.residentListUrl = residentListUrl;
    }



    /**
     * The declared type is LinkedHashMap, so iterating the returned map yields keys in the order
     * they were first put; swapping in a plain HashMap type would lose that order.
     */
    public LinkedHashMap<String, Object> getInsuranceScheme() {
        return insuranceScheme;
    }

    public void setInsuranceScheme(LinkedHashMap<String, Object> insuranceScheme) {
        this.insuranceScheme = insuranceScheme;
    }

    /**
     * Declared after its accessors; field position in the class has no effect on behaviour or
     * serialization order guarantees used by callers.
     */
    private LinkedHashMap<String, Object> insuranceScheme;

    public List<PayModeListBean> getPayModeList() {
        return payModeList;
    }

    public void setPayModeList(List<PayModeListBean> payModeList) {
        this.payModeList = payModeList;
    }

    public String getPayModeIsShow() {
        return payModeIsShow;
    }

    public void setPayModeIsShow(String payModeIsShow) {
        this.payModeIsShow = payModeIsShow;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }
    public String getIsValidateInsuranceDuty() {
        return isValidateInsuranceDuty;
    }

    public void setIsValidateInsuranceDuty(String isValidateInsuranceDuty) {
        this.isValidateInsuranceDuty = isValidateInsuranceDuty;
    }
    public String getShareLimit() {
        return shareLimit;
    }

    public void setShareLimit(String shareLimit) {
        this.shareLimit = shareLimit;
    }

    public String getHealthNoticeUrl() {
        return healthNoticeUrl;
    }

    /**
     * Unlike the other setters it returns this, so bean.setHealthNoticeUrl(u).getHealthNoticeUrl()
     * yields u; chaining stops at any other setter because they return void, and tools that expect
     * void setters under the JavaBeans rules may not treat this as a writable property.
     */
    public InsuranceCalcGenerateBean setHealthNoticeUrl(String healthNoticeUrl) {
        this.healthNoticeUrl = healthNoticeUrl;
        return this;
    }

    public String getProductSpecificationUrl() {
        return productSpecificationUrl;
    }

    public void setProductSpecificationUrl(String productSpecificationUrl) {
        this.productSpecificationUrl = productSpecificationUrl;
    }

    public String getReadSeconds() {
        return readSeconds;
    }

    public void setReadSeconds(String readSeconds) {
        this.readSeconds = readSeconds;
    }

    public ValidateIdentifyBean getValidateIdentify() {
        return validateIdentify;
    }

    public void setValidateIdentify(ValidateIdentifyBean validateIdentify) {
        this.validateIdentify = validateIdentify;
    }

    public String getApplicantPageType() {
        return applicantPageType;
    }

    public void setApplicantPageType(String applicantPageType) {
        this.applicantPageType = applicantPageType;
    }

    public String getHealthServiceTermUrl() {
        return healthServiceTermUrl;
    }

    public void setHealthServiceTermUrl(String healthServiceTermUrl) {
        this.healthServiceTermUrl = healthServiceTermUrl;
    }

    public int getIsReadItemOptimize() {
        return isReadItemOptimize;
    }

    public void setIsReadItemOptimize(int isReadItemOptimize) {
        this.isReadItemOptimize = isReadItemOptimize;
    }
    public String getAutoRenewalNoticeUrl() {
        return autoRenewalNoticeUrl;
    }

    public void setAutoRenewalNoticeUrl(String autoRenewalNoticeUrl) {
        this.autoRenewalNoticeUrl = autoRenewalNoticeUrl;
    }

    /**
     * Static nested holder for identity and phone validation settings; all eight members are
     * Strings and none is interpreted here, and it is Serializable for the same reason as
     * ResidenceConfig.
     */
    public static class ValidateIdentifyBean implements Serializable {
        /**
         * Three separate image link fields sit here; each has its own getter and setter and
         * nothing chooses between them in this class.
         */
        private String mobileImageUrl;
        private String needIdentify;
        private String needPhoneValidation;
        private String needSupplement;
        private String phoneValidationMsg;
        /**
         * Status and message for phone validation are stored independently; nothing here keeps
         * them consistent, so set both when the result changes.
         */
        private String phoneValidationStatus;
        private String telecomImageUrl;
        private String unicomImageUrl;

        public String getNeedIdentify() {
            return needIdentify;
        }

        public void setNeedIdentify(String needIdentify) {
            this.needIdentify = needIdentify;
        }

        public String getNeedPhoneValidation() {
            return needPhoneValidation;
        }

        public void setNeedPhoneValidation(String needPhoneValidation) {
            this.needPhoneValidation = needPhoneValidation;
        }

        public String getPhoneValidationMsg() {
            return phoneValidationMsg;
        }

        public void setPhoneValidationMsg(String phoneValidationMsg) {
            this.phoneValidationMsg = phoneValidationMsg;
        }

        public String getPhoneValidationStatus() {
            return phoneValidationStatus;
        }

        public void setPhoneValidationStatus(String phoneValidationStatus) {
            this.phoneValidationStatus = phoneValidationStatus;
        }

        public String getUnicomImageUrl() {
            return unicomImageUrl;
        }

        public void setUnicomImageUrl(String unicomImageUrl) {
            this.unicomImageUrl = unicomImageUrl;
        }

        public String getMobileImageUrl() {
            return mobileImageUrl;
        }

        public void setMobileImageUrl(String mobileImageUrl) {
            this.mobileImageUrl = mobileImageUrl;
        }

        public String getTelecomImageUrl() {
            return telecomImageUrl;
        }

        public void setTelecomImageUrl(String telecomImageUrl) {
            this.telecomImageUrl = telecomImageUrl;
        }

        public String getNeedSupplement() {
            return needSupplement;
        }

        public void setNeedSupplement(String needSupplement) {
            this.needSupplement = needSupplement;
        }
    }

    /**
     * Message text is stored exactly as given and returned unchanged; no formatting or fallback is
     * applied.
     */
    public String getInsurantValidateMessage() {
        return insurantValidateMessage;
    }

    public void setInsurantValidateMessage(String insurantValidateMessage) {
        this.insurantValidateMessage = insurantValidateMessage;
    }

    public String getInsurantDiscountMessage() {
        return insurantDiscountMessage;
    }

    public void setInsurantDiscountMessage(String insurantDiscountMessage) {
        this.insurantDiscountMessage = insurantDiscountMessage;
    }

    /**
     * Existing comment covers the meaning; like the other links, the value is returned unchanged
     * and may be null if never set.
     */
    public String getPremiumCalculationDetailUrl() {
        return premiumCalculationDetailUrl;
    }

    public void setPremiumCalculationDetailUrl(String premiumCalculationDetailUrl) {
        this.premiumCalculationDetailUrl = premiumCalculationDetailUrl;
    }
}
