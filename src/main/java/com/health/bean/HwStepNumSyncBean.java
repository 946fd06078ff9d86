/*
 * Holds the result of a step-count sync: a result code, two auth flags, step data, an error string
 * and an accreditation enum value.
 */
package com.health.bean;

import com.health.sp.HuaWeiAccreditEnum;
import com.cylevo.util.hwHealth.bean.HiHealthStepNumData;

import java.io.Serializable;

public class HwStepNumSyncBean implements Serializable
{
	public  int resultCode;
	public  boolean hasAuth;
	public HiHealthStepNumData healthStepNumData;
	/**
	 * Package-private, so only classes in com.health.bean can read or set these three fields.
	 */
	boolean hadAuth;
	String errorStr;
	HuaWeiAccreditEnum accreditEnum;
}
