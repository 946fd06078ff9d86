package com.pa.health.lib.common.event;

/**
 * The phone-check page is to close.
 */
public class ClosePageEvent {
}
