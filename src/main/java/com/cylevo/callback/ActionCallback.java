/*
 * Turns any successfully parsed JSON response into a bare onSuccess call and ignores its code and
 * body.
 */
package com.cylevo.callback;

import com.alibaba.fastjson.JSONObject;

public abstract class ActionCallback extends  JsonCallback{
	@Override
	public void onResponse(int code, JSONObject object) throws Exception {
		onSuccess();
	}
	
	public abstract void onSuccess() throws Exception;
}
