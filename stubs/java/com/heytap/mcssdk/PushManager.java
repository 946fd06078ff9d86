// Stand-in for the OPPO/Heytap push SDK, which no registry serves: an OPPO phone supports the channel;
// register answers code 0 with a locally made id.
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Build;
import com.heytap.mcssdk.callback.PushAdapter;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        if (callback != null) {
            callback.onRegister(0, UUID.randomUUID().toString().replace("-", ""));
        }
    }
}
