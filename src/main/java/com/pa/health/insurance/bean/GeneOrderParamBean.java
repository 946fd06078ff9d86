/*
 * Holds order-creation parameters as public fields with no accessors; unset numeric fields read as
 * 0, the boolean as false and the strings as null.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class GeneOrderParamBean implements Serializable {

    private static final long serialVersionUID = 8708049544351690353L;
    public int insuranceld;
    public String channel;
    public String insuranceScheme;
    public int supportCase;
    public String insurantId;
    public boolean insurantlsSelf;
    public String level;
    public double paymentMoney;
    public String traceablePoint;
    public String residenceInfo;

}
