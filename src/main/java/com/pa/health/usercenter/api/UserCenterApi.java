/*
 * Declares no members, so it defines no endpoints.
 */
package com.pa.health.usercenter.api;

public interface UserCenterApi {
}
