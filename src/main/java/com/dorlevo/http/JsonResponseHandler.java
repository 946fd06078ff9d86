/*
 * Turns a fastjson response object into an instance of the given class and hands it to onParsed.
 */
package com.dorlevo.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cylevo.callback.JsonCallback;

public abstract class JsonResponseHandler<T> extends JsonCallback {
    private Class<T> responseClass;
    private T result;

    public JsonResponseHandler(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    @Override
    public void onResponse(int code, JSONObject response) throws Exception {
        // The conversion is a round trip: the JSONObject is serialised to a string and parsed
        // again as responseClass. Fields with no matching property are left out of the result.
        this.result = JSON.parseObject(JSON.toJSONString(response), this.responseClass);
        this.onParsed(this.result);
    }

    public abstract void onParsed(T data) throws Exception;
}
