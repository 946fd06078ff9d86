/*
 * Empty marker interface: it declares no members, so implementing it adds no behavior.
 */
package com.pa.health.insurance.autorenewal;

public interface AutoRenewalTag {
}
