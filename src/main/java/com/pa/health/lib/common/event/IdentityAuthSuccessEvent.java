package com.pa.health.lib.common.event;

/**
 * The identity check of the user succeeded.
 */
public class IdentityAuthSuccessEvent {
}
