/*
 * Callback contract for entering a room: one method receives the EnterRoomInfo result, the other
 * an error code and message.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.view;

import com.lanrovel.video.tengxuncallvideo.bussiness.model.EnterRoomInfo;

public interface EnterRoomView {
    void onEnterRoomInfo(EnterRoomInfo enterRoomInfo);
    void onEnterRoomFailed(int code, String msg);
}
