/*
 * Callback for a user-info sync that delivers a LoginInfo on success or an error code and text on
 * failure.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.view;

import com.lanrovel.video.tengxuncallvideo.bussiness.model.LoginInfo;

public interface SyncUserInfoView {

    void onSyncSuccess(LoginInfo logininfo);
    void onSyncFailed(int code, String errInfo);
}
