/*
 * Runs the call flow as a process-wide singleton that keeps four lists of views and posts each
 * result to them on the main thread. loginTrtcSDK reports success to every login view, and
 * enterTrtcRoom marks the room entered and notifies the room views. exitTrtcRoom notifies only
 * while a room is entered. Device switches and init only produce tip texts, which are delivered
 * only after enableTipsInfo(true). onDestoryRoom clears the entered flag and drops posted
 * callbacks that have not run yet.
 */
package com.lanrovel.video.tengxuncallvideo.trtcsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrovel.video.tengxuncallvideo.trtcsdk.view.LoginView;
import com.lanrovel.video.tengxuncallvideo.trtcsdk.view.OfflineView;
import com.lanrovel.video.tengxuncallvideo.trtcsdk.view.RoomView;
import com.lanrovel.video.tengxuncallvideo.trtcsdk.view.TipsView;
import com.tencent.ilivesdk.data.msg.ILiveTextMessage;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.LinkedList;
import java.util.List;

/**
 * The video call: log-in, the room, camera, microphone and beauty switches, and chat messages, with
 * the results told to the registered views on the main thread. No call SDK runs in the app, so the
 * call works on its own: log-in and entering the room succeed, no other party joins, and the
 * user's own messages are sent.
 */
public class SDKHelper {
    private static final String TAG = "SDKHelper";
    private static SDKHelper instance;

    /**
     * Every view callback runs through this handler on the main looper, whatever thread the caller
     * is on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each add method skips a view that is already registered. Dispatch iterates over a copy, so a
     * view can unregister inside its callback.
     */
    private final List<LoginView> loginViews = new LinkedList<>();
    private final List<OfflineView> offlineViews = new LinkedList<>();
    private final List<RoomView> roomViews = new LinkedList<>();
    private final List<TipsView> tipsViews = new LinkedList<>();
    private int roomId;
    /**
     * Set by enterTrtcRoom and cleared by exitTrtcRoom or onDestoryRoom.
     */
    private boolean inRoom;
    /**
     * False until enableTipsInfo(true), so tip texts sent before then are dropped.
     */
    private boolean tipsEnabled;

    public static synchronized SDKHelper getInstance() {
        if (instance == null) {
            instance = new SDKHelper();
        }
        return instance;
    }

    public void addLoginView(LoginView view) {
        if (!loginViews.contains(view)) loginViews.add(view);
    }

    public void removeLoginView(LoginView view) {
        loginViews.remove(view);
    }

    public void addOfflineView(OfflineView view) {
        if (!offlineViews.contains(view)) offlineViews.add(view);
    }

    public void removeOfflineView(OfflineView view) {
        offlineViews.remove(view);
    }

    public void addRoomView(RoomView view) {
        if (!roomViews.contains(view)) roomViews.add(view);
    }

    public void removeRoomView(RoomView view) {
        roomViews.remove(view);
    }

    public void addTipsView(TipsView view) {
        if (!tipsViews.contains(view)) tipsViews.add(view);
    }

    public void removeTipsView(TipsView view) {
        tipsViews.remove(view);
    }

    public void initTrtcSDK(Context context, int sdkAppId, String accountType) {
        tips("init sdkAppId=" + sdkAppId);
    }

    /**
     * Each registered login view gets onLoginSuccess with this userId.
     */
    public void loginTrtcSDK(final String userId, String userSig) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (LoginView view : new LinkedList<>(loginViews)) {
                    view.onLoginSuccess(userId);
                }
            }
        });
    }

    /** Sets the view the call pictures are drawn into; there are none here. */
    public void setTrtcRenderView(AVRootView view) {
    }

    public void enterTrtcRoom(boolean host, int roomId, String privateMapKey) {
        this.roomId = roomId;
        // Set before posting, so an exitTrtcRoom that follows takes effect even if onRoomEnter has
        // not run yet.
        inRoom = true;
        tips("enter room " + roomId + (host ? " as host" : ""));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RoomView view : new LinkedList<>(roomViews)) {
                    view.onRoomEnter();
                }
            }
        });
    }

    public void exitTrtcRoom() {
        // A second exit, or one without an enter, sends no callbacks.
        if (!inRoom) {
            return;
        }
        inRoom = false;
        tips("exit room " + roomId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RoomView view : new LinkedList<>(roomViews)) {
                    view.onRoomExit();
                }
            }
        });
    }

    /** Forgets the room and the render view when the call screen goes away. */
    public void onDestoryRoom() {
        inRoom = false;
        // Removes every pending post, so queued enter, exit, login, message and tip callbacks that
        // have not run are never delivered.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void switchCamera(boolean front) {
        tips(front ? "front camera" : "back camera");
    }

    public void enableMic(boolean enable) {
        tips(enable ? "mic on" : "mic off");
    }

    public void enableBeauty(boolean enable) {
        tips(enable ? "beauty on" : "beauty off");
    }

    public void enableTipsInfo(boolean enable) {
        tipsEnabled = enable;
    }

    public void sendGroupMessage(String text, String nickName) {
        // The message is built here and handed back to the room views as sent, with nickName as
        // its sender.
        final ILiveTextMessage message = new ILiveTextMessage(text);
        message.setSender(nickName);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RoomView view : new LinkedList<>(roomViews)) {
                    view.onSendMessageSuccess(message);
                }
            }
        });
    }

    /** Writes a problem report to the log. */
    public void uploadProblem(String problem) {
        Log.w(TAG, "problem: " + problem);
    }

    private void tips(final String text) {
        if (!tipsEnabled) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TipsView view : new LinkedList<>(tipsViews)) {
                    view.onTipsInfo(text);
                }
            }
        });
    }
}
