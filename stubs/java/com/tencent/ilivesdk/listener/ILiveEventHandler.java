/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: the events of log-in and of a room; every method does nothing until overridden. */
package com.tencent.ilivesdk.listener;

public class ILiveEventHandler {
    public void onLoginSuccess(String userId) {
    }

    public void onLoginFailed(String userId, String module, int errCode, String errMsg) {
    }

    public void onRoomMemberIn(int roomId, String groupId, String userId) {
    }

    public void onRoomMemberOut(int roomId, String groupId, String userId) {
    }

    public void onRoomHasVideo(int roomId, int srcType, String userId) {
    }

    public void onRoomNoVideo(int roomId, int srcType, String userId) {
    }

    public void onRoomDisconnected(int roomId, String groupId, int errCode, String errMsg) {
    }

    public void onGroupDisband(int roomId, String groupId) {
    }

    public void onCreateRoomSuccess(int roomId, String groupId) {
    }

    public void onJoinRoomSuccess(int roomId, String groupId) {
    }

    public void onJoinRoomFailed(int roomId, String module, int errCode, String errMsg) {
    }

    public void onRecvVideoEvent(int ret, String userId) {
    }
}
