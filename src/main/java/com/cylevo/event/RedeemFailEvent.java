package com.cylevo.event;

/**
 * A redeem code was not exchanged: the code editor stops loading and stays open.
 */
public class RedeemFailEvent {
}
