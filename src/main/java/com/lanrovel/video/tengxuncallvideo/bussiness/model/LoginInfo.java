package com.lanrovel.video.tengxuncallvideo.bussiness.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The log-in data of the call SDK sent by the gateway: app id, account type, user id and signature.
 */
public class LoginInfo implements Serializable {
    private final int sdkAppId;
    private final String accountType;
    private final String userId;
    private final String userSig;

    public LoginInfo(JSONObject json) {
        sdkAppId = json.optInt(BussinessConstants.JSON_SDKAPPID);
        accountType = json.optString(BussinessConstants.JSON_ACCOUNTTYPE);
        userId = json.optString(BussinessConstants.JSON_USERID);
        userSig = json.optString(BussinessConstants.JSON_USERSIG);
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
}
