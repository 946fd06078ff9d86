// Stand-in for the Meizu push SDK, which no registry serves: register answers at once with a locally
// made push id, delivered to the app's MzPushMessageReceiver as a register broadcast.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import java.util.UUID;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_REGISTER);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, UUID.randomUUID().toString().replace("-", ""));
        context.sendBroadcast(intent);
    }
}
