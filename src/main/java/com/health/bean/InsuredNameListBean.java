/*
 * Holds one insured person for a list, with ids, name, policy number, portrait, sex and a choice
 * flag.
 */
package com.health.bean;

import java.io.Serializable;

public class InsuredNameListBean implements Serializable
{
	private static final long serialVersionUID = 4852470448990942683L;
	public String insuredClientId;
	public String insuredName;
	public String policyNo;
	public String headPortrait;
	/**
	 * Unlike the other fields, sex is an int, so it defaults to 0 when missing.
	 */
	public int sex;
	public String choiceFlag;
}
