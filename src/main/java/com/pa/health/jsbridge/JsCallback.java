/*
 * Channel a handler uses to answer a JS call by its callbackId, with or without data and a status,
 * and to reach the hosting web page.
 */
package com.pa.health.jsbridge;

import com.pa.health.WebViewJsInterface;

public interface JsCallback {
    /**
     * 返回成功的回调，用于不需要返回参数
     */
    void respond(String callbackId);

    /**
     * 返回带数据的回调
     */
    void respondWithValue(String callbackId,Object responsed);

    /**
     * 返回带数据的回调，并且可以指定状态
     */
    void respondWithStatus(String callbackId, boolean isSuccess,Object responsed);

    /**
     * 获取WebHost对象
     */
    WebViewJsInterface getWebHost();

}
