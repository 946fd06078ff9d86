package com.pa.health.lib.common.event;

/**
 * The claim service account was opened on its web page (its JS openClaimServiceAccountSuccess): the service
 * hub that opened it goes on to the claim.
 */
public class ClaimServiceAccountOpenedEvent {
}
