package com.pa.health.lib.common.event;

/**
 * Has no fields; only its class distinguishes this event.
 */
public class CreditReplenishEvent {
}
