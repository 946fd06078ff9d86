/*
 * Holds the payload of getApplyTypePageInfo, which ExpenseApplyPresenterImpl passes to
 * setApplyPageInfo. None of the three fields has a default, so each is null until set.
 */
package com.pa.health.insurance.claims.model.entity;

import com.pa.health.lib.common.bean.RelativeCustomerInfo;

import java.io.Serializable;
import java.util.List;

public class ApplyPageInfoResponse implements Serializable {
    public List<ApplyTypeBean> reimburseTypeList;
    public List<ApplyStatementBean> statementVos;
    public RelativeCustomerInfo.ContentBean claimsPersonInfo;
}
