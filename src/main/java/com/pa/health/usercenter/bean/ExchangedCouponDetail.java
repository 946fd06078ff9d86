/*
 * Carries one exchanged coupon's display data: what it is, how to redeem it, its expiry and use
 * state, and a delivery contact. It is a plain serializable holder whose accessors store and
 * return values unchanged. The three public int constants sit beside the int status fields, but no
 * method here reads them, so any comparison against them happens outside this class.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 已兑换优惠券详情
 */
public class ExchangedCouponDetail implements Serializable {
    /**
     * expireStatus: 1 expired (the expired tag shows)
     */
    public static final int FLAG_IS_AVAILABLE = 1;
    /**
     * unavailable: 0 the coupon can be used, anything else shows unavailableDesc
     */
    public static final int FLAG_AVAILABLE = 0;
    /**
     * addressEditable: 1 the receiver address of a goods coupon can still be edited
     */
    public static final int FLAG_EDITABLE = 1;

    /**
     * Integer id that is 0 until set, so a detail that never received an id cannot be told apart
     * from one whose id is 0.
     */
    private int couponDetailId;
    private String title;
    private String fullImage;
    private String desc;
    /**
     * value and unit are separate strings; nothing here parses value as a number or joins it with
     * unit.
     */
    private String value;
    private String unit;
    private String couponColumn;
    /**
     * couponNo, couponPwd and voucherCode are three independent redemption strings; each stays
     * null unless set, and nothing here requires any of them.
     */
    private String couponNo;
    private String couponPwd;
    private String voucherCode;
    /**
     * useForm is a plain int with no constants defined here; a value that was never set reads as
     * 0.
     */
    private int useForm;
    private String useUrl;
    private String tabName;
    /**
     * expireDate and expireDesc are display strings, not parsed dates; nothing here parses them,
     * so expireStatus is the only numeric expiry value this class holds.
     */
    private String expireDate;
    private String expireDesc;
    /**
     * Its default of 0 differs from FLAG_IS_AVAILABLE (1), so a value that was never set never
     * matches that constant.
     */
    private int expireStatus;
    /**
     * used is an int flag and usedTime its display string; this class does not keep the two
     * consistent with each other.
     */
    private int used;
    private String usedTime;
    /**
     * Defaults to 0, which equals FLAG_AVAILABLE, so a value that was never set matches that
     * constant.
     */
    private int unavailable;
    private String unavailableDesc;
    /**
     * Its default of 0 differs from FLAG_EDITABLE (1), so a value that was never set does not
     * match that constant.
     */
    private int addressEditable;
    /**
     * contactName, phone and address form the delivery contact; the setters store them as given,
     * with no trimming and no format check.
     */
    private String contactName;
    private String phone;
    private String address;

    public int getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(int couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullImage() {
        return fullImage;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCouponColumn() {
        return couponColumn;
    }

    public void setCouponColumn(String couponColumn) {
        this.couponColumn = couponColumn;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponPwd() {
        return couponPwd;
    }

    public void setCouponPwd(String couponPwd) {
        this.couponPwd = couponPwd;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public int getUseForm() {
        return useForm;
    }

    public void setUseForm(int useForm) {
        this.useForm = useForm;
    }

    public String getUseUrl() {
        return useUrl;
    }

    public void setUseUrl(String useUrl) {
        this.useUrl = useUrl;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getExpireDesc() {
        return expireDesc;
    }

    public void setExpireDesc(String expireDesc) {
        this.expireDesc = expireDesc;
    }

    public int getExpireStatus() {
        return expireStatus;
    }

    public void setExpireStatus(int expireStatus) {
        this.expireStatus = expireStatus;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public int getUnavailable() {
        return unavailable;
    }

    public void setUnavailable(int unavailable) {
        this.unavailable = unavailable;
    }

    public String getUnavailableDesc() {
        return unavailableDesc;
    }

    public void setUnavailableDesc(String unavailableDesc) {
        this.unavailableDesc = unavailableDesc;
    }

    public int getAddressEditable() {
        return addressEditable;
    }

    public void setAddressEditable(int addressEditable) {
        this.addressEditable = addressEditable;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
