/*
 * Single-method callback that passes an int type to its implementer.
 */
package com.health.share.callback;

/**
 * 函数名称：ShareCallback<br>
 * 功能：上报接口<br>
 */
public interface ShareCallback {
    void onResult(int type);
}
