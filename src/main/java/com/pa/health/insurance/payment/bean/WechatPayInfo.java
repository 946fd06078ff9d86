package com.pa.health.insurance.payment.bean;

import com.pa.health.insurance.bean.WechatPayAndSignInfo;

/**
 * The WeChat prepay order of a payment; the same fields as the pay-and-sign order.
 */
public class WechatPayInfo extends WechatPayAndSignInfo {
}
