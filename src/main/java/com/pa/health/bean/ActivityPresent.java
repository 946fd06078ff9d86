package com.pa.health.bean;

import java.io.Serializable;

/**
 * The answer of queryUnActivateGiftInsurance (the user's gift policies not yet activated), shown
 * as the home's gift popup; no caller reads a field of it.
 */
public class ActivityPresent implements Serializable {
}
