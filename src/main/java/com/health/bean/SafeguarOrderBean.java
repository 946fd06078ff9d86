/*
 * Describes one insurance policy entry as a Serializable record: identifiers, status and renewal
 * texts, a page link, the start date, the insured person and a picture. SafeguardBean collects
 * these entries in its orderList. Every field is private and reached only through a plain getter
 * and setter pair that stores and returns the value untouched, with no parsing or validation.
 */
package com.health.bean;

import java.io.Serializable;

public class SafeguarOrderBean implements Serializable
{
    /**
     * Java serialization checks this number when reading a stored object; changing it makes
     * earlier serialized entries unreadable.
     */
    private static final long serialVersionUID = -2369947295247094348L;
    // 保单号
    private String insId;
    // 保单名称
    private String policyName;
    // 商品ID
    private String policyId;
    // 保单状态
    private String policyStatus;
    // 保单状态提示
    private String policyStatusTip;
    // 保单优惠标题
    private String policyPreferentialTitle;
    // 保单续费提示
    private String policyRenewalTips;
    // 保单网页路径
    private String policyUrl;
    // 保单续费优惠内容描述
    private String policyRenewalDiscountTips;
    // 投保日期
    private String startDate;
    // 地区码
    private String regionCode;
    // 被保人姓名
    private String insurantName;
    // 是否是当前用户自己
    private String insurantIsSelf;
    // 版本类型
    private int versionType;
    // 图片路径
    private String pictureUrl;

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    /**
     * The status is a free string: no set of allowed values is enforced, so any text, an empty
     * string or null is stored as given.
     */
    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getPolicyStatusTip() {
        return policyStatusTip;
    }

    public void setPolicyStatusTip(String policyStatusTip) {
        this.policyStatusTip = policyStatusTip;
    }

    public String getPolicyPreferentialTitle() {
        return policyPreferentialTitle;
    }

    public void setPolicyPreferentialTitle(String policyPreferentialTitle) {
        this.policyPreferentialTitle = policyPreferentialTitle;
    }

    public String getPolicyRenewalTips() {
        return policyRenewalTips;
    }

    public void setPolicyRenewalTips(String policyRenewalTips) {
        this.policyRenewalTips = policyRenewalTips;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public String getPolicyRenewalDiscountTips() {
        return policyRenewalDiscountTips;
    }

    public void setPolicyRenewalDiscountTips(String policyRenewalDiscountTips) {
        this.policyRenewalDiscountTips = policyRenewalDiscountTips;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * The date stays as text and is never parsed here, so a malformed value is accepted and only
     * fails where a caller converts it.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    public String getInsurantIsSelf() {
        return insurantIsSelf;
    }

    /**
     * Holds a string, unlike the boolean selfSeleted in SafeguardBean, so callers compare text
     * rather than test a flag.
     */
    public void setInsurantIsSelf(String insurantIsSelf) {
        this.insurantIsSelf = insurantIsSelf;
    }

    public int getVersionType() {
        return versionType;
    }

    /**
     * versionType is the only numeric field; it is 0 until set, and no range is checked.
     */
    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
