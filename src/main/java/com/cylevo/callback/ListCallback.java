/*
 * Converts the body's "data" array into a list of itemClass objects and hands that list to
 * onItems.
 */
package com.cylevo.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ListCallback<T> extends JsonCallback {
	private Class<T> itemClass;
	private List<T> items;
	
	public ListCallback(Class<T> itemClass) {
		this.itemClass = itemClass;
	}
	
	@Override
	public void onResponse(int code, JSONObject object) throws Exception {
		JSONArray array = object.getJSONArray("data");
		// A fresh list is made for each response, so a list passed to an earlier onItems call is
		// left unchanged.
		items = new ArrayList<T>();
		// A missing or empty array still delivers an empty list, never null.
		if (array == null || array.size() == 0) {
		} else {
			for (int i = 0; i < array.size(); i++) {
				T t = JSON.toJavaObject(array.getJSONObject(i), itemClass);
				items.add(t);
			}
		}
		onItems(code, items);
	}

	public abstract void onItems(int code, List<T> items) throws Exception;
}
