/* Stand-in for the Tencent iLive SDK (old live/video-call SDK), which no registry serves: log-in to the live server. Logging out succeeds at once. */
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void iLiveLogout(ILiveCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess(0);
        }
    }
}
