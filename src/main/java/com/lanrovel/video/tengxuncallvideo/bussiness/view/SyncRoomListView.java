/*
 * Receives either the fetched list of RoomInfo entries or a failure code and message from a
 * room-list sync.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.view;

import com.lanrovel.video.tengxuncallvideo.bussiness.model.RoomInfo;

import java.util.List;

public interface SyncRoomListView {
    void onSyncRoomList(List<RoomInfo> roomInfos);
    void onSyncRoomFailed(int code, String msg);
}
