package com.cylevo.event;

/**
 * Asks the unused-coupon list to reload.
 */
public class RefreshCouponEvent {
}
