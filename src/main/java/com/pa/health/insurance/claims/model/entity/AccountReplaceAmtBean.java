/*
 * Nested inside AccountInfoResponse as replaceAmtTip; each of its three strings defaults to empty.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;

public class AccountReplaceAmtBean implements Serializable{

    public String replaceAmtTitle = "";
    public String replaceAmtDesc = "";
    public String isShow = "";
}
