package com.pa.health.lib.component.service;

import com.pa.health.lib.component.BaseProvider;

/**
 * 服务通道 连接 提供方
 */
public interface ServiceProvider<O, E> extends BaseProvider {

    /**
     * 连接服务通道
     */
    void connectService();

    /**
     * 连接服务通道 跳转连接
     */
    void connectServiceWithUrl(String url);

    /**
     * 客服通道 断开
     */
    void disconnectService();

    /**
     * 断开链接  url服务通道url
     * 1.走断开流程
     * 2.跳转url
     */
    void disconnectServiceWithUrl(String url);

    /**
     * 刷新服务通道
     */
    void refreshService();


}
