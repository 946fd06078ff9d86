package com.lanrovel.video.tengxuncallvideo.trtcsdk.view;

/**
 * Told that the account has been logged in elsewhere and this session is off line.
 */
public interface OfflineView {
    void onOffline(int errCode, String errMsg);
}
