package com.pa.health.lib.common.event;

/**
 * The wallet's page has opened the health account (the bridge's openHealthAccountSuccess): the event
 * that the wallet task, the personal info and the payment pages wait for, under the name that the
 * bridge posts it.
 */
public class HealthAccountOpenedEvent extends EmptyEventIndia {
}
