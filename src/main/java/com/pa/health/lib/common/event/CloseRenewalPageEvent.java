package com.pa.health.lib.common.event;

/**
 * The native renewal continued from H5 is to close.
 */
public class CloseRenewalPageEvent {
}
