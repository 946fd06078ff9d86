/*
 * Callback that reports the outcome of quitting a room as a code and a message.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.view;

public interface ExitRoomView {
    void onQuitRoomResult(int code, String msg);
}
