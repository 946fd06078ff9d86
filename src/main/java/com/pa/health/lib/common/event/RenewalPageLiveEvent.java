package com.pa.health.lib.common.event;

/**
 * The native renewal page opened or closed; its live state has changed.
 */
public class RenewalPageLiveEvent {
}
