/*
 * Serializable identity and claims status flags, each held as a string code rather than a number
 * or boolean. All start as "", which matches neither documented code, so callers must compare
 * against the text "0" or "1" and decide how to treat an unset value. The sense differs per flag:
 * for isRealName and isForceIdentification, "0" is the positive state.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

public class IdentityInfo implements Serializable {

  /**
   * claimsApplyIsOpen (0是未开通 1是开通的)
   * isBound  (0是未绑定 1是绑定的)
   * isIdCardType  (0是默认号码证件类型 1不是默认号码证件类型)
   * isRealName  (0是已经实名 1是未实名)
   * isForceIdentification (0是强制实名认证 1是不是强制实名)
   */
  private String claimsApplyIsOpen = "";
  private String isBound = "";
  private String isForceIdentification = "";
  private String isIdCardType = "";
  private String isRealName = "";

  public String getClaimsApplyIsOpen() {
    return claimsApplyIsOpen;
  }

  public void setClaimsApplyIsOpen(String claimsApplyIsOpen) {
    this.claimsApplyIsOpen = claimsApplyIsOpen;
  }

  public String getIsBound() {
    return isBound;
  }

  public void setIsBound(String isBound) {
    this.isBound = isBound;
  }

  public String getIsIdCardType() {
    return isIdCardType;
  }

  public void setIsIdCardType(String isIdCardType) {
    this.isIdCardType = isIdCardType;
  }

  public String getIsRealName() {
    return isRealName;
  }

  public void setIsRealName(String isRealName) {
    this.isRealName = isRealName;
  }

  public String getIsForceIdentification() {
    return isForceIdentification;
  }

  public void setIsForceIdentification(String isForceIdentification) {
    this.isForceIdentification = isForceIdentification;
  }

}
