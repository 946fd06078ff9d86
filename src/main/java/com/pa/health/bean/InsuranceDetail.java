/*
 * Holds one insurance product's detail as received: identity, price, duration, H5 page links and
 * nested lists for scheme widgets, arrangement rows, pay modes and duty displays. Integer codes
 * become enum constants through getTypeEnum and InsuranceSchemeBean.getDataTypeEnum. Both call
 * static valueOf(int) lookups that return null for codes they do not list. getListKeyValue turns a
 * scheme row's raw JSON options into ordered KeyValue pairs for display. OnlineCondition groups
 * the online service and appointment settings, and the outer class and its nested classes all
 * implement Serializable.
 */
package com.pa.health.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.pa.health.insurance.bean.PayModeListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 保险详情数据模型
 */


public class InsuranceDetail implements Serializable {

    /**
     * Fixed serial id; changing it makes instances serialized under this id fail to deserialize
     * into this class.
     */
    private static final long serialVersionUID = 6715683301950243343L;

    public static final int FLAG_FROM_V = 1;
    public static final int FLAG_NOT_FROM_V = 2;
    private String insDurationId;
    private String effectDate;
    private String minPrice;
    private String insuranceId;
    private String insuranceName;
    private String imageUrl;
    private Integer attention;
    /**
     * Kept as a boxed Integer, so a missing code stays null rather than 0; the same holds for
     * attention, showHealthNotice and canCompare.
     */
    private Integer type;
    private String sinInsMoney;  //单份保险保额
    private String healthNoticeUrl;//健告链接
    private Integer showHealthNotice;
    private String supportCaseId;
    private String supportCaseName;
    private String insDurationName; //保险期间 终身，30岁前
    private String productIntroductionUrl;//   保险介绍，我的保险详情，新增产品介绍url ;
    /**
     * This list and insuranceArrange start out empty, so their getters return a usable list until
     * a setter replaces it with another list or with null.
     */
    private List<InsuranceSchemeBean> insuranceScheme = new ArrayList<>();
    private List<InsuranceArrangeBean> insuranceArrange = new ArrayList<>();
    private String introduction;
    private Integer canCompare;
    /**
     * Unlike insuranceScheme and insuranceArrange, this list and insuranceDutyDisplays start as
     * null, so iterate them only after a null check.
     */
    private List<PayModeListBean> payModeList;
    private String payModeIsShow;
    private List<InsuranceDutyDisplayBean> insuranceDutyDisplays;
    private String isShowCalc;
    private OnlineCondition serviceOnlineConf;
    private String isValidateInsuranceDuty;//是否必须勾选保险责任 Y是 N否

    private String productRateUrl;//  产品费率  插值接口 拼接  url
    private String immunityUrl;
    private int  showShareCoverage; //0 0:默认不展示   1:展示分享好友得折扣入口
    /**
     * Reads 0 until setIsNewPayment is called.
     */
    private int isNewPayment = 0;

    public int getIsNewPayment() {
        return isNewPayment;
    }

    public void setIsNewPayment(int isNewPayment) {
        this.isNewPayment = isNewPayment;
    }

    public String getProductRateUrl() {
        return productRateUrl;
    }

    public void setProductRateUrl(String productRateUrl) {
        this.productRateUrl = productRateUrl;
    }

    public String getImmunityUrl() {
        return immunityUrl;
    }

    public void setImmunityUrl(String immunityUrl) {
        this.immunityUrl = immunityUrl;
    }

    public int getShowShareCoverage() {
        return showShareCoverage;
    }

    public void setShowShareCoverage(int showShareCoverage) {
        this.showShareCoverage = showShareCoverage;
    }

    public String getInsuranceItemUrl() {
        return insuranceItemUrl;
    }

    public void setInsuranceItemUrl(String insuranceItemUrl) {
        this.insuranceItemUrl = insuranceItemUrl;
    }

    /**
     * Public as well as wrapped by getInsuranceItemUrl and setInsuranceItemUrl, so direct writes
     * and setter calls change the same value; declarationUrl, residentListUrl and applyNoticeUrl
     * below follow the same pattern.
     */
    public String insuranceItemUrl; //(1) 承保条件链接 跳H5页面

    public String getDeclarationUrl() {
        return declarationUrl;
    }

    public void setDeclarationUrl(String declarationUrl) {
        this.declarationUrl = declarationUrl;
    }

    public String declarationUrl; // (1) 健康告知 跳H5页面

    public String residentListUrl;// 居住区域/地区列表url

    public String applyNoticeUrl;// 投保须知 跳H5

    public String getApplyNoticeUrl() {
        return applyNoticeUrl;
    }

    public String getResidentListUrl() {
        return residentListUrl;
    }

    public void setResidentListUrl(String residentListUrl) {
        this.residentListUrl = residentListUrl;
    }

    public void setApplyNoticeUrl(String applyNoticeUrl) {
        this.applyNoticeUrl = applyNoticeUrl;
    }

    public String getInsDurationId() {
        return insDurationId;
    }

    public void setInsDurationId(String insDurationId) {
        this.insDurationId = insDurationId;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public String getSupportCaseName() {
        return supportCaseName;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public void setSupportCaseName(String supportCaseName) {
        this.supportCaseName = supportCaseName;
    }

    public String getInsDurationName() {
        return insDurationName;
    }

    public void setInsDurationName(String insDurationName) {
        this.insDurationName = insDurationName;
    }

    public String getSinInsMoney() {
        return sinInsMoney;
    }

    public void setSinInsMoney(String sinInsMoney) {
        this.sinInsMoney = sinInsMoney;
    }

    public Integer getShowHealthNotice() {
        return showHealthNotice;
    }

    public void setShowHealthNotice(Integer showHealthNotice) {
        this.showHealthNotice = showHealthNotice;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Integer getAttention() {
        return attention;
    }

    public void setAttention(Integer attention) {
        this.attention = attention;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getProductIntroductionUrl() {
        return productIntroductionUrl;
    }

    public void setProductIntroductionUrl(String productIntroductionUrl) {
        this.productIntroductionUrl = productIntroductionUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Unboxes type and maps 1 to ALL, 2 to GEREN_INSURANCE, 3 to JIATING_INSURANCE and 4 to
     * TUANDUI_INSURANCE; any other code gives null. A null type throws NullPointerException during
     * unboxing, so check getType first when the field may be missing.
     */
    public TYPE getTypeEnum() {
        return TYPE.valueOf(getType());
    }

    public String getHealthNoticeUrl() {
        return healthNoticeUrl;
    }

    public void setHealthNoticeUrl(String healthNoticeUrl) {
        this.healthNoticeUrl = healthNoticeUrl;
    }

    public String getSupportCaseId() {
        return supportCaseId;
    }

    public void setSupportCaseId(String supportCaseId) {
        this.supportCaseId = supportCaseId;
    }

    public Integer getCanCompare() {
        return canCompare;
    }

    public void setCanCompare(Integer canCompare) {
        this.canCompare = canCompare;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object.
     */
    public List<InsuranceSchemeBean> getInsuranceScheme() {
        return insuranceScheme;
    }

    public void setInsuranceScheme(List<InsuranceSchemeBean> insuranceScheme) {
        this.insuranceScheme = insuranceScheme;
    }

    public List<InsuranceArrangeBean> getInsuranceArrange() {
        return insuranceArrange;
    }

    public void setInsuranceArrange(List<InsuranceArrangeBean> insuranceArrange) {
        this.insuranceArrange = insuranceArrange;
    }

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

    public List<InsuranceDutyDisplayBean> getInsuranceDutyDisplays() {
        return insuranceDutyDisplays;
    }

    public void setInsuranceDutyDisplays(List<InsuranceDutyDisplayBean> insuranceDutyDisplays) {
        this.insuranceDutyDisplays = insuranceDutyDisplays;
    }

    public String getIsShowCalc() {
        return isShowCalc;
    }

    public void setIsShowCalc(String isShowCalc) {
        this.isShowCalc = isShowCalc;
    }

    public OnlineCondition getServiceOnlineConf() {
        return serviceOnlineConf;
    }

    public void setServiceOnlineConf(OnlineCondition serviceOnlineConf) {
        this.serviceOnlineConf = serviceOnlineConf;
    }

    public String getIsValidateInsuranceDuty() {
        return isValidateInsuranceDuty;
    }

    public void setIsValidateInsuranceDuty(String isValidateInsuranceDuty) {
        this.isValidateInsuranceDuty = isValidateInsuranceDuty;
    }

    //    1 全部， 2 个人版，3 家庭版,4 团队版，不识别要当成none处理
    public static enum TYPE {
        ALL(1),
        GEREN_INSURANCE(2),
        JIATING_INSURANCE(3),
        TUANDUI_INSURANCE(4);

        private int value;

        TYPE(int value) {
            this.value = value;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with a lookup by code. A code such as 0 or
         * 5 falls out of the switch and returns null instead of throwing, so every caller has to
         * handle null.
         */
        public static TYPE valueOf(int value) {
            switch (value) {
                case 1:
                    return ALL;
                case 2:
                    return GEREN_INSURANCE;
                case 3:
                    return JIATING_INSURANCE;
                case 4:
                    return TUANDUI_INSURANCE;

            }
            return null;
        }
    }

    /**
     * One arrangement row made of title, item and itemValue. defaultValue is held as a string, so
     * its 0/1 visibility flag has to be compared as text, not as a number.
     */
    public static class InsuranceArrangeBean implements Serializable {
        //    "defaultValue":1, 不显示为0，显示为1(默认不显示)
        private String defaultValue;
        private String title;
        private String item;
        private String itemValue;

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }
    }

    /**
     * Widget kinds for a scheme row, with codes 1 to 6. getValue returns the code each constant
     * was built with, so valueOf(c.getValue()) gives back c.
     */
    public static enum DATA_TYPE {
        SHOW_WIDGET(1),
        DATE_WIDGET(2),
        ARRAY_WIDGET(3),
        SWITCH_WIDGET(4),
        OTHER_WIDGET(5),
        YUNDONG_SPEC(6);

        private int value;

        DATA_TYPE(int value) {
            this.value = value;
        }

        /**
         * Returns null for any code outside 1 to 6, so a scheme row with an unknown dataType has
         * no widget kind.
         */
        public static DATA_TYPE valueOf(int value) {
            switch (value) {
                case 1:
                    return SHOW_WIDGET;
                case 2:
                    return DATE_WIDGET;
                case 3:
                    return ARRAY_WIDGET;
                case 4:
                    return SWITCH_WIDGET;
                case 5:
                    return OTHER_WIDGET;
                case 6:
                    return YUNDONG_SPEC;
            }
            return null;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * One configurable row of the product scheme. dataType selects the widget kind and list holds
     * the choices as one-entry JSON objects. title, item, defaultItem and defaultValue are plain
     * strings stored as received.
     */
    public static class InsuranceSchemeBean implements Serializable {
        private String defaultValue;
        private String title;
        //        6 运动产品规格
        private int dataType;
        private String defaultItem;
        /**
         * item : 150
         * defaultItem : 1
         * list : [{"0":"10份"},{"1":"20份"},{"2":"30份"},{"3":"40份"},{"4":"50份"},{"5":"60份"},{"6":"70份"}]
         * title : 投保份数
         * defaultValue : 8
         * dataType : 3
         */

        private String item;
        /**
         * Raw option objects; read them through getListKeyValue to get key and label pairs.
         */
        private List<JSONObject> list;

        public int getDataType() {
            return dataType;
        }

        /**
         * dataType is a primitive int, so an unset row reads 0 and this returns null rather than
         * throwing, unlike getTypeEnum on a null type.
         */
        public DATA_TYPE getDataTypeEnum() {
            return DATA_TYPE.valueOf(getDataType());
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public String getDefaultItem() {
            return defaultItem;
        }

        public void setDefaultItem(String defaultItem) {
            this.defaultItem = defaultItem;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public List<JSONObject> getList() {
            return list;
        }

        public void setList(List<JSONObject> list) {
            this.list = list;
        }

        /**
         * Returns null, not an empty list, when list is null or empty, so callers need a null
         * check. Otherwise each element is written to a JSON string and parsed again, and its
         * first key and that key's string value are kept. For example, [{"0":"10份"},{"1":"20份"}]
         * becomes ("0","10份") then ("1","20份"), in list order. An element with no keys makes
         * iterator().next() throw NoSuchElementException.
         */
        public List<KeyValue> getListKeyValue() {
            List<KeyValue> list = new ArrayList<>();
            if (getList() == null
                    || getList().size() == 0) {
                return null;
            }
            for (JSONObject json : getList()) {
                JSONObject object = JSON.parseObject(json.toJSONString());
                // Only one entry per element is read; if an element has several keys, which one
                // comes first depends on the JSONObject's map order and the rest are dropped.
                String key = object.keySet().iterator().next();
                String value = object.getString(key);
                list.add(new KeyValue(key, value));
            }
            return list;
        }

        /**
         * Immutable pair whose toString returns only value, so wherever an element is shown by its
         * string form the label such as "10份" appears, while key such as "0" stays available for
         * lookup.
         */
        public static final class KeyValue implements Serializable {
            public final String key;
            public final String value;

            public KeyValue(String key, String value) {
                this.key = key;
                this.value = value;
            }

            @Override
            public String toString() {
                return value;
            }
        }

    }

    /**
     * Online service settings for the product: isCaught and isMakeAppoint are string flags next to
     * the counts caughtNum and appointNum and the span intervalDays, and those primitive ints stay
     * 0 unless set.
     */
    public static class OnlineCondition implements Serializable {

        private String isCaught;
        private int caughtNum;
        private int intervalDays;
        private String isMakeAppoint;
        private int appointNum;

        //        预约第一行提示信息
        private String appointFirstTitle = "";
        //        预约第二行提示信息
        private String appointSecondTitle = "";

        public String getIsCaught() {
            return isCaught;
        }

        public void setIsCaught(String isCaught) {
            this.isCaught = isCaught;
        }

        public int getCaughtNum() {
            return caughtNum;
        }

        public void setCaughtNum(int caughtNum) {
            this.caughtNum = caughtNum;
        }

        public int getIntervalDays() {
            return intervalDays;
        }

        public void setIntervalDays(int intervalDays) {
            this.intervalDays = intervalDays;
        }

        public String getIsMakeAppoint() {
            return isMakeAppoint;
        }

        public void setIsMakeAppoint(String isMakeAppoint) {
            this.isMakeAppoint = isMakeAppoint;
        }

        public int getAppointNum() {
            return appointNum;
        }

        public void setAppointNum(int appointNum) {
            this.appointNum = appointNum;
        }

        public String getAppointFirstTitle() {
            return appointFirstTitle;
        }

        public void setAppointFirstTitle(String appointFirstTitle) {
            this.appointFirstTitle = appointFirstTitle;
        }

        public String getAppointSecondTitle() {
            return appointSecondTitle;
        }

        public void setAppointSecondTitle(String appointSecondTitle) {
            this.appointSecondTitle = appointSecondTitle;
        }
    }
}
