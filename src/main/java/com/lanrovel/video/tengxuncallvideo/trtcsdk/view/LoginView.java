package com.lanrovel.video.tengxuncallvideo.trtcsdk.view;

/**
 * Told how logging in to the call SDK ended.
 */
public interface LoginView {
    void onLoginSuccess(String id);

    void onLoginFailed(String id, int code, String msg);
}
