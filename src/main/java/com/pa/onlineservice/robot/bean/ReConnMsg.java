package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 重连信号
 */

public class ReConnMsg extends BaseMessage implements Serializable {

}
