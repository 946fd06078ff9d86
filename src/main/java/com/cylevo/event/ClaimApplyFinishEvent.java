package com.cylevo.event;

/**
 * The claim application is done: its screens close (the payee account's waits for it as
 * FinishActivityEvent).
 */
public class ClaimApplyFinishEvent extends FinishActivityEvent {
}
