/*
 * Static settings: _APPID and SECTOR_KEY can be reassigned, while both version strings are fixed.
 */
package com.calbedor.live.player;

public class AppConfig {
	/**
	 * 接入方Appid
	 */
	public static String _APPID = "";
	public static final String SERVER_VERSION = "100";// 服务器使用版本。
	public static final String CLIENT_VERSION = "100";// 客户端版本。
	public static String SECTOR_KEY = "";
}
