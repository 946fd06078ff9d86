package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 切换人工
 */

public class ToHumanMsg extends BaseMessage implements Serializable {

}
