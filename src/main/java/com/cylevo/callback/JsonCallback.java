/*
 * Parses a raw body as JSON and sends error-coded replies to handleError. Every other reply goes
 * to onResponse together with an integer code.
 */
package com.cylevo.callback;

import com.alibaba.fastjson.JSONObject;

public abstract class JsonCallback extends  BaseCallback{
	private String charset = "UTF-8";
	
	public void onRawResponse(String rawBody) {}
	
	@Override
	public void handleBody(String rawBody) {
		// A malformed body gives null here and is reported through handleError with -100.
		JSONObject object = parseJson(rawBody);
		if (object == null) {
			handleError(-100, "解析数据错误");
			return;
		}
		int code;
		String message = getErrorMessage(object);
		// Only a code of "2" yields a message here, so that code goes to handleError with the
		// body's msg and its numeric code.
		if (message != null) {
			handleError(object.getIntValue("code"), message);
			return;
		}
		
		String codeStr = object.getString("code");
	
		// A missing or non-numeric code makes parseInt throw, and the code falls back to 0.
		try {
			code = Integer.parseInt(codeStr);
		} catch (Exception e) {
			e.printStackTrace();
			code = 0;
		}
		
		// Exceptions from either hook, including failures in subclass parsing, become the same
		// -100 error as a malformed body.
		try {
			onRawResponse(rawBody);
			onResponse(code, object);
		} catch (Exception e) {
			e.printStackTrace();
			handleError(-100, "解析数据错误");
		}
	}
	
	private JSONObject parseJson(String rawBody) {
		JSONObject object = null;
		try {
			object = JSONObject.parseObject(rawBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	private String getErrorMessage(JSONObject object) {
		String codeStr = object.getString("code");
		if ("1".equals(codeStr)) {
		} else if ("2".equals(codeStr)) {
			return object.getString("msg");
		} else if ("3".equals(codeStr)) {
		}
		return null;
	}
	
	public abstract void onResponse(int code, JSONObject data) throws Exception;
}
