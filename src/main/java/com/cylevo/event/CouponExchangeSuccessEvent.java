package com.cylevo.event;

/**
 * Posted when a coupon code was exchanged; being a RefreshCouponEvent, it makes the unused-coupon
 * list reload.
 */
public class CouponExchangeSuccessEvent extends RefreshCouponEvent {
}
