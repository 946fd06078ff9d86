/*
 * One coupon card in the credit list of SportAwardBean; minScore and targetScore are plain ints
 * with no ordering enforced between them.
 */
package com.health.bean;

import java.io.Serializable;

public class SportAwardCardBean implements Serializable
{
    private static final long serialVersionUID = 7997795448489741600L;
    
    public int id;
    public String imageUrl;
    public int taskSort;
    public String outpatientCouponName;
    public String outpatientCouponDes;
    public String outpatientCouponPrice;
    public boolean hadObtain;
    public int minScore;
    public int targetScore;
    public long createTime;

}
