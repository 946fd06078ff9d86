package com.cylevo.event;

/**
 * A claim's or a reimbursement's materials have been submitted: the application's screens (the
 * claim or the reimbursement, its payee account) close.
 */
public class ClaimSubmitEvent {
}
