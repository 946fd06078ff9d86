/*
 * One element of ApplyPageInfoResponse.reimburseTypeList; its strings default to empty, while
 * showButtonVo is null until set.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;

public class ApplyTypeBean implements Serializable{

    public String typeName = "";
    public String typeCode = "";
    public String isSel = "";
    public String showPre = "";
    public ApplyPreLossShowBean showButtonVo;
}
