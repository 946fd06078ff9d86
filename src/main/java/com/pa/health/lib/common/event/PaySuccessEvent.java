package com.pa.health.lib.common.event;

/**
 * An order was paid.
 */
public class PaySuccessEvent {
}
