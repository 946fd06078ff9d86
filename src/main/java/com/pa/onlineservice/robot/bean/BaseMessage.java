package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 消息基类
 */

public class BaseMessage implements Serializable {

}
