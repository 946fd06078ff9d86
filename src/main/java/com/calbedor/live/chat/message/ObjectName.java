/*
 * Constants naming message types; UnknownMessage reports UNKNOWN.
 */
package com.calbedor.live.chat.message;

public class ObjectName {
	public static final String TXT = "RC:TxtMsg";
	public static final String UNKNOWN = "AHLS:unknown";
}
