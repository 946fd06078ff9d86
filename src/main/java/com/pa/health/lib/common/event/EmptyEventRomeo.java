package com.pa.health.lib.common.event;

/**
 * Has no fields, so only its class identifies it.
 */
public class EmptyEventRomeo {
}
