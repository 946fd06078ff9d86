/*
 * Gives ObjectPool typed storage: CEvent arrays of the requested capacity and new CEvent
 * instances, with maxSize passed straight to the parent constructor.
 */
package com.pa.onlineservice.robot.event;

public class CEvenObjPool extends ObjectPool<CEvent> {

    public CEvenObjPool(int maxSize) {
        super(maxSize);
    }

    @Override
    protected CEvent[] createObjPool(int capacity) {
        return new CEvent[capacity];
    }

    @Override
    protected CEvent createNewObj() {
        return new CEvent();
    }
}
