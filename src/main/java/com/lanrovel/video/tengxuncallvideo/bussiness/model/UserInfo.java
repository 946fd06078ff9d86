/*
 * Holds one process-wide record of the call user and the current room, reached through
 * getInstance. Only userId and nickName go to SharedPreferences, through getCache and
 * writeToCache. host, curRoomHost and curRoomInfo live in memory only and are lost with the
 * process.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user of the video call and the room being used. The user id and nick name are kept between
 * calls.
 */
public class UserInfo {
    private static final String CACHE = "video_call_user";
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static UserInfo instance;

    private String userId;
    private String nickName;
    private boolean host;
    private String curRoomHost;
    private EnterRoomInfo curRoomInfo;

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /** Reads the kept user id and nick name. */
    public void getCache(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
        // The in-memory value is the default, so a key that was never stored leaves the field
        // unchanged.
        userId = sp.getString("userId", userId);
        nickName = sp.getString("nickName", nickName);
    }

    /** Keeps the user id and nick name. */
    public void writeToCache(Context context) {
        // apply() writes in the background, so the call returns before the data reaches storage.
        context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).edit()
                .putString("userId", userId)
                .putString("nickName", nickName)
                .apply();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public String getCurRoomHost() {
        return curRoomHost;
    }

    public void setCurRoomHost(String curRoomHost) {
        this.curRoomHost = curRoomHost;
    }

    public EnterRoomInfo getCurRoomInfo() {
        return curRoomInfo;
    }

    public void setCurRoomInfo(EnterRoomInfo curRoomInfo) {
        this.curRoomInfo = curRoomInfo;
    }
}
