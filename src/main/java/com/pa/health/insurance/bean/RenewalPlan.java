package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * A benefit level (plan) a policy can be renewed to.
 */
public class RenewalPlan implements Serializable {
}
