/*
 * Wraps the award shown after a lottery draw: picture, title, description, button, route and
 * rights identifiers.
 */
package com.health.bean;

import java.io.Serializable;

public class LotteryResultBean implements Serializable
{
	public AwardBean showRightsInfoVo;

	/**
	 * Static nested, so an AwardBean can be created and serialized on its own.
	 */
	public static class AwardBean implements Serializable
	{
		public String headPicUrl;
		public String title;
		public String rightsDes;
		public String buttonDes;
		public String routingUrl;
		public String rightsCode;
		public String rightsName;
		public String rightsShortName;
	}
}
