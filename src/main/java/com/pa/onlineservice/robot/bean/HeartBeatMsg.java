/*
 * Empty class with no fields or methods; carries no data.
 */
package com.pa.onlineservice.robot.bean;

public class HeartBeatMsg {

}
