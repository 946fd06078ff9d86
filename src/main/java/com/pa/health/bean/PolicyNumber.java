package com.pa.health.bean;

import java.io.Serializable;

/**
 * The answer of myPolicyNumber (the user's policy numbers); the mine views take it but read no
 * field of it.
 */
public class PolicyNumber implements Serializable {
}
