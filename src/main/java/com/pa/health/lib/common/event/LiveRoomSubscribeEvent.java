package com.pa.health.lib.common.event;

/**
 * A web page changed the subscription (subscribeFlag) of a live room booking (orderId).
 */
public class LiveRoomSubscribeEvent {
    public int subscribeFlag;
    public int orderId;

    public LiveRoomSubscribeEvent(int subscribeFlag, int orderId) {
        this.subscribeFlag = subscribeFlag;
        this.orderId = orderId;
    }
}
