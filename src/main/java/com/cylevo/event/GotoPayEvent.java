package com.cylevo.event;

/**
 * The pay (立即支付) of the price detail sheet was tapped: the confirm page that opened the sheet places its order.
 */
public class GotoPayEvent {
}
