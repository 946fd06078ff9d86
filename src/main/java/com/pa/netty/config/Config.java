/*
 * Shared protocol constants: two operation codes, two timeout values, the reconnect failure code
 * that MsgManager checks, a magic number and the header version.
 */
package com.pa.netty.config;

/**
 * 各配置项常量
 */
public class Config {
    public static final int OP_CONTROL = 0x03e9;
    public static final int OP_SERVICE = 0x03ea;
    public static final int TIMEOUT_TIME = 30;
    public static final int TIMEOUT_CHECK = 45*1000;
    public static final int RECONNECT_FAILER_CODE = 500;
    public static final int MAGIC_NUMBER = 2019;
    public static final int VERSION =8;
}
