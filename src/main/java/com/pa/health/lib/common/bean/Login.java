/*
 * Holds one user's login result as a mutable, serializable bean. Each field is set and read
 * through plain accessors with no checks, conversion or links between fields. Callers fill it
 * field by field and may store or pass it whole through Java serialization. Only the access token
 * carries the Encrypt annotation, and toString renders most fields as text.
 */
package com.pa.health.lib.common.bean;

import com.calviro.storage.encrypt.Encrypt;

import java.io.Serializable;

public class Login implements Serializable {
  /**
   * Fixed serialization id; changing it makes previously serialized Login instances fail to
   * deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 3290136918632164277L;
  /**
   * The only field here marked with Encrypt, so whatever that annotation drives in the storage
   * library applies to the token and to no other field.
   */
  @Encrypt private String accessToken;
  private String userId;
  private String vitalityClientId;
  private String phone;
  private String avatar;
  /**
   * Boxed Integer, unlike the int isReg, so it stays null until set and getStartTypeID can return
   * null; unboxing that result into an int would throw NullPointerException.
   */
  private Integer startTypeID;
  private String serviceOnLineLinkUrl;
  private String enterArouter;
  private String yztKey;
  /**
   * Primitive int defaults to 0, so an unset value cannot be told apart from an explicit 0.
   */
  private int isReg;
  /** 是否评估过：{1:是;0:否} */
  private String isVerify;

  private String isBoot;
  private String createTime;//创建时间
  /**
   * Explicit false matches the Java default for boolean, so a new Login starts with this flag off.
   */
  private boolean agreePrivacy2Net = false;

  public String getIsVerify() {
    return isVerify;
  }

  public void setIsVerify(String isVerify) {
    this.isVerify = isVerify;
  }

  public int getIsReg() {
    return isReg;
  }

  public void setIsReg(int isReg) {
    this.isReg = isReg;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getVitalityClientId() {
    return vitalityClientId;
  }

  public void setVitalityClientId(String vitalityClientId) {
    this.vitalityClientId = vitalityClientId;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public Integer getStartTypeID() {
    return startTypeID;
  }

  public void setStartTypeID(Integer startTypeID) {
    this.startTypeID = startTypeID;
  }

  public String getServiceOnLineLinkUrl() {
    return serviceOnLineLinkUrl;
  }

  public void setServiceOnLineLinkUrl(String serviceOnLineLinkUrl) {
    this.serviceOnLineLinkUrl = serviceOnLineLinkUrl;
  }

  public String getEnterArouter() {
    return enterArouter;
  }

  public void setEnterArouter(String enterArouter) {
    this.enterArouter = enterArouter;
  }

  public String getYztKey() {
    return yztKey;
  }

  public void setYztKey(String yztKey) {
    this.yztKey = yztKey;
  }

  /**
   * Declared among the accessors rather than with the other fields; placement does not matter to
   * Java, and these three are serialized like the rest.
   */
  private String isUpgrade;
  private String isMerge;
  private String setType;

  public String getIsUpgrade() {
    return isUpgrade;
  }

  public void setIsUpgrade(String isUpgrade) {
    this.isUpgrade = isUpgrade;
  }

  public String getIsMerge() {
    return isMerge;
  }

  public void setIsMerge(String isMerge) {
    this.isMerge = isMerge;
  }

  public String getSetType() {
    return setType;
  }

  public void setSetType(String setType) {
    this.setType = setType;
  }

  public String getIsBoot() {
    return isBoot;
  }

  public void setIsBoot(String isBoot) {
    this.isBoot = isBoot;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public boolean isAgreePrivacy2Net() {
    return agreePrivacy2Net;
  }

  public void setAgreePrivacy2Net(boolean agreePrivacy2Net) {
    this.agreePrivacy2Net = agreePrivacy2Net;
  }

  @Override
  public String toString() {
    // Builds the text by concatenation, so null fields print as null and startTypeID prints
    // without quotes; isReg, isVerify and agreePrivacy2Net do not appear in the output.
    return "Login{"
        + "accessToken='"
        + accessToken
        + '\''
        + ", userId='"
        + userId
        + '\''
        + ", vitalityClientId='"
        + vitalityClientId
        + '\''
        + ", phone='"
        + phone
        + '\''
        + ", avatar='"
        + avatar
        + '\''
        + ", startTypeID="
        + startTypeID
        + ", serviceOnLineLinkUrl='"
        + serviceOnLineLinkUrl
        + '\''
        + ", enterArouter='"
        + enterArouter
        + '\''
        + ", yztKey='"
        + yztKey
        + '\''
        + ", isUpgrade='"
        + isUpgrade
        + '\''
        + ", isMerge='"
        + isMerge
        + '\''
        + ", setType='"
        + setType
        + '\''
        + ", isBoot='"
        + isBoot
        + '\''
        + ", createTime='"
        + createTime
        + '\''
        + '}';
  }
}
