/*
 * Holds the fields of an encrypted request: app key, timestamp, app version, device id, sign and a
 * list of parameter strings. Only timestamp, sign and params have getters.
 */
package com.pa.health.lib.http_encrypt;

import java.util.List;

/**
 * 加密请求对象
 */

public class EncryptedRequestParams {
	private String appKey;
	private String timestamp;
	private String appVersion;
	private String deviceId;
	private String sign;
	private List<String> params;

	public EncryptedRequestParams() {

	}

	/**
	 * The arguments run appKey, timestamp, deviceId, appVersion, sign, params, with deviceId ahead
	 * of appVersion, unlike the field order, so callers must pass them in this sequence.
	 */
	public EncryptedRequestParams(String
										   appKey,
								  String timestamp,
								  String deviceId,
								  String appVersion,
								  String sign,
								  List<String> params
	)
	{
		this.timestamp = timestamp;
		this.params = params;
		this.appKey = appKey;
		this.sign = sign;
		this.appVersion = appVersion;
		this.deviceId = deviceId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}

	public List<String> getParams() {
		return params;
	}
}
