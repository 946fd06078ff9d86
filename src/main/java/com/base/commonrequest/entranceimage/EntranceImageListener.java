/*
 * Callbacks reporting an entrance image's load success, load failure and retry.
 */
package com.base.commonrequest.entranceimage;

public interface EntranceImageListener {
    /**
     * 入口图片加载成功回调方法
     */
    void onLoad();

    /**
     * 入口图片加载出错回调方法
     */
    void onError();

    /**
     * 重试回调方法
     */
    void onRetry();

}
