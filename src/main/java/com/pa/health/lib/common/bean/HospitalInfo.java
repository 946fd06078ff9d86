/*
 * Serializable hospital description covering identity, address, grade, region codes, distance and
 * tags. The three HospitalTagBean lists are filtered on every read: each getter replaces a null
 * list with a new empty one, then removes null entries and entries that
 * HospitalTagBean.isErrorBean flags. The getters edit the stored list in place and return it, so
 * callers always get a non-null list, and later reads see the pruned result.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HospitalInfo implements Serializable {


  private static final long serialVersionUID = 6611620554814568234L;
  /**
   * directpayType : ['0','1']//0:已开通；1：尚未开通
   */
  private String directpayType;

  /**
   * Returns the raw string as stored, with no parsing into codes.
   */
  public String getDirectpayType() {
    return directpayType;
  }

  public void setDirectpayType(String directpayType) {
    this.directpayType = directpayType;
  }

  //标签 医院的类型
  private List<HospitalTagBean> hospitalTypeTags;
  //标签 是否门诊预约
  private List<HospitalTagBean> orderTags;
  //标签 是否提供理赔
  private List<HospitalTagBean> claimsTags;

  public List<HospitalTagBean> getHospitalTypeTags() {
    // The empty list is stored in the field, so after setHospitalTypeTags(null) a get leaves an
    // empty list in place.
    if (hospitalTypeTags == null) {
      hospitalTypeTags = new ArrayList<>();
    }
    // Iterator.remove lets entries be dropped during the loop without
    // ConcurrentModificationException. The list must therefore support removal: an unmodifiable
    // list passed to the setter throws UnsupportedOperationException here when it holds a bad
    // entry.
    Iterator<HospitalTagBean> it = hospitalTypeTags.iterator();
    while (it.hasNext()) {
      HospitalTagBean hospitalTagBean = it.next();
      // Example: [null, a tag named "A" with two '#' colors, a tag with an empty name] keeps only
      // the middle tag. isErrorBean reads the raw fields, so a named tag with no colors is dropped
      // even though its color getters would supply defaults.
      if (hospitalTagBean == null || hospitalTagBean.isErrorBean()) {
        it.remove();
      }
    }
    return hospitalTypeTags;
  }

  public void setHospitalTypeTags(List<HospitalTagBean> hospitalTypeTags) {
    this.hospitalTypeTags = hospitalTypeTags;
  }

  public List<HospitalTagBean> getOrderTags() {
    if (orderTags == null) {
      orderTags = new ArrayList<>();
    }
    // Same null-to-empty replacement and in-place pruning as getHospitalTypeTags, applied to
    // orderTags.
    Iterator<HospitalTagBean> it = orderTags.iterator();
    while (it.hasNext()) {
      HospitalTagBean hospitalTagBean = it.next();
      if (hospitalTagBean == null || hospitalTagBean.isErrorBean()) {
        it.remove();
      }
    }
    return orderTags;
  }

  public void setOrderTags(List<HospitalTagBean> orderTags) {
    this.orderTags = orderTags;
  }

  public List<HospitalTagBean> getClaimsTags() {
    if (claimsTags == null) {
      claimsTags = new ArrayList<>();
    }
    // Same pruning for claimsTags; the three getters share no state, so each list is cleaned only
    // when its own getter runs.
    Iterator<HospitalTagBean> it = claimsTags.iterator();
    while (it.hasNext()) {
      HospitalTagBean hospitalTagBean = it.next();
      if (hospitalTagBean == null || hospitalTagBean.isErrorBean()) {
        it.remove();
      }
    }
    return claimsTags;
  }

  public void setClaimsTags(List<HospitalTagBean> claimsTags) {
    this.claimsTags = claimsTags;
  }

  //特殊科室
  private  String specialDepartment;

  public String getSpecialDepartment() {
    return specialDepartment;
  }

  public void setSpecialDepartment(String specialDepartment) {
    this.specialDepartment = specialDepartment;
  }

  /**
   * hospitalId, hospitalName and address default to "", while the other string fields below stay
   * null until set.
   */
  private String hospitalId="";
  private String hospitalName="";
  private String address="";
  private String hospitalGrade;
  private String hospitalGradeCode;
  private String nearDistance;
  private String specialInfo;
  private String cityName;
  private String cityCode;
  private String provinceName;
  private String provinceCode;
  private String countryCode;
  /**
   * Returned as stored, with no null replacement or filtering, unlike the tag lists above.
   */
  private List<String> specialTags;//医院特色标签

  public String getHospitalId() {
    return hospitalId;
  }

  public void setHospitalId(String hospitalId) {
    this.hospitalId = hospitalId;
  }

  public String getHospitalName() {
    return hospitalName;
  }

  public void setHospitalName(String hospitalName) {
    this.hospitalName = hospitalName;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getHospitalGrade() {
    return hospitalGrade;
  }

  public void setHospitalGrade(String hospitalGrade) {
    this.hospitalGrade = hospitalGrade;
  }

  public String getHospitalGradeCode() {
    return hospitalGradeCode;
  }

  public void setHospitalGradeCode(String hospitalGradeCode) {
    this.hospitalGradeCode = hospitalGradeCode;
  }

  public String getNearDistance() {
    return nearDistance;
  }

  public void setNearDistance(String nearDistance) {
    this.nearDistance = nearDistance;
  }

  public String getSpecialInfo() {
    return specialInfo;
  }

  public void setSpecialInfo(String specialInfo) {
    this.specialInfo = specialInfo;
  }

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public String getCityCode() {
    return cityCode;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public String getProvinceName() {
    return provinceName;
  }

  public void setProvinceName(String provinceName) {
    this.provinceName = provinceName;
  }

  public String getProvinceCode() {
    return provinceCode;
  }

  public void setProvinceCode(String provinceCode) {
    this.provinceCode = provinceCode;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public List<String> getSpecialTags() {
    return specialTags;
  }

  public void setSpecialTags(List<String> specialTags) {
    this.specialTags = specialTags;
  }
}
