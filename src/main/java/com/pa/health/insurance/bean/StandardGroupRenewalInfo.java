/*
 * Holds the data for one renewal screen as a mutable, Serializable bean. The outer class carries
 * policy identifiers, dates, display flags and selection indexes. It nests a HolderBean for the
 * holder and a list of RenewalInfoBean plans; each plan has ItemListBean rows, and each row has
 * ItemValueListBean entries that carry the selectable values. Every accessor only reads or writes
 * its field, with no validation, copying or conversion, so any rule about the values lives in the
 * code that fills or reads the bean. Lists are stored and returned by reference, so a caller that
 * changes a returned list changes what this object holds.
 */
package com.pa.health.insurance.bean;

import com.pa.health.insurance.traceback.TraceableSwitch;
import com.pa.health.lib.component.bean.ExceptionsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StandardGroupRenewalInfo implements Serializable {
    /**
     * The fixed serialVersionUID lets instances written earlier be read back after compatible
     * field changes. Changing the number makes those earlier instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4275149561420570585L;

    /**
     * Identifiers, codes and the start and end dates are plain strings; no format is parsed or
     * checked here, and each stays null until its setter is called.
     */
    private String productCode;
    private String policyId;
    private String policyNo;
    //母单订单号
    private String orderNo;
    //保单关联编号
    private String subPolicyNo;
    private String renewalNo;
    private String regionCode;
    private String startDate;
    private String endDate;
    /**
     * Kept as a plain string; nothing in this class ties it to any insuranceId inside renewalInfo,
     * so callers that compare the two do so themselves.
     */
    private String currentInsuranceId;
    //原方案ID
    private String oldPolicyPlan;
    //是否是团险理赔
    private int isHaveClaim;
    //share price ref
    private int isShowShareMoney;
    //share coverage ref
    private int shareCoverage;

    /**
     * The holder object and the String holderPermanentResidence below are separate fields. Setting
     * one does not update HolderBean's Integer field of the same name, and the two even differ in
     * type.
     */
    private HolderBean holder;
    private String holderPermanentResidence;

    /**
     * Both lists start as null, not empty, so callers must check for null before iterating. If
     * set, their elements are serialized with this bean, so Insurant must be Serializable or
     * writing the bean throws NotSerializableException.
     */
    private List<Insurant> insurant;
    private List<RenewalInfoBean> renewalInfo;

    /**
     * These int flags and positions read as 0 when never set. Nothing here checks renewalPlanIndex
     * or selectIndex against the size of renewalInfo, so an out-of-range value fails only where a
     * caller indexes a list with it.
     */
    private int showHealthNotice;
    private int alreadyShowHealthNotice;
    private int renewalPlanIndex;

    private int selectIndex;

    private String awakeInfo;

    /**
     * Declared as ArrayList rather than List, so the setter rejects other List implementations at
     * compile time. A caller holding a plain List has to wrap it, for example new
     * ArrayList<>(list).
     */
    private ArrayList<ExceptionsBean> privacyList;
    /**
     * The boolean field is named isReadPrivacy, but its accessors are isReadPrivacy() and
     * setReadPrivacy(), so JavaBeans introspection reports the property as readPrivacy.
     */
    private boolean isReadPrivacy;
    private String residentListUrl;
    private int shareMoney;
    private String productName;

    /**
     * This class never assigns it, so it stays null until setTraceableSwitch is called. When
     * non-null it is serialized with the bean.
     */
    private TraceableSwitch traceableSwitch;


    public TraceableSwitch getTraceableSwitch() {
        return traceableSwitch;
    }

    public void setTraceableSwitch(TraceableSwitch traceableSwitch) {
        this.traceableSwitch = traceableSwitch;
    }

    public String getResidentListUrl() {
        return residentListUrl;
    }

    public void setResidentListUrl(String residentListUrl) {
        this.residentListUrl = residentListUrl;
    }

    public int getShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(int shareMoney) {
        this.shareMoney = shareMoney;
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

    public int getShowHealthNotice() {
        return showHealthNotice;
    }

    public void setShowHealthNotice(int showHealthNotice) {
        this.showHealthNotice = showHealthNotice;
    }

    public int getRenewalPlanIndex() {
        return renewalPlanIndex;
    }

    public void setRenewalPlanIndex(int renewalPlanIndex) {
        this.renewalPlanIndex = renewalPlanIndex;
    }

    public int getAlreadyShowHealthNotice() {
        return alreadyShowHealthNotice;
    }

    public void setAlreadyShowHealthNotice(int alreadyShowHealthNotice) {
        this.alreadyShowHealthNotice = alreadyShowHealthNotice;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSubPolicyNo() {
        return subPolicyNo;
    }

    public void setSubPolicyNo(String subPolicyNo) {
        this.subPolicyNo = subPolicyNo;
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

    public String getCurrentInsuranceId() {
        return currentInsuranceId;
    }

    public void setCurrentInsuranceId(String currentInsuranceId) {
        this.currentInsuranceId = currentInsuranceId;
    }

    public String getOldPolicyPlan() {
        return oldPolicyPlan;
    }

    public void setOldPolicyPlan(String oldPolicyPlan) {
        this.oldPolicyPlan = oldPolicyPlan;
    }

    public int getIsHaveClaim() {
        return isHaveClaim;
    }

    public void setIsHaveClaim(int isHaveClaim) {
        this.isHaveClaim = isHaveClaim;
    }

    public int getIsShowShareMoney() {
        return isShowShareMoney;
    }

    public void setIsShowShareMoney(int isShowShareMoney) {
        this.isShowShareMoney = isShowShareMoney;
    }

    public int getShareCoverage() {
        return shareCoverage;
    }

    public void setShareCoverage(int shareCoverage) {
        this.shareCoverage = shareCoverage;
    }

    public HolderBean getHolder() {
        return holder;
    }

    public void setHolder(HolderBean holder) {
        this.holder = holder;
    }

    public String getHolderPermanentResidence() {
        return holderPermanentResidence;
    }

    public void setHolderPermanentResidence(String holderPermanentResidence) {
        this.holderPermanentResidence = holderPermanentResidence;
    }

    /**
     * Returns the stored list itself, so edits to the result show through this bean and through
     * any other holder of the same reference.
     */
    public List<Insurant> getInsurant() {
        return insurant;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes show
     * up here.
     */
    public void setInsurant(List<Insurant> insurant) {
        this.insurant = insurant;
    }

    /**
     * May return null when renewalInfo was never set; an empty list and a missing one are
     * different states here.
     */
    public List<RenewalInfoBean> getRenewalInfo() {
        return renewalInfo;
    }

    public void setRenewalInfo(List<RenewalInfoBean> renewalInfo) {
        this.renewalInfo = renewalInfo;
    }

    public String getAwakeInfo() {
        return awakeInfo;
    }

    public void setAwakeInfo(String awakeInfo) {
        this.awakeInfo = awakeInfo;
    }

    public ArrayList<ExceptionsBean> getPrivacyList() {
        return privacyList;
    }

    public void setPrivacyList(ArrayList<ExceptionsBean> privacyList) {
        this.privacyList = privacyList;
    }

    /**
     * Returns false until setReadPrivacy(true) is called, because boolean fields default to false.
     */
    public boolean isReadPrivacy() {
        return isReadPrivacy;
    }

    public void setReadPrivacy(boolean readPrivacy) {
        isReadPrivacy = readPrivacy;
    }

    /**
     * Declared static so it can be created without an outer StandardGroupRenewalInfo instance. It
     * must stay Serializable because the outer class holds it as a field and serializing the outer
     * object writes it too.
     */
    public static class HolderBean implements Serializable {
        private static final long serialVersionUID = -4867935827018058457L;
        private String holderName;
        private String holderId;
        /**
         * holderIdType and holderSex are primitive ints that read as 0 when absent, unlike the
         * wrapper fields below, which can be null.
         */
        private int holderIdType;

        private String holderNo;
        private String holderPhone;
        private int holderSex;
        /**
         * The wrapper types let these fields be null to mean "not provided". A caller that unboxes
         * them into long or int without a null check throws NullPointerException.
         */
        private Long holderBirthday;

        private Integer holderPermanentResidence;
        private Integer hasSocialSecurity;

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

        public int getHolderIdType() {
            return holderIdType;
        }

        public void setHolderIdType(int holderIdType) {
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

        public Long getHolderBirthday() {
            return holderBirthday;
        }

        public void setHolderBirthday(Long holderBirthday) {
            this.holderBirthday = holderBirthday;
        }

        public Integer getHolderPermanentResidence() {
            return holderPermanentResidence;
        }

        public void setHolderPermanentResidence(Integer holderPermanentResidence) {
            this.holderPermanentResidence = holderPermanentResidence;
        }

        public Integer getHasSocialSecurity() {
            return hasSocialSecurity;
        }

        public void setHasSocialSecurity(Integer hasSocialSecurity) {
            this.hasSocialSecurity = hasSocialSecurity;
        }
    }

    /**
     * Describes one renewal option inside renewalInfo. It is static and Serializable for the same
     * reasons as HolderBean, and its itemList and residenceConfig are written out with it when the
     * outer bean is serialized.
     */
    public static class RenewalInfoBean implements Serializable {
        private static final long serialVersionUID = -5153437273875062661L;

        private String insuranceId;
        private String insuranceName;
        private String insuranceCode;
        private String policyPlan;
        /**
         * isChange, period and defaultChoose are ints with no range enforced here; each reads as 0
         * if never set.
         */
        private int isChange;
        private int period;
        private String periodName;
        private String insuranceIntro;
        private String renewRuleIntro;
        private String upgradeIntro;
        private String upgradeLinkName;
        private String upgradeLinkValue;
        private int defaultChoose;
        /**
         * Each *Url field is an unchecked string, and null means that link was never set.
         */
        private String insuranceItemUrl;
        private String declarationUrl;
        private String healthNoticeUrl;
        private String immunityUrl;
        private String productRateUrl;
        private String applyNoticeUrl;
        private List<ItemListBean> itemList;
        /**
         * If set, this object is serialized with the plan, so its type has to be Serializable or
         * writing the outer bean throws NotSerializableException.
         */
        private ResidenceConfig residenceConfig;

        public ResidenceConfig getResidenceConfig() {
            return residenceConfig;
        }

        public void setResidenceConfig(ResidenceConfig residenceConfig) {
            this.residenceConfig = residenceConfig;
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

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getInsuranceCode() {
            return insuranceCode;
        }

        public void setInsuranceCode(String insuranceCode) {
            this.insuranceCode = insuranceCode;
        }

        public String getPolicyPlan() {
            return policyPlan;
        }

        public void setPolicyPlan(String policyPlan) {
            this.policyPlan = policyPlan;
        }

        public int getIsChange() {
            return isChange;
        }

        public void setIsChange(int isChange) {
            this.isChange = isChange;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getPeriodName() {
            return periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public String getInsuranceIntro() {
            return insuranceIntro;
        }

        public void setInsuranceIntro(String insuranceIntro) {
            this.insuranceIntro = insuranceIntro;
        }

        public String getRenewRuleIntro() {
            return renewRuleIntro;
        }

        public void setRenewRuleIntro(String renewRuleIntro) {
            this.renewRuleIntro = renewRuleIntro;
        }

        public String getUpgradeIntro() {
            return upgradeIntro;
        }

        public void setUpgradeIntro(String upgradeIntro) {
            this.upgradeIntro = upgradeIntro;
        }

        public String getUpgradeLinkName() {
            return upgradeLinkName;
        }

        public void setUpgradeLinkName(String upgradeLinkName) {
            this.upgradeLinkName = upgradeLinkName;
        }

        public String getUpgradeLinkValue() {
            return upgradeLinkValue;
        }

        public void setUpgradeLinkValue(String upgradeLinkValue) {
            this.upgradeLinkValue = upgradeLinkValue;
        }

        public int getDefaultChoose() {
            return defaultChoose;
        }

        public void setDefaultChoose(int defaultChoose) {
            this.defaultChoose = defaultChoose;
        }

        /**
         * Null until setItemList is called; otherwise it returns the same list reference that was
         * stored.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * One configurable row of a plan. Its dataType chooses how its itemValueList is presented,
         * using the two constants declared here.
         */
        public static class ItemListBean implements Serializable {

            private static final long serialVersionUID = 1539553010570953785L;

            /**
             * Public constants let callers compare dataType against names rather than literals. A
             * dataType of 3 matches DATA_TYPE_TWO_ITEM_GRID, 4 matches DATA_TYPE_DROP_DOWN_LIST,
             * and any other value matches neither.
             */
            public static final int DATA_TYPE_TWO_ITEM_GRID = 3; //table
            public static final int DATA_TYPE_DROP_DOWN_LIST = 4; //dropping down list

            private String itemName;
            private String title;
            private int dataType;
            /**
             * displayForNextPage is an int flag and displayNameForNextPage is its label. The two
             * are set independently, and nothing keeps them consistent.
             */
            private int displayForNextPage;
            private String displayNameForNextPage;
            private List<ItemValueListBean> itemValueList;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the stored value even when it matches neither DATA_TYPE constant, so callers
             * that branch on it need a path for other values.
             */
            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public int getDisplayForNextPage() {
                return displayForNextPage;
            }

            public void setDisplayForNextPage(int displayForNextPage) {
                this.displayForNextPage = displayForNextPage;
            }

            public String getDisplayNameForNextPage() {
                return displayNameForNextPage;
            }

            public void setDisplayNameForNextPage(String displayNameForNextPage) {
                this.displayNameForNextPage = displayNameForNextPage;
            }

            public List<ItemValueListBean> getItemValueList() {
                return itemValueList;
            }

            public void setItemValueList(List<ItemValueListBean> itemValueList) {
                this.itemValueList = itemValueList;
            }

            /**
             * One choosable value within an item row. itemValue, itemValueShow and itemValueNext
             * are independent strings, and none is derived from another.
             */
            public static class ItemValueListBean implements Serializable {

                private static final long serialVersionUID = -207712279122566021L;

                private String itemKey;
                private String itemValue;
                private String itemValueShow;
                private String itemValueNext;
                /**
                 * defaultChoose and promotePlan are ints that read as 0 when unset. Nothing here
                 * stops several entries in one itemValueList from carrying the same nonzero
                 * defaultChoose, so a caller picking a default decides how to treat more than one.
                 */
                private int defaultChoose;
                private int promotePlan;

                public String getItemKey() {
                    return itemKey;
                }

                public void setItemKey(String itemKey) {
                    this.itemKey = itemKey;
                }

                public String getItemValue() {
                    return itemValue;
                }

                public void setItemValue(String itemValue) {
                    this.itemValue = itemValue;
                }

                public String getItemValueShow() {
                    return itemValueShow;
                }

                public void setItemValueShow(String itemValueShow) {
                    this.itemValueShow = itemValueShow;
                }

                public int getDefaultChoose() {
                    return defaultChoose;
                }

                public void setDefaultChoose(int defaultChoose) {
                    this.defaultChoose = defaultChoose;
                }

                public int getPromotePlan() {
                    return promotePlan;
                }

                public void setPromotePlan(int promotePlan) {
                    this.promotePlan = promotePlan;
                }


                public String getItemValueNext() {
                    return itemValueNext;
                }

                public void setItemValueNext(String itemValueNext) {
                    this.itemValueNext = itemValueNext;
                }
            }
        }
    }
}
