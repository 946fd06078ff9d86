package com.pa.health.lib.common.event;

/**
 * Has no fields; only its class identifies the event.
 */
public class HealthTabScrollToTopEvent {
}
