/*
 * Describes one insurance offer as strings: id, name, titles, premium, discounted premium, unit
 * price, a link, a picture URL and a discount flag. HelloRunJoinResponseBean keeps a list of these
 * in thirdInsList. Every accessor reads or writes its field directly, with no defaulting,
 * validation or conversion, so a null from the source stays null. Premium values are strings, and
 * no arithmetic or currency formatting happens here, so callers that compare prices must parse
 * them.
 */
package com.health.bean;

import java.io.Serializable;

public class PrivilegeBean implements Serializable
{
	/**
	 * A fixed UID keeps serialized offers readable after changes that leave the serialized shape
	 * compatible.
	 */
	private static final long serialVersionUID = 461314038699086331L;
	private String insPreferentialTitle;
	private String insId;
	private String insName;
	private String insTitle;
	/**
	 * Kept as text; an empty or non-numeric premium is stored as given.
	 */
	private String insPremium;
	private String insDiscountPremium;
	private String unitPrice;
	private String insUrl;
	private String insPictureUrl;
	/**
	 * Flag spelled insFLagDiscount as declared; it is a string, so any flag test is a string
	 * comparison made by the caller.
	 */
	private String insFLagDiscount;

	public String getInsPreferentialTitle() {
		return insPreferentialTitle;
	}

	public void setInsPreferentialTitle(String insPreferentialTitle) {
		this.insPreferentialTitle = insPreferentialTitle;
	}

	public String getInsName()
	{
		return this.insName;
	}

	public void setInsName(String insName)
	{
		this.insName = insName;
	}

	public String getInsTitle()
	{
		return this.insTitle;
	}

	public void setInsTitle(String insTitle)
	{
		this.insTitle = insTitle;
	}

	public String getInsPremium()
	{
		return this.insPremium;
	}

	public void setInsPremium(String insPremium)
	{
		this.insPremium = insPremium;
	}

	public String getInsDiscountPremium()
	{
		return this.insDiscountPremium;
	}

	public void setInsDiscountPremium(String insDiscountPremium)
	{
		this.insDiscountPremium = insDiscountPremium;
	}

	public String getUnitPrice()
	{
		return this.unitPrice;
	}

	public void setUnitPrice(String unitPrice)
	{
		this.unitPrice = unitPrice;
	}

	public String getInsId()
	{
		return this.insId;
	}

	public void setInsId(String insId)
	{
		this.insId = insId;
	}

	public String getInsUrl()
	{
		return this.insUrl;
	}

	public void setInsUrl(String insUrl)
	{
		this.insUrl = insUrl;
	}

	public String getInsPictureUrl()
	{
		return insPictureUrl;
	}

	public void setInsPictureUrl(String insPictureUrl)
	{
		this.insPictureUrl = insPictureUrl;
	}

	public String getInsFLagDiscount()
	{
		return insFLagDiscount;
	}

	public void setInsFLagDiscount(String insFLagDiscount)
	{
		this.insFLagDiscount = insFLagDiscount;
	}
}
