/*
 * Process-wide singleton that stores one ExitRoomInfo callback so other code can reach it through
 * getInstance, and setting a new callback replaces the previous one.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.view;

public class RoomHelper {
    private static RoomHelper instance;

    public ExitRoomInfo roomInfo;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RoomHelper getInstance() {
        if (instance == null) {
            instance = new RoomHelper();
        }
        return instance;
    }

    public void setExitRoomInfo(ExitRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public interface ExitRoomInfo {
         void ExitRoom();
    }

}
