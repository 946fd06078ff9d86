/*
 * One element of ApplyPageInfoResponse.statementVos; code, title, url and node each default to
 * empty strings.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;

public class ApplyStatementBean implements Serializable {
    public String code = "";
    public String title = "";
    public String url = "";
    public String node = "";
}
