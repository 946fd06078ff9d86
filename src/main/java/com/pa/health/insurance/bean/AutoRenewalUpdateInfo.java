package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * Answer to a change of the automatic renewal settings.
 */
public class AutoRenewalUpdateInfo implements Serializable {
}
