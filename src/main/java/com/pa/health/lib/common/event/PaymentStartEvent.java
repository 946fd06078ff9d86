package com.pa.health.lib.common.event;

/**
 * A payment has started.
 */
public class PaymentStartEvent {
}
