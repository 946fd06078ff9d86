/*
 * Holds four string values plus a public notice string. Every one starts as "" rather than null,
 * so reading any of them before a setter is called returns the empty string, not null.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class PreLossShowHospital implements Serializable {
  private String showPre = "";
  private String selYesOrNo = "";
  private String showYes = "";
  private String showNo = "";
  /**
   * The only public field and the only one without accessors; the constructor sets it to "" to
   * match the other fields' defaults.
   */
  public String notice;

  public PreLossShowHospital() {
    notice = "";
  }

  public String getShowPre() {
    return showPre;
  }

  public void setShowPre(String showPre) {
    this.showPre = showPre;
  }

  public String getSelYesOrNo() {
    return selYesOrNo;
  }

  public void setSelYesOrNo(String selYesOrNo) {
    this.selYesOrNo = selYesOrNo;
  }

  public String getShowYes() {
    return showYes;
  }

  public void setShowYes(String showYes) {
    this.showYes = showYes;
  }

  public String getShowNo() {
    return showNo;
  }

  public void setShowNo(String showNo) {
    this.showNo = showNo;
  }
}
