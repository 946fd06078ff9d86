package com.cylevo.event;

/**
 * A redeem code leads to a coupon page instead: the code editor closes.
 */
public class RedeemToCouponEvent {
}
