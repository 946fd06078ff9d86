/*
 * Describes one entry of ClaimListResponse.content. String fields default to empty strings and
 * numeric fields to zero, while applyTime has no default and stays null until set. Both lists
 * start as empty ArrayLists, so code that reads a freshly built instance can iterate them without
 * a null check.
 */
package com.pa.health.insurance.claims.model.entity;

import com.cylevo.bean.ClaimListButtonBean;
import com.cylevo.bean.ClaimListTagBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClaimsListInfoBean implements Serializable{

    public String applyId = "";
    public String claimsApplyId = "";
    public String docuno = "";
    public String endDate = "";
    public String insurantPersonName = "";
    public String insurantPersonId = "";
    public String typeName = "";
    public String claimsType = "";
    public String reimburseTypeName = "";
    public String subdivideType = "";
    public String claimNoticeUrl = "";
    public String claimToJkb = "";

    public int showClaimNotice;
    public int showClaimsMap;
    public float examAmt;
    public int type;

    public String applyTime;

    public List<ClaimListButtonBean> buttonInfoList = new ArrayList<>();

    public String isShowDebt = "";

    public List<ClaimListTagBean> tagList = new ArrayList<>();

    public static final int CLAIM_STATUS_NOT_COMMIT = 2;
    public static final int CLAIM_STATUS_REVIEWING = 3;
    public static final int CLAIM_STATUS_SUPPLY = 4;
    public static final int STATUS_CLOSED = 5;
    /**
     * CLAIM_STATUS_CANCLE and EXPENSE_STATUS_REVIEWING share the value 6, so a single switch
     * cannot use both as case labels, and comparing a value against either one gives the same
     * answer.
     */
    public static final int CLAIM_STATUS_CANCLE = 6;
    //费用相关的状态 复核中
    public static final int EXPENSE_STATUS_REVIEWING = 6;
}
