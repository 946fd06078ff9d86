/*
 * Marker interface with no methods; implementers share only this type.
 */
package com.pa.onlineservice.robot.bean;

public interface RobotMultpleTypeItem {

}
