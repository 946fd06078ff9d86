package com.cylevo.event;

/**
 * Posted when exchanging a coupon code failed.
 */
public class CouponExchangeErrorEvent {
}
