package com.health.bean;

import java.io.Serializable;

/**
 * 血压血糖录入完成
 */
public class RecordBloodPressureSugarSuccessBean implements Serializable
{
	/**
	 * Fixed UID keeps serialized results compatible across compatible class changes.
	 */
	private static final long serialVersionUID = 2078572237090090418L;
	public String flag;
	public String message;
}
