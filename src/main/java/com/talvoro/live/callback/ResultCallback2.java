/*
 * Generic single-method callback that hands one result of type T back to the caller.
 */
package com.talvoro.live.callback;

/**
 *
 * 直播模块回调
 */

public interface ResultCallback2<T> {
    void onResult(T result);
}
