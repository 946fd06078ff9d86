/*
 * Holds a debt amount as a string, a list of RepaymentInfo.WaitPayListBean records, and a public
 * advertPageType. debtAmt and advertPageType start as "", not null, while debtRecordList starts
 * null.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class PreClaimsArrearsInfo implements Serializable {
  private static final long serialVersionUID = -7392678211855064129L;

  private String debtAmt="";
  private List<RepaymentInfo.WaitPayListBean> debtRecordList;
  /**
   * A public field with no accessor; the constructor sets it to "" so it is not null before other
   * code assigns it.
   */
  public String advertPageType;

  public PreClaimsArrearsInfo() {
    this.advertPageType = "";
  }

  public List<RepaymentInfo.WaitPayListBean> getDebtRecordList() {
    return debtRecordList;
  }

  public void setDebtRecordList(List<RepaymentInfo.WaitPayListBean> debtRecordList) {
    this.debtRecordList = debtRecordList;
  }

  public String getDebtAmt() {
    return debtAmt;
  }

  public void setDebtAmt(String debtAmt) {
    this.debtAmt = debtAmt;
  }
}
