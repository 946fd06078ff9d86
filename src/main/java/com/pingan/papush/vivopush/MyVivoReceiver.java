/*
 * Routes push SDK callbacks into VivoPushProvider: a clicked notification becomes a JSON string
 * for PushClickHandler, and a registration id becomes the provider's token.
 */
package com.pingan.papush.vivopush;

import android.content.Context;

import com.pingan.papush.base.PushClickHandler;
import com.pingan.papush.base.PushLog;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class MyVivoReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        // content is null when the message is null or cannot be parsed, and it is still passed on.
        String content = VivoPushProvider.getInstance().parseNotificationMessage(message);
        PushLog.debug("MyVV","onNotificationMessageClicked: " + content);
        PushClickHandler.handleClick(context, content);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        PushLog.debug("MyVV","onReceiveRegId: " + regId);
        // This is where the token is set; start only logs the id it reads.
        VivoPushProvider.getInstance().onTokenReceived(regId);
    }

}
