/*
 * Callbacks reporting a connection attempt, a success or a failure.
 */
package com.pa.netty.listener;

/**
 * 链接相关回调
 */

public interface IMSConnectStatusCallback {

    void onConnecting();

    void onConnected();

    void onConnectFailed();
}
