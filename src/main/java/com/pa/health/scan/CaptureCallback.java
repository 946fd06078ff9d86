package com.pa.health.scan;

/**
 * 扫码结果回调
 */
public interface CaptureCallback {

    /**
     * @param result 解码出的文本
     * @return true 表示结果已处理, 不再继续扫描
     */
    boolean onResultCallback(String result);
}
