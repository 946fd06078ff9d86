package com.lanrovel.video.tengxuncallvideo.trtcsdk.view;

import com.tencent.ilivesdk.data.msg.ILiveTextMessage;

/**
 * Told what happens to the call room: entering, leaving, failures, role changes and sent messages.
 */
public interface RoomView {
    void onRoomEnter();

    void onEnterRoomFailed(String id, int code, String msg);

    void onRoomExit();

    void onRoomDisconnected(String id, int code, String msg);

    void onRoomException(int code, int werror, String msg);

    void onChangeRoleSuccess();

    void onChangeRoleFailed(String id, int code, String msg);

    void onSendMessageSuccess(ILiveTextMessage msg);

    void onSendMessageFailed(String text, int code, String msg);
}
