/*
 * Returns the NettyTcpClient singleton, exposed through the SClientInterface type.
 */
package com.pa.netty.service;

import com.pa.netty.NettyTcpClient;
import com.pa.netty.interf.SClientInterface;

/**
 * 获取IMSClient
 */
public class IMSClientFactory {

    public static SClientInterface getIMSClient() {
        return NettyTcpClient.getInstance();
    }

}
