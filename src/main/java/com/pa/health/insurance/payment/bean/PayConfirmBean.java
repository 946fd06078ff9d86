package com.pa.health.insurance.payment.bean;

import java.io.Serializable;

/**
 * The confirmation of a payment, handed to the payment result page with the order.
 */
public class PayConfirmBean implements Serializable {
}
