/*
 * Three public string fields that start as empty strings, not null, until they are reassigned.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class RenewalTraceablePointBean implements Serializable {
    public String traceableUuid = "";//溯源id
    public String traceableSource = "";//溯源来源
    public String traceableAppSystemCode = "";//溯源业务线
}
