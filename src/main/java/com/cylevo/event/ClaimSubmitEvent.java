package com.cylevo.event;

/**
 * A claim's materials have been submitted: the application's screens (the claim, its payee account)
 * close.
 */
public class ClaimSubmitEvent {
}
