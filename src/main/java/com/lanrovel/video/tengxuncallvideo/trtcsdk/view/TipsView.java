package com.lanrovel.video.tengxuncallvideo.trtcsdk.view;

/**
 * Told the SDK's status text while tips are enabled, and the result of sending feedback.
 */
public interface TipsView {
    void onTipsInfo(String tips);

    void onFeedBackResult(String id, int code, String msg);
}
