/*
 * Models one insured person for an insurance flow: identity and contact details, address codes,
 * renewal, claim and underwriting flags, and attached coverages, all held as plain properties that
 * a JSON layer or Java serialization can fill. Relation codes 1 to 4 map to display labels through
 * two shared static tables. Equality and hashing rest on insurantId alone, while equals5Info and
 * equals6Info compare personal details field by field. isCheckCalcInfo reports whether the fields
 * it checks are all filled, and toString renders the object as JSON through fastjson using its
 * getters.
 */
package com.pa.health.insurance.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pa.health.lib.common.bean.User;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Insurant implements Serializable {

    /**
     * Java serialization checks this value when it reads a stored instance, so changing it makes
     * earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = -4673152293455447349L;

    /**
     * Ordered relation table: LinkedHashMap keeps insertion order, so iterating yields codes 1, 2,
     * 3 and 4 in that order, each with its short label. It is one shared, mutable static map, so
     * anything put into it later is seen everywhere it is read.
     */
    public static final Map<Integer, String> MAP_RELATION = new LinkedHashMap<>(5);
    /**
     * Longer explanation per relation code. Only codes 2, 3 and 4 have entries, so a lookup for
     * code 1 returns null.
     */
    public static final Map<Integer, String> MAP_RELATION_DESC = new LinkedHashMap<>(5);
    /**
     * Sentinel for no relation. It is not a key of either table, so looking it up in MAP_RELATION
     * or MAP_RELATION_DESC yields null.
     */
    public static final int RELATION_NONE = -1;
    static {
        MAP_RELATION.put(1, "本人");
        MAP_RELATION.put(2, "配偶");
        MAP_RELATION.put(3, "子女");
        MAP_RELATION.put(4, "父母");
        MAP_RELATION_DESC.put(2, "配偶：有合法婚姻关系的丈夫或妻子");
        MAP_RELATION_DESC.put(3, "子女：包括婚生子女、非婚生子女、养子女和有抚养关系的继子女");
        MAP_RELATION_DESC.put(4, "父母：包括生父母、养父母和有抚养关系的继父母（不包括配偶的父母）");
    }

    /**
     * These String fields start as empty strings, so a fresh object's getters return "" rather
     * than null; equals, hashCode and isCheckCalcInfo test with TextUtils.isEmpty, which treats
     * null and "" alike.
     */
    private String insurantId = "";
    private String insurantName = "";
    /**
     * A null wrapper means the value is not chosen yet. isCheckCalcInfo counts null as missing,
     * while equals5Info calls equals on this object's value, so a null here throws
     * NullPointerException there.
     */
    private Integer insurantIdType = null;
    private String insurantNo = "";
    private String customerNo = "";
    private String insurantPhone = "";
    private Integer insurantSex = null;
    private Integer insurantPermanentResidence = null;
    private Integer relation = null;
    private Integer hasSocialSecurity = null;
    /**
     * Selection flag that takes no part in equals, hashCode or the info comparisons, so toggling
     * it never changes identity.
     */
    private boolean isSelected = false;
    private String insurantAge = "";
    /**
     * Nullable Boolean, so it has three states: null, true and false.
     */
    private Boolean isSwitch = null;
    /**
     * Numeric age kept apart from the string insurantAge; nothing in this class derives one from
     * the other, so setting one leaves the other unchanged.
     */
    private int age;
    private Long insurantBirthday;
    private String insurantEmail;
    private String insurantBirthdayStr;
    private String isRenewal;
    private String avatarImage;
    private String relationCorner; //被保人关系角标接口的标题
    private int infoComplete;

    private String isOriginInsurant;//标示是否为该主险关联的原始被保人
    private String isAuth;//被保人是否认证
    private String taxTypeName;//被保人税优编码
    private String insurantNoEncry;//被保人证件号码脱敏
    private String idNoEffEndDate;//被保人证件到期日期
    private String isSameApplicantAddress;//是否同投保人地址
    private String provinceCode;//被保人所在地省行政编码
    private String provinceName;//被保人所在地省名称
    private String cityCode;//被保人所在地市行政编码
    private String cityName;//被保人所在地市名称
    private String areaCode;//被保人所在地区行政编码
    private String areaName;//被保人所在地区名称
    private String detailAddress;//被保人所在地详细地址
    private String idCardIobsKey;//被保人身份证明标识符
    private Integer taxType;//被保人税优类型
    /**
     * 是否缺少某些关键信息
     */
    private String isLackInfo;
    private int status;//在duplex用来标识状态 1-正常 2-禁用 0-未知
    private String statusName;//在plus用来标识状态文案 指动保险在信息有缺失情况下 标注“信息有缺失” 且无点击事件
    private String insurantFee;
    public String isHealthNotice; //是否健告

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getInsurantBirthdayStr() {
        return insurantBirthdayStr;
    }

    public void setInsurantBirthdayStr(String insurantBirthdayStr) {
        this.insurantBirthdayStr = insurantBirthdayStr;
    }

    public String getIsRenewal() {
        return isRenewal;
    }

    public void setIsRenewal(String isRenewal) {
        this.isRenewal = isRenewal;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public String getRelationCorner() {
        return relationCorner;
    }

    public void setRelationCorner(String relationCorner) {
        this.relationCorner = relationCorner;
    }

    public int getInfoComplete() {
        return infoComplete;
    }

    public void setInfoComplete(int infoComplete) {
        this.infoComplete = infoComplete;
    }

    public String getChangeGrayType() {
        return changeGrayType;
    }

    public void setChangeGrayType(String changeGrayType) {
        this.changeGrayType = changeGrayType;
    }

    /**
     * 能否删除该被保人，数字型，0表示不能删除
     */
    private int allowDelete;

    private String changeGrayType;//变更被保人灰显标识:2-灰显，1-正常使用

    public int getAllowDelete() {
        return allowDelete;
    }

    public void setAllowDelete(int allowDelete) {
        this.allowDelete = allowDelete;
    }

    /**
     * True only for the exact string "1". TextUtils.equals handles null, so null, "2" or any other
     * value reads as false.
     */
    public boolean isOriginalInsurant() {
        return TextUtils.equals("1", isOriginInsurant);
    }

    /**
     * Writes the string form read by isOriginalInsurant: true stores "1" and false stores "2". So
     * setOriginalInsurant(false) followed by isOriginalInsurant() gives false, the same result a
     * null would give.
     */
    public void setOriginalInsurant(boolean isOriginInsurant) {
        this.isOriginInsurant = isOriginInsurant ? "1" : "2";
    }

    public String getIsOriginInsurant() {
        return isOriginInsurant;
    }

    public void setIsOriginInsurant(String isOriginInsurant) {
        this.isOriginInsurant = isOriginInsurant;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getTaxTypeName() {
        return taxTypeName;
    }

    public void setTaxTypeName(String taxTypeName) {
        this.taxTypeName = taxTypeName;
    }

    public String getInsurantNoEncry() {
        return insurantNoEncry;
    }

    public void setInsurantNoEncry(String insurantNoEncry) {
        this.insurantNoEncry = insurantNoEncry;
    }

    public String getIdNoEffEndDate() {
        return idNoEffEndDate;
    }

    public void setIdNoEffEndDate(String idNoEffEndDate) {
        this.idNoEffEndDate = idNoEffEndDate;
    }

    public String getIsSameApplicantAddress() {
        return isSameApplicantAddress;
    }

    public void setIsSameApplicantAddress(String isSameApplicantAddress) {
        this.isSameApplicantAddress = isSameApplicantAddress;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getIdCardIobsKey() {
        return idCardIobsKey;
    }

    public void setIdCardIobsKey(String idCardIobsKey) {
        this.idCardIobsKey = idCardIobsKey;
    }

    public Integer getTaxType() {
        return taxType;
    }

    public void setTaxType(Integer taxType) {
        this.taxType = taxType;
    }

    public String getIsLackInfo() {
        return isLackInfo;
    }

    public void setIsLackInfo(String isLackInfo) {
        this.isLackInfo = isLackInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getInsurantFee() {
        return insurantFee;
    }

    public void setInsurantFee(String insurantFee) {
        this.insurantFee = insurantFee;
    }

    /**
     *     被保人基本信息
     */
    public String getInsurantId() {
        return insurantId;
    }

    public void setInsurantId(String insurantId) {
        this.insurantId = insurantId;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    public Integer getInsurantIdType() {
        return insurantIdType;
    }

    public void setInsurantIdType(Integer insurantIdType) {
        this.insurantIdType = insurantIdType;
    }

    public String getInsurantNo() {
        return insurantNo;
    }

    public void setInsurantNo(String insurantNo) {
        this.insurantNo = insurantNo;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getInsurantPhone() {
        return insurantPhone;
    }

    public void setInsurantPhone(String insurantPhone) {
        this.insurantPhone = insurantPhone;
    }

    public Integer getInsurantSex() {
        return insurantSex;
    }

    public void setInsurantSex(Integer insurantSex) {
        this.insurantSex = insurantSex;
    }

    public Integer getInsurantPermanentResidence() {
        return insurantPermanentResidence;
    }

    public void setInsurantPermanentResidence(Integer insurantPermanentResidence) {
        this.insurantPermanentResidence = insurantPermanentResidence;
    }

    /**
     * Turns the residence code into text through the shared User.MAP_ADDRESS table. A null code
     * returns "" before the lookup, so the table is never queried with null.
     */
    public String getAddressValue() {
        if (getInsurantPermanentResidence() == null) {
            return "";
        }
        return User.MAP_ADDRESS.get(getInsurantPermanentResidence());
    }

    public Integer getRelation() {
        return relation;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public Integer getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(Integer hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getInsurantAge() {
        return insurantAge;
    }

    public void setInsurantAge(String insurantAge) {
        this.insurantAge = insurantAge;
    }

    public Boolean getSwitch() {
        return isSwitch;
    }

    public void setSwitch(Boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public Long getInsurantBirthday() {
        return insurantBirthday;
    }

    public void setInsurantBirthday(Long insurantBirthday) {
        this.insurantBirthday = insurantBirthday;
    }

    public String getInsurantEmail() {
        return insurantEmail;
    }

    public void setInsurantEmail(String insurantEmail) {
        this.insurantEmail = insurantEmail;
    }

    /**
     * Integer flag kept apart from the String field isRenewal; no method links the two.
     */
    private int isRenew;//是否续保 0：否 1：是

    public int getIsRenew() {
        return isRenew;
    }

    public void setIsRenew(int renew) {
        isRenew = renew;
    }

    /**
     * Compared only in equals6Info; this is the one difference between equals6Info and
     * equals5Info.
     */
    private boolean isEjbRenewalInsurant;


    public boolean isEjbRenewalInsurant() {
        return isEjbRenewalInsurant;
    }

    public void setEjbRenewalInsurant(boolean ejbRenewalInsurant) {
        isEjbRenewalInsurant = ejbRenewalInsurant;
    }

    private int isHaveClaim;//是否有理赔 0：否 1：是

    public int getIsHaveClaim() {
        return isHaveClaim;
    }

    public void setIsHaveClaim(int haveClaim) {
        isHaveClaim = haveClaim;
    }

    /**
     * 核保报告号
     */
    private String uwMedicalId;

    public String getUwMedicalId() {
        return uwMedicalId;
    }

    public void setUwMedicalId(String uwMedicalId) {
        this.uwMedicalId = uwMedicalId;
    }

    private String undwrtDecideType;

    public String getUndwrtDecideType() {
        return undwrtDecideType;
    }

    public void setUndwrtDecideType(String undwrtDecideType) {
        this.undwrtDecideType = undwrtDecideType;
    }

    private String insurantUwMedicalId;//被保人核保编号
    private String insurantUndwrtDecideType;//被保人核保结果；取值：1-3（1标准件体；2加费承保；3拒保）
    private String insurantOutChannelOrderId;//被保人的外渠订单号
    private String underWriteResult;//险种核保结果；取值：1-3；1-标准体；2-加费承保；3-拒保

    public String getInsurantUwMedicalId() {
        return insurantUwMedicalId;
    }

    public void setInsurantUwMedicalId(String insurantUwMedicalId) {
        this.insurantUwMedicalId = insurantUwMedicalId;
    }

    public String getInsurantUndwrtDecideType() {
        return insurantUndwrtDecideType;
    }

    public void setInsurantUndwrtDecideType(String insurantUndwrtDecideType) {
        this.insurantUndwrtDecideType = insurantUndwrtDecideType;
    }

    public String getInsurantOutChannelOrderId() {
        return insurantOutChannelOrderId;
    }

    public void setInsurantOutChannelOrderId(String insurantOutChannelOrderId) {
        this.insurantOutChannelOrderId = insurantOutChannelOrderId;
    }

    public String getUnderWriteResult() {
        return underWriteResult;
    }

    public void setUnderWriteResult(String underWriteResult) {
        this.underWriteResult = underWriteResult;
    }

    /**
     * Matches two insurants on name, ID type, ID number, birthday and sex, and ignores insurantId
     * and every other field. Each test calls equals on this object's value, so all five must be
     * non-null on this side and in must not be null. A null on the other side just yields false,
     * and the chain stops at the first mismatch.
     */
    public boolean equals5Info(Insurant in) {
        return getInsurantName().equals(in.getInsurantName())
                && getInsurantIdType().equals(in.getInsurantIdType())
                && getInsurantNo().equals(in.getInsurantNo())
                && getInsurantBirthday().equals(in.getInsurantBirthday())
                && getInsurantSex().equals(in.getInsurantSex());
    }


    /**
     * Same five-field match as equals5Info, plus an equal isEjbRenewalInsurant. Two records of one
     * person where only one is flagged match under equals5Info but not here.
     */
    public boolean equals6Info(Insurant in) {
        return getInsurantName().equals(in.getInsurantName())
                && getInsurantIdType().equals(in.getInsurantIdType())
                && getInsurantNo().equals(in.getInsurantNo())
                && getInsurantBirthday().equals(in.getInsurantBirthday())
                && getInsurantSex().equals(in.getInsurantSex())
                && isEjbRenewalInsurant() == in.isEjbRenewalInsurant();
    }


    /**
     * Identity is insurantId alone, so two objects with the same non-empty id are equal even if
     * every other field differs. An object whose id is null or empty equals nothing, itself
     * included, so contains or indexOf cannot find it by equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (TextUtils.isEmpty(getInsurantId())) {
            return false;
        }
        if (!(obj instanceof Insurant)) {
            return false;
        }
        Insurant in = (Insurant) obj;
        return getInsurantId().equals(in.getInsurantId());
    }

    /**
     * Mirrors equals: objects that are equal by id get the id's hash. A null or empty id hashes to
     * 0, which never conflicts with equals because such objects are never equal to anything.
     */
    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(getInsurantId())) {
            return 0;
        }
        return getInsurantId().hashCode();
    }

    /**
     * Serializes through fastjson, so the text is JSON built from the getters and includes
     * coverages when they are set. It is heavier than a plain field dump and runs on every string
     * concatenation or log call that uses it.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * 检测基础信息是否填写完整
     */
    public boolean isCheckCalcInfo() {
        // All eight checks must pass, and an empty string counts as missing. A freshly built
        // object fails the first test because insurantId starts as "". An object with everything
        // set except hasSocialSecurity, which is still null, also returns false. ID type and
        // relation are not checked.
        return !TextUtils.isEmpty(getInsurantId())
                && !TextUtils.isEmpty(getInsurantName())
                && !TextUtils.isEmpty(getInsurantNo())
                && getInsurantBirthday() != null
                && !TextUtils.isEmpty(getInsurantPhone())
                && getInsurantSex() != null
                && getInsurantPermanentResidence() != null
                && getHasSocialSecurity() != null;
    }

    /**
     * Coverage data attached to this insurant; null until set and not part of equality.
     */
    private Coverages coverages;

    public Coverages getCoverages() {
        return coverages;
    }

    public void setCoverages(Coverages coverages) {
        this.coverages = coverages;
    }
}
