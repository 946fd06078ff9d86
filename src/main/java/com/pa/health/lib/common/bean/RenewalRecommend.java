/*
 * Serializable holder with public fields for a renewal button and product texts; the texts default
 * to "", the button to null.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

public class RenewalRecommend implements Serializable {
    public ButtonBean renewalButtonVo;
    public String productTitle = "";

    public String productName = "";
    /**
     * 保证期限
     */
    public String securityDays = "";
    /**
     * 产品介绍
     */
    public String content = "";
    private  static final long serialVersionUID = -8653838328034762370L;
}
