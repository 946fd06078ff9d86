package com.cylevo.event;

/**
 * The partner doctor's page says the user authorized it: the authorization page sends the request,
 * under the name that the web bridge posts it.
 */
public class GoodDoctorAuthorizationEvent extends GoodDoctorAuthEvent {
}
