/*
 * Groups one insured person's name and region code with that person's SafeguarOrderBean policies,
 * all as public fields with no accessors.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class SafeguardBean implements Serializable
{
    private static final long serialVersionUID = -1442103163912813595L;
    // 被保人名字
    public String insurantName;
    // 被保人地区码
    public String regionCode;
    // 是否默认本人
    public boolean selfSeleted;
    // 保单数组
    public List<SafeguarOrderBean> orderList;
}
