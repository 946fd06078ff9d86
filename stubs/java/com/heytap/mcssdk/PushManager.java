// Stand-in for the OPPO/Heytap push SDK, which no registry serves: the phone does not support OPPO
// push, so the app never starts this channel; register answers code 0 with a locally made id.
package com.heytap.mcssdk;

import android.content.Context;
import com.heytap.mcssdk.callback.PushAdapter;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        if (callback != null) {
            callback.onRegister(0, UUID.randomUUID().toString().replace("-", ""));
        }
    }
}
