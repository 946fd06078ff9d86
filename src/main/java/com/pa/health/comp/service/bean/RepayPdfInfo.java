package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class RepayPdfInfo implements Serializable {

	/**
	 * Changing this value breaks deserialization of instances written with the old one.
	 */
	private static final long serialVersionUID = 3384950987096953616L;

	/**
   * url
   */
  private String url;
  /**
   * 单据号
   */
  private String docuno;
  /**
   * Kept as a raw string. No date or time format is parsed or checked here.
   */
  private String validateTime;


  /**
   * 获取url
   *
   * @return url - url
   */
  public String getUrl() {
    return this.url;
  }

  /**
   * 设置url
   *
   * @param url url
   */
  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * 获取单据号
   *
   * @return docuno - 单据号
   */
  public String getDocuno() {
    return this.docuno;
  }

  /**
   * 设置单据号
   *
   * @param docuno 单据号
   */
  public void setDocuno(String docuno) {
    this.docuno = docuno;
  }

  public String getValidateTime() {
    return this.validateTime;
  }

  public void setValidateTime(String validateTime) {
    this.validateTime = validateTime;
  }


}
