package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * The premium calculation setup of a product: its plans, elements and duties.
 */
public class InsuranceCalcInfo implements Serializable {
}
