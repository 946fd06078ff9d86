/*
 * Contract for objects that can be put back into a reusable state through reset.
 */
package com.pa.onlineservice.robot.event;

public interface PoolableObject {

    void reset();
}
