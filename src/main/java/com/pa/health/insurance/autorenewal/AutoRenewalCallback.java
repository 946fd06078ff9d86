/*
 * Single no-argument callback for reporting that an auto-renewal setting changed.
 */
package com.pa.health.insurance.autorenewal;

public interface AutoRenewalCallback {
    void onAutoRenewalChanged();
}
