/*
 * Serializable holder for one wallet URL, initialised to "" so it reads as empty rather than null
 * until set.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

public class HealthQbUrlInfo implements Serializable {

	private static final long serialVersionUID = 2863894113913676308L;

	private  String walletUrl="";

	public String getWalletUrl() {
		return walletUrl;
	}

	public void setWalletUrl(String walletUrl) {
		this.walletUrl = walletUrl;
	}
}
