package com.cylevo.event;

/**
 * A redeem code was exchanged: the gift lists reload and the code editor closes.
 */
public class RedeemSuccessEvent {
}
