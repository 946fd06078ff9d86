// Stand-in for the Vivo push SDK, which no registry serves: a vivo phone supports the channel; turning
// push on answers success and hands a locally made registration id to the app's push receiver (the
// OpenClientPushMessageReceiver declared in the manifest), as the vivo push service does.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private Context context;
    private String regId;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void turnOnPush(IPushActionListener listener) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        if (listener != null) {
            listener.onStateChanged(0);
        }
        context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId));
    }

    public String getRegId() {
        return regId;
    }
}
