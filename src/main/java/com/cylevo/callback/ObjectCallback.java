/*
 * Reads the body's "data" field as text, binds it to dataClass with fastjson and passes the result
 * to onData.
 */
package com.cylevo.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public abstract class ObjectCallback<T> extends JsonCallback {
	private T data;
	private Class<T> dataClass;
	
	public ObjectCallback(Class<T> dataClass) {
		this.dataClass = dataClass;
	}
	
	@Override
	public void onResponse(int code, JSONObject object) throws Exception {
		data = JSON.parseObject(object.getString("data"), dataClass);
		onData(data);
	}
	
	public abstract void onData(T data) throws Exception;
}
