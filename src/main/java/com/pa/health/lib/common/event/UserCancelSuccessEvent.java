package com.pa.health.lib.common.event;

/**
 * The account cancellation page's "cancelled" (the bridge's userCancelSuccessful): the event that the
 * cancellation web view logs out on, under the name that the bridge posts it.
 */
public class UserCancelSuccessEvent extends EmptyEventYankee {
}
