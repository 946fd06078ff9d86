/*
 * Serializable wrapper pairing two title strings with a list of ToPayListBean entries. The list is
 * stored and returned by reference, so it may be null and is shared with the caller that set it.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class ToPayListBeans implements Serializable {

  private static final long serialVersionUID = -3078471398843263925L;
  private String titleComment;
  private List<ToPayListBean> toPayList;
  private String titleDay;


  public String getTitleComment() {
    return titleComment;
  }

  public void setTitleComment(String titleComment) {
    this.titleComment = titleComment;
  }

  public String getTitleDay() {
    return titleDay;
  }

  public void setTitleDay(String titleDay) {
    this.titleDay = titleDay;
  }

  public List<ToPayListBean> getToPayList() {
    return toPayList;
  }

  public void setToPayList(List<ToPayListBean> toPayList) {
    this.toPayList = toPayList;
  }
}
