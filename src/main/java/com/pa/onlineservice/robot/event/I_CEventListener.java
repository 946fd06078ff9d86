/*
 * Callback for a named event that carries two int arguments and an object payload.
 */
package com.pa.onlineservice.robot.event;

public interface I_CEventListener {
    void onCEvent(String eventName, int arg0, int arg1, Object obj);
}
