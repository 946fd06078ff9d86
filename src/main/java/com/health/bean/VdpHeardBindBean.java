/*
 * One partner binding entry as public fields; partnerState and oauthType start at 0, and
 * checkState is typed Object, so any value can be stored.
 */
package com.health.bean;

import java.io.Serializable;

public class VdpHeardBindBean implements Serializable {
    private static final long serialVersionUID = 1612728921645647057L;

    public String partnerSystemId;
    public int partnerState;
    public String desc;
    public String cancelDesc;
    public String partnerName;
    public String partnerNameCn;
    public String imgUrl;

    public String userId;
    public String authUrl;
    public int oauthType;
    public Object checkState;
}
