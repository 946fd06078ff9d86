/*
 * Carried by ApplyTypeBean as showButtonVo; all five of its string fields start as empty strings.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;

public class ApplyPreLossShowBean implements Serializable{

    public String showPre = "";
    public String selYesOrNo = "";
    public String showYes = "";
    public String showNo = "";
    public String notice = "";
}
