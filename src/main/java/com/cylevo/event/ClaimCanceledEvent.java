package com.cylevo.event;

/**
 * A claim has been cancelled from its detail: the claim lists refresh, under the name that the
 * detail posts it.
 */
public class ClaimCanceledEvent extends ClaimListRefreshEvent {
}
