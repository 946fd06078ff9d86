package com.cylevo.event;

/**
 * A claim's materials have been submitted: the application's screens (the claim, its payee account)
 * close, under the name that the upload page posts it.
 */
public class ClaimSubmitEvent extends ClaimApplyFinishEvent {
}
