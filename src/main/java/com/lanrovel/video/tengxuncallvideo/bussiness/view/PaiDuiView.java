/*
 * Callback pair that delivers either a parsed PaiDuiInfo or a failure code with its message.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.view;

import com.lanrovel.video.tengxuncallvideo.bussiness.model.PaiDuiInfo;

public interface PaiDuiView {
    void onpaiduiInfo(PaiDuiInfo paiDuiInfo);
    void onpaiduiFailed(int code, String msg);
}
