/*
 * Holds one policy's renewal data as a serializable bean: policy and order numbers, dates, the
 * chosen product and coverage level, payment and auto-renewal settings, the applicant, the insured
 * persons and the offered products. Nested static classes give the data its shape. Product holds
 * Coverage entries, each Coverage holds DataLimit options, and Product also carries an
 * OrignAutoRenew record of payment settings, while ApplicantBean sits in applicantInfo. Accessors
 * store and return values exactly as given, with no validation or copying, so unset fields stay
 * null, 0 or false, except SelectIndex, which starts at -1. getOriginalInsurantIds is the one
 * method that computes a result: it filters the insurant list down to the ids of insurants flagged
 * as original.
 */
package com.pa.health.insurance.bean;

import com.pa.health.insurance.recognizee.bean.RecognizeeVerifyInfoResp;
import com.pa.health.insurance.traceback.TraceableSwitch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance walks every non-transient field, so the objects held here also
 * need to be serializable: the insurants, products, applicant and traceable switch. Each nested
 * class below implements Serializable.
 */
public class StandardNewRenewalInfo implements Serializable {

    /**
     * Fixed stream identifier: changing it makes data serialized under the old value fail to
     * deserialize with InvalidClassException, while fields added under the same value come back at
     * their defaults when old data is read.
     */
    private static final long serialVersionUID = -4594388308401729055L;

    private String benLevel;//保额档位
    /**
     * Starts at -1, a value no list position can take, so a read before setSelectIndex can be told
     * apart from a selection at index 0; unlike the other int fields it does not start at 0.
     */
    private int SelectIndex = -1;
    private String policyId;//保单id
    private String policyNo;
    private String subPolicyNo;
    private String orderNo;
    private String renewalNo;
    private String effDate;//生效日期
    /**
     * Like effDate, the maturity date is held as a raw string; nothing here parses or checks its
     * format, so it comes back exactly as set.
     */
    private String matuDate;
    private String productId;
    private String productCode;
    private String productName;
    private String productCoverageLevel;
    private String productCoverageName;
    private String insuranceId;
    private TraceableSwitch traceableSwitch;

    public TraceableSwitch getTraceableSwitch() {
        return traceableSwitch;
    }

    public void setTraceableSwitch(TraceableSwitch traceableSwitch) {
        this.traceableSwitch = traceableSwitch;
    }

    //被保人list
    private List<Insurant> insurants;

    private List<String> polSpeechCraft;
    /**
     * Separate from the isRenewalDiscount field on each Product; setting one never updates the
     * other, and as a primitive int it reads 0 until set.
     */
    private int isRenewalDiscount;
    /**
     * The discount is text, not a number, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String discountValue;
    /**
     * A single string rather than a List; any splitting into entries happens outside this class.
     */
    private String residentList;
    private String outChannelOrderId;
    private String awakeInfo;

    /**
     * The outer auto-renewal and payment fields are strings, so null, empty or any other text can
     * be stored; Product.OrignAutoRenew keeps its own copies of these names.
     */
    private String autoRenewal;
    private String payChannel;
    private String payChannelId;
    private String payMode;
    /**
     * The tail number and the full card number are stored independently; nothing here derives the
     * tail from bankCardNo, so updating one leaves the other as it was.
     */
    private String bankCardTailNo;
    private String bankCardNo;
    private String customerServiceUrl;
    /**
     * Kept apart from sumInsuredValue, which is declared further down; each setter touches only
     * its own field, so changing the amount means setting both if both are read.
     */
    private String sumInsured;
    private String productCompareText;
    private String productCompareUrl;

    /**
     * The backing field sumInsuredValue is declared after these accessors; Java resolves fields
     * across the whole class body, so that order has no effect.
     */
    public String getSumInsuredValue() {
        return sumInsuredValue;
    }

    public void setSumInsuredValue(String sumInsuredValue) {
        this.sumInsuredValue = sumInsuredValue;
    }

    private String sumInsuredValue;//保险金额数值


    private String benLevelName;//保额档位名称
    /**
     * Null until setApplicantInfo is called; the ApplicantBean type is the static nested class
     * declared just below.
     */
    private ApplicantBean applicantInfo;//投保人信息
    public String getBenLevelName() {
        return benLevelName;
    }

    public void setBenLevelName(String benLevelName) {
        this.benLevelName = benLevelName;
    }

    public ApplicantBean getApplicantInfo() {
        return applicantInfo;
    }

    public void setApplicantInfo(ApplicantBean applicantInfo) {
        this.applicantInfo = applicantInfo;
    }




    /**
     * Static nested, so it holds no hidden reference to an outer StandardNewRenewalInfo and can be
     * created or deserialized on its own; a non-static inner class would pull the outer object
     * into its serialized form.
     */
    public static class ApplicantBean implements Serializable{
        private static final long serialVersionUID = 5652755008658399848L;
        private String phone;
        private String applicantNo;
        private String name;
        /**
         * Primitive int, so an applicant whose sex was never set reads 0, which cannot be told
         * apart from an explicit 0; currentResidence below behaves the same way.
         */
        private int sex;
        private String idType;
        private String idNo;
        private int currentResidence;
        private String birthday;
        /**
         * Held as a string rather than a boolean, so null, empty and any other text are all
         * possible values.
         */
        private String isLackInfo;
        /**
         * A nested RecognizeeVerifyInfoResp object that is serialized along with the applicant
         * when this bean is.
         */
        private RecognizeeVerifyInfoResp headMsg;

        public RecognizeeVerifyInfoResp getHeadMsg() {
            return headMsg;
        }

        public void setHeadMsg(RecognizeeVerifyInfoResp headMsg) {
            this.headMsg = headMsg;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getApplicantNo() {
            return applicantNo;
        }

        public void setApplicantNo(String applicantNo) {
            this.applicantNo = applicantNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public int getCurrentResidence() {
            return currentResidence;
        }

        public void setCurrentResidence(int currentResidence) {
            this.currentResidence = currentResidence;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIsLackInfo() {
            return isLackInfo;
        }

        public void setIsLackInfo(String isLackInfo) {
            this.isLackInfo = isLackInfo;
        }
    }
    public String getSumInsured() {
        return sumInsured;
    }

    public void setSumInsured(String sumInsured) {
        this.sumInsured = sumInsured;
    }

    public String getBenLevel() {
        return benLevel;
    }

    public void setBenLevel(String benLevel) {
        this.benLevel = benLevel;
    }

    public int getSelectIndex() {
        return SelectIndex;
    }

    /**
     * The parameter differs from the field only in case (selectIndex and SelectIndex), so the
     * plain assignment reaches the field without needing this.
     */
    public void setSelectIndex(int selectIndex) {
        SelectIndex = selectIndex;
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

    public String getEffDate() {
        return effDate;
    }

    public void setEffDate(String effDate) {
        this.effDate = effDate;
    }

    public String getMatuDate() {
        return matuDate;
    }

    public void setMatuDate(String matuDate) {
        this.matuDate = matuDate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCoverageLevel() {
        return productCoverageLevel;
    }

    public void setProductCoverageLevel(String productCoverageLevel) {
        this.productCoverageLevel = productCoverageLevel;
    }

    public String getProductCoverageName() {
        return productCoverageName;
    }

    public void setProductCoverageName(String productCoverageName) {
        this.productCoverageName = productCoverageName;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    /**
     * Declared after the accessors above, which does not affect access. Holds the Product options,
     * each of which carries its own coverages and pay modes.
     */
    private List<Product> productList;


    /**
     * Returns the stored list itself, not a copy, so changes made through it are what
     * getOriginalInsurantIds reads later.
     */
    public List<Insurant> getInsurants() {
        return insurants;
    }

    /**
     * Keeps the given reference. null is accepted, and getOriginalInsurantIds then returns an
     * empty list.
     */
    public void setInsurants(List<Insurant> insurants) {
        this.insurants = insurants;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public List<String> getPolSpeechCraft() {
        return polSpeechCraft;
    }

    /**
     * Like the other list setters here, stores the caller's list by reference, so later edits to
     * that list show through the getter.
     */
    public void setPolSpeechCraft(List<String> polSpeechCraft) {
        this.polSpeechCraft = polSpeechCraft;
    }

    public int getIsRenewalDiscount() {
        return isRenewalDiscount;
    }

    public void setIsRenewalDiscount(int isRenewalDiscount) {
        this.isRenewalDiscount = isRenewalDiscount;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getResidentList() {
        return residentList;
    }

    public void setResidentList(String residentList) {
        this.residentList = residentList;
    }

    public String getOutChannelOrderId() {
        return outChannelOrderId;
    }

    public void setOutChannelOrderId(String outChannelOrderId) {
        this.outChannelOrderId = outChannelOrderId;
    }

    public String getAwakeInfo() {
        return awakeInfo;
    }

    public void setAwakeInfo(String awakeInfo) {
        this.awakeInfo = awakeInfo;
    }

    public String getAutoRenewal() {
        return autoRenewal;
    }

    public void setAutoRenewal(String autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getBankCardTailNo() {
        return bankCardTailNo;
    }

    public void setBankCardTailNo(String bankCardTailNo) {
        this.bankCardTailNo = bankCardTailNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
    }

    public String getProductCompareText() {
        return productCompareText;
    }

    public void setProductCompareText(String productCompareText) {
        this.productCompareText = productCompareText;
    }

    public String getProductCompareUrl() {
        return productCompareUrl;
    }

    public void setProductCompareUrl(String productCompareUrl) {
        this.productCompareUrl = productCompareUrl;
    }

    /**
     * One selectable product: identity, period, discount settings, document links, coverage
     * levels, pay modes, insured-count bounds and authentication flags. It is static nested, so it
     * serializes without the outer object. Its fields are independent of the outer fields that
     * share their names, such as productId, discountValue and insuranceId.
     */
    public static class Product implements Serializable{
        private static final long serialVersionUID = 3301266109487940069L;

        private String productId;
        private String productCode;
        private String productName;

        /**
         * An int, not a boolean. A field named defaultChoose also appears in Coverage, DataLimit
         * and Security, and each reads 0 until set.
         */
        private int defaultChoose;
        private int period;
        private String periodName;

        private int discountType;
        private String discountValue;
        private int isSocialSecurity;
        private String renewPayMode;

        /**
         * Stored by reference like the other lists, and null until setCaimSpeechCraft is called.
         */
        private List<String> caimSpeechCraft;
        private String insuranceItemUrl;
        private String declarationUrl;
        private String applyNoticeUrl;
        private String healthNoticeUrl;//告知
        private String immunityUrl;
        private String productRateUrl;
        private String insuranceId;


        /**
         * Both lists start null and stay so until their setters run; the getters return the stored
         * references unchanged.
         */
        private List<Coverage> coverages;
        private List<PayModeListBean> payModeList;
        private String tips;
        private String payModeIsShow;
        /**
         * The getter is isFirstDialog() and the setter setFirstDialog(), which JavaBeans
         * introspection maps to a property named firstDialog, while the field itself is named
         * isFirstDialog. Field-based and accessor-based tools therefore see different names.
         * Defaults to false.
         */
        private boolean isFirstDialog;
        private String autoRenewalNoticeUrl;
        private ResidenceConfig residenceConfig;

        /**
         * The two bounds are plain ints set independently; nothing in this class compares them,
         * and both read 0 until set.
         */
        private int insUpper;//上限
        private int insLower;//下限
        private String isSupportAddIns;
        private String isSupportReduceIns;
        private String applicantPageType;
        private String familyDiscountTips;
        private String healthServiceTermUrl;//健康服务条款
        private String productSpecificationUrl;//产品说明书
        /**
         * Its autoRenewal, payChannel, payChannelId, bankCardTailNo and bankCardNo fields mirror
         * the outer fields of the same names but are separate storage, so setting one set leaves
         * the other unchanged; it also adds bankType.
         */
        private OrignAutoRenew orignAutoRenew;
        private String needIdentify;//是否认证
        private String newInsurantIsAuth;//被保人是否需要认证
        private String applicantIsAuth;//投保人是否需要认证
        /**
         * A product-level copy that is independent of the outer isRenewalDiscount field.
         */
        private int isRenewalDiscount;
        private String verifyLackInfo;//是否缺失被保人信息

        public String getApplicantIsAuth() {
            return applicantIsAuth;
        }

        public void setApplicantIsAuth(String applicantIsAuth) {
            this.applicantIsAuth = applicantIsAuth;
        }

        public String getNewInsurantIsAuth() {
            return newInsurantIsAuth;
        }

        public void setNewInsurantIsAuth(String newInsurantIsAuth) {
            this.newInsurantIsAuth = newInsurantIsAuth;
        }

        public OrignAutoRenew getOrignAutoRenew() {
            return orignAutoRenew;
        }

        public void setOrignAutoRenew(OrignAutoRenew orignAutoRenew) {
            this.orignAutoRenew = orignAutoRenew;
        }

        public String getProductSpecificationUrl() {
            return productSpecificationUrl;
        }

        public void setProductSpecificationUrl(String productSpecificationUrl) {
            this.productSpecificationUrl = productSpecificationUrl;
        }

        public String getHealthServiceTermUrl() {
            return healthServiceTermUrl;
        }

        public void setHealthServiceTermUrl(String healthServiceTermUrl) {
            this.healthServiceTermUrl = healthServiceTermUrl;
        }

        public String getFamilyDiscountTips() {
            return familyDiscountTips;
        }

        public void setFamilyDiscountTips(String familyDiscountTips) {
            this.familyDiscountTips = familyDiscountTips;
        }

        public String getApplicantPageType() {
            return applicantPageType;
        }

        public void setApplicantPageType(String applicantPageType) {
            this.applicantPageType = applicantPageType;
        }

        public int getInsUpper() {
            return insUpper;
        }

        public void setInsUpper(int insUpper) {
            this.insUpper = insUpper;
        }

        public int getInsLower() {
            return insLower;
        }

        public void setInsLower(int insLower) {
            this.insLower = insLower;
        }

        public String getIsSupportAddIns() {
            return isSupportAddIns;
        }

        public void setIsSupportAddIns(String isSupportAddIns) {
            this.isSupportAddIns = isSupportAddIns;
        }

        public String getIsSupportReduceIns() {
            return isSupportReduceIns;
        }

        public void setIsSupportReduceIns(String isSupportReduceIns) {
            this.isSupportReduceIns = isSupportReduceIns;
        }

        public ResidenceConfig getResidenceConfig() {
            return residenceConfig;
        }

        public void setResidenceConfig(ResidenceConfig residenceConfig) {
            this.residenceConfig = residenceConfig;
        }

        public String getAutoRenewalNoticeUrl() {
            return autoRenewalNoticeUrl;
        }

        public void setAutoRenewalNoticeUrl(String autoRenewalNoticeUrl) {
            this.autoRenewalNoticeUrl = autoRenewalNoticeUrl;
        }

        public boolean isFirstDialog() {
            return isFirstDialog;
        }

        public void setFirstDialog(boolean firstDialog) {
            isFirstDialog = firstDialog;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getDefaultChoose() {
            return defaultChoose;
        }

        public void setDefaultChoose(int defaultChoose) {
            this.defaultChoose = defaultChoose;
        }

        public String getPeriodName() {
            return periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public int getIsRenewalDiscount() {
            return isRenewalDiscount;
        }

        public void setIsRenewalDiscount(int isRenewalDiscount) {
            this.isRenewalDiscount = isRenewalDiscount;
        }

        public String getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(String discountValue) {
            this.discountValue = discountValue;
        }

        public String getRenewPayMode() {
            return renewPayMode;
        }

        public void setRenewPayMode(String renewPayMode) {
            this.renewPayMode = renewPayMode;
        }

        public List<String> getCaimSpeechCraft() {
            return caimSpeechCraft;
        }

        public void setCaimSpeechCraft(List<String> caimSpeechCraft) {
            this.caimSpeechCraft = caimSpeechCraft;
        }

        public int getIsSocialSecurity() {
            return isSocialSecurity;
        }

        public void setIsSocialSecurity(int isSocialSecurity) {
            this.isSocialSecurity = isSocialSecurity;
        }

        public List<Coverage> getCoverages() {
            return coverages;
        }

        public void setCoverages(List<Coverage> coverages) {
            this.coverages = coverages;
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

        public String getInsuranceId() {
            return insuranceId;
        }

        public void setInsuranceId(String insuranceId) {
            this.insuranceId = insuranceId;
        }

        public List<PayModeListBean> getPayModeList() {
            return payModeList;
        }

        public void setPayModeList(List<PayModeListBean> payModeList) {
            this.payModeList = payModeList;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getPayModeIsShow() {
            return payModeIsShow;
        }

        public void setPayModeIsShow(String payModeIsShow) {
            this.payModeIsShow = payModeIsShow;
        }

        public String getNeedIdentify() {
            return needIdentify;
        }

        public void setNeedIdentify(String needIdentify) {
            this.needIdentify = needIdentify;
        }

        public String getVerifyLackInfo() {
            return verifyLackInfo;
        }

        public void setVerifyLackInfo(String verifyLackInfo) {
            this.verifyLackInfo = verifyLackInfo;
        }

        /**
         * Static nested inside Product, so it can be built and serialized without a Product or
         * outer instance; its string fields are set only through the setters below and are null by
         * default.
         */
        public static class OrignAutoRenew implements Serializable{
            private static final long serialVersionUID = 6647464369538608877L;
            private String bankType;
            private String autoRenewal;
            private String payChannel;
            private String payChannelId;
            private String bankCardTailNo;
            private String bankCardNo;


            public String getAutoRenewal() {
                return autoRenewal;
            }

            public void setAutoRenewal(String autoRenewal) {
                this.autoRenewal = autoRenewal;
            }

            public String getPayChannel() {
                return payChannel;
            }

            public void setPayChannel(String payChannel) {
                this.payChannel = payChannel;
            }

            public String getPayChannelId() {
                return payChannelId;
            }

            public void setPayChannelId(String payChannelId) {
                this.payChannelId = payChannelId;
            }

            public String getBankCardTailNo() {
                return bankCardTailNo;
            }

            public void setBankCardTailNo(String bankCardTailNo) {
                this.bankCardTailNo = bankCardTailNo;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            public void setBankCardNo(String bankCardNo) {
                this.bankCardNo = bankCardNo;
            }

            public String getBankType() {
                return bankType;
            }

            public void setBankType(String bankType) {
                this.bankType = bankType;
            }
        }
    }

    /**
     * One coverage level for a product. coverageLevel and coverageName sit beside showCoverageLeve
     * and showCageName, which are separate strings; nothing copies one pair into the other. Its
     * dataLimit list holds the DataLimit options for this coverage.
     */
    public static class Coverage implements Serializable{
        private static final long serialVersionUID = -4129043060997542580L;
        private String coverageLevel;
        private String coverageName;
        private String showCoverageLeve;
        private String showCageName;

        private String isHealthNotice;
        /**
         * These are int flags, unlike the string isHealthNotice above, so they read 0 rather than
         * null when unset.
         */
        private int isSumIns;
        private int isChangeSumIns;// 保额是否强制改变
        private List<DataLimit> dataLimit;
        private int defaultChoose;
        private List<String> speechCraft; //保额话术
        private String healthNoticeUrl;//告知
        /**
         * Uses the same accessor naming as Product's isFirstDialog, but this flag belongs to the
         * coverage and is set separately.
         */
        private boolean isFirstDialog;
        private String tips;

        public boolean isFirstDialog() {
            return isFirstDialog;
        }

        public void setFirstDialog(boolean firstDialog) {
            isFirstDialog = firstDialog;
        }

        public int getDefaultChoose() {
            return defaultChoose;
        }

        public void setDefaultChoose(int defaultChoose) {
            this.defaultChoose = defaultChoose;
        }

        public String getCoverageLevel() {
            return coverageLevel;
        }

        public void setCoverageLevel(String coverageLevel) {
            this.coverageLevel = coverageLevel;
        }

        public String getCoverageName() {
            return coverageName;
        }

        public void setCoverageName(String coverageName) {
            this.coverageName = coverageName;
        }

        public String getShowCoverageLeve() {
            return showCoverageLeve;
        }

        public void setShowCoverageLeve(String showCoverageLeve) {
            this.showCoverageLeve = showCoverageLeve;
        }

        public String getShowCageName() {
            return showCageName;
        }

        public void setShowCageName(String showCageName) {
            this.showCageName = showCageName;
        }

        public String getIsHealthNotice() {
            return isHealthNotice;
        }

        public void setIsHealthNotice(String isHealthNotice) {
            this.isHealthNotice = isHealthNotice;
        }

        public int getIsSumIns() {
            return isSumIns;
        }

        public void setIsSumIns(int isSumIns) {
            this.isSumIns = isSumIns;
        }

        public int getIsChangeSumIns() {
            return isChangeSumIns;
        }

        public void setIsChangeSumIns(int isChangeSumIns) {
            this.isChangeSumIns = isChangeSumIns;
        }

        public List<DataLimit> getDataLimit() {
            return dataLimit;
        }

        public void setDataLimit(List<DataLimit> dataLimit) {
            this.dataLimit = dataLimit;
        }

        public List<String> getSpeechCraft() {
            return speechCraft;
        }

        public void setSpeechCraft(List<String> speechCraft) {
            this.speechCraft = speechCraft;
        }

        public String getHealthNoticeUrl() {
            return healthNoticeUrl;
        }

        public void setHealthNoticeUrl(String healthNoticeUrl) {
            this.healthNoticeUrl = healthNoticeUrl;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * One option in a Coverage's dataLimit list. itemValue is numeric, while itemValueShow is
     * separate display text; setting one does not update the other, so the two can disagree if
     * only one is changed.
     */
    public static class DataLimit implements Serializable{
        private static final long serialVersionUID = -3292890912652091626L;
        private String itemkey;
        private int itemValue;
        private String itemValueShow;
        private String isHealthNotice;
        private int defaultChoose;

        public int getDefaultChoose() {
            return defaultChoose;
        }

        public void setDefaultChoose(int defaultChoose) {
            this.defaultChoose = defaultChoose;
        }

        public String getItemkey() {
            return itemkey;
        }

        public void setItemkey(String itemkey) {
            this.itemkey = itemkey;
        }

        public int getItemValue() {
            return itemValue;
        }

        public void setItemValue(int itemValue) {
            this.itemValue = itemValue;
        }

        public String getItemValueShow() {
            return itemValueShow;
        }

        public void setItemValueShow(String itemValueShow) {
            this.itemValueShow = itemValueShow;
        }

        public String getIsHealthNotice() {
            return isHealthNotice;
        }

        public void setIsHealthNotice(String isHealthNotice) {
            this.isHealthNotice = isHealthNotice;
        }
    }

    /**
     * A value paired with a defaultChoose int. It can be built empty and filled through the
     * setters, or filled at once by the two-argument constructor.
     */
    public static class Security implements Serializable{
        private static final long serialVersionUID = -3024667976975708763L;
        private String value;
        private int defaultChoose;

        /**
         * Declared explicitly because adding the two-argument constructor removes Java's implicit
         * no-argument one; without this line new Security() would not compile.
         */
        public Security(){}

        /**
         * Sets both fields in one call; for example, new Security("x", 1) gives getValue() "x" and
         * getDefaultChoose() 1.
         */
        public Security(String value ,int defaultChoose){
            this.value = value;
            this.defaultChoose = defaultChoose;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getDefaultChoose() {
            return defaultChoose;
        }

        public void setDefaultChoose(int defaultChoose) {
            this.defaultChoose = defaultChoose;
        }
    }



    /**
     * Collects the ids of insurants flagged as original, in list order. For insurants [A original
     * with id "a1", null, B not original, C original with id "c3"] the result is ["a1", "c3"]: the
     * null is skipped and B fails the flag check. Duplicate ids are kept. The method returns an
     * empty list, never null, when insurants is null, empty or has no original entries.
     */
    public ArrayList<String> getOriginalInsurantIds() {

        // A fresh list is built on every call, so a caller editing the result changes neither
        // insurants nor later results.
        ArrayList<String> data = new ArrayList<>();

        // A null list yields the empty result instead of a NullPointerException from the for-each
        // loop.
        if(insurants != null && insurants.size() > 0) {

            for(Insurant insurant : insurants ) {

                // The null check comes first, so a null element is skipped rather than throwing
                // when isOriginalInsurant is called; whatever getInsurantId returns is added
                // unchanged.
                if(insurant != null && insurant.isOriginalInsurant()) {
                    data.add(insurant.getInsurantId());
                }
            }

        }

        // The list is returned even when nothing matched, so callers can iterate over it without a
        // null check.
        return data;
    }
}
