/*
 * Serializable record of an arrears repayment attempt as public fields; strings start empty and
 * isSuccess starts false until set.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class SensorsClaimArrearsBean implements Serializable {

    private static final long serialVersionUID = -2944958675588469398L;

    //案件ID
    public String caseId = "";

    //订单号
    public String orderNo = "";

    //订单类型
    public String orderType = "";

    //欠费金额
    public String  repayAmount = "";

    //是否支付成功
    public boolean  isSuccess;

    //支付失败的原因
    public String  failReason = "";

}
