package com.lanrovel.video.tengxuncallvideo.bussiness.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The room the gateway has opened for a video call, with what the call SDK needs to log in and
 * enter it: app id, account type, user id and signature, room id and private map key.
 */
public class EnterRoomInfo implements Serializable {
    private final int sdkAppId;
    private final String accountType;
    private final String userId;
    private final String userSig;
    private final int roomId;
    private final String privateMapKey;

    public EnterRoomInfo(JSONObject json) {
        sdkAppId = json.optInt(BussinessConstants.JSON_SDKAPPID);
        accountType = json.optString(BussinessConstants.JSON_ACCOUNTTYPE);
        userId = json.optString(BussinessConstants.JSON_USERID);
        userSig = json.optString(BussinessConstants.JSON_USERSIG);
        roomId = json.optInt(BussinessConstants.JSON_ROOMID);
        privateMapKey = json.optString(BussinessConstants.JSON_PRIVATEMAPKEY);
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }
}
