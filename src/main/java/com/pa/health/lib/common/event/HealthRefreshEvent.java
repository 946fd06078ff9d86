package com.pa.health.lib.common.event;

/**
 * Holds no data; only the class itself distinguishes this signal from others.
 */
public class HealthRefreshEvent {
}
