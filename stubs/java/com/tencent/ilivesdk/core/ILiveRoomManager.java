/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: the room that has been joined; no room has been joined here, so its id is 0. */
package com.tencent.ilivesdk.core;

public class ILiveRoomManager {
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    private int roomId;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int getRoomId() {
        return roomId;
    }
}
