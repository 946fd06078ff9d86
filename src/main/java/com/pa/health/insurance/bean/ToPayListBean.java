/*
 * Serializable holder for one payment-period entry with no behaviour beyond field access; dates,
 * amounts and period values are all strings, so any formatting or arithmetic on them happens
 * outside this class.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class ToPayListBean implements Serializable {

	private static final long serialVersionUID = 1909642551195436829L;
	private String agreedPaymentDate;/*缴费日期*/
	/**
	 * The amounts are strings, so comparing or summing them means parsing by the caller, and a
	 * null means the field was never set.
	 */
	private String discount;/*优惠金额*/
	private String factPremium;/*实收保费*/
	private String payablePremium;/*应收保费*/
	private String currentPeriod;/*当前期次*/
	private String currentPeriodText;/*当前期次名称*/
	/**
	 * An int flag that reads 0 when never set, so an unset value and an explicit 0 look the same.
	 */
	private int isRequiredPay;
	private String orderName;

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getAgreedPaymentDate() {
		return agreedPaymentDate;
	}

	public void setAgreedPaymentDate(String agreedPaymentDate) {
		this.agreedPaymentDate = agreedPaymentDate;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getFactPremium() {
		return factPremium;
	}

	public void setFactPremium(String factPremium) {
		this.factPremium = factPremium;
	}

	public String getPayablePremium() {
		return payablePremium;
	}

	public void setPayablePremium(String payablePremium) {
		this.payablePremium = payablePremium;
	}

	public String getCurrentPeriod() {
		return currentPeriod;
	}

	public void setCurrentPeriod(String currentPeriod) {
		this.currentPeriod = currentPeriod;
	}

	public String getCurrentPeriodText() {
		return currentPeriodText;
	}

	public void setCurrentPeriodText(String currentPeriodText) {
		this.currentPeriodText = currentPeriodText;
	}

	public int getIsRequiredPay() {
		return isRequiredPay;
	}

	public void setIsRequiredPay(int isRequiredPay) {
		this.isRequiredPay = isRequiredPay;
	}
}
