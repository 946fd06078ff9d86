// Stand-in for the PA push base library, which no registry serves: a tapped vendor notification is
// passed to the app as the push service's click broadcast (received by the app's PAPushReceiver).
package com.pingan.papush.base;

import android.content.Context;
import android.content.Intent;

public class PushClickHandler {
    public static void handleClick(Context context, String content) {
        Intent intent = new Intent("android.mpushservice.action.media.CLICK");
        intent.setPackage(context.getPackageName());
        intent.putExtra("message_string", content);
        context.sendBroadcast(intent);
    }
}
