/*
 * Extends BoundUser with ten more fields (idCardIobsKey, tax data and contact address) and starts
 * status at 0 instead of null. toBoundUser goes the other way, building a new BoundUser from the
 * twelve inherited fields of the user passed in and dropping the ten added here.
 */
package com.pa.health.lib.common.bean;

/**
 * The long form of the bound identity: the basic fields plus id card photo key, tax type and contact address.
 */
public class LongBoundUser extends BoundUser {

    private String idCardIobsKey;
    private String taxName;
    private Integer taxType;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    /**
     * detailAddress is stored apart from the province, city and area codes and names; nothing here
     * joins them into one address.
     */
    private String detailAddress;

    public LongBoundUser() {
        // Goes through the inherited setter, so getStatus() on a new instance returns 0 until
        // setStatus is called again.
        setStatus(0);
    }

    /** The basic fields alone, as the user provider keeps them. */
    public BoundUser toBoundUser(LongBoundUser user) {
        // Reads the argument, not this, so a.toBoundUser(b) copies b's fields; a null argument
        // throws NullPointerException at the first getter. The result is a fresh object, so
        // setters called on it do not change the user passed in.
        BoundUser boundUser = new BoundUser();
        boundUser.setIdType(user.getIdType());
        boundUser.setIdCardNo(user.getIdCardNo());
        boundUser.setRealName(user.getRealName());
        boundUser.setSex(user.getSex());
        boundUser.setBirthday(user.getBirthday());
        boundUser.setBirthdayStr(user.getBirthdayStr());
        boundUser.setResidenceId(user.getResidenceId());
        boundUser.setHasSocialSecurity(user.getHasSocialSecurity());
        // Copied as is, so a user built with the no-arg constructor and never given a status
        // yields a BoundUser with status 0.
        boundUser.setStatus(user.getStatus());
        boundUser.setAge(user.getAge());
        boundUser.setCustomerNo(user.getCustomerNo());
        boundUser.setUpdateFlag(user.getUpdateFlag());
        return boundUser;
    }

    public String getIdCardIobsKey() {
        return idCardIobsKey;
    }

    public void setIdCardIobsKey(String idCardIobsKey) {
        this.idCardIobsKey = idCardIobsKey;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public Integer getTaxType() {
        return taxType;
    }

    public void setTaxType(Integer taxType) {
        this.taxType = taxType;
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
}
