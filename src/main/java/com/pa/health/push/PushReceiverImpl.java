/*
 * Handles callbacks from the push SDK. A new client id is stored in preferences and on
 * PAHApplication, then uploaded with the user's phone through ClientIdListenerImpl. A notification
 * click clears the badge and passes the payload to PushRouteHandler. Pass-through data is parsed
 * into a RefreshMainTabEvent and posted on the event bus.
 */
package com.pa.health.push;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.PAHApplication;
import com.pa.health.lib.push.pushbadge.BadgeManager;
import com.health.sp.AppPrefs;
import com.cylevo.app.BaseApplication;
import com.cylevo.event.RefreshMainTabEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.JsonUtil;
import com.cylevo.util.LogUtil;
import com.pa.health.lib.push.BasePushReceiver;

/**
 * @desc :推送消息Receiver
 */
public class PushReceiverImpl extends BasePushReceiver {
    private PushContracts.ClientIdListener pushClientListener = null;


    @Override
    public void onClientId(Context context, String clientid) {
        LogUtil.d("PushReceiver", "onReceiveClientId -> clientid = " + clientid);
        // Empty ids and the id already cached in mPushClientId are ignored, so a repeated id is
        // neither stored nor uploaded again.
        if (TextUtils.isEmpty(clientid) || clientid.equals(PAHApplication.getInstance().mPushClientId))
            return;
        // While getMainActivityExit is true nothing is stored. mPushClientId then keeps its old
        // value, so the same id is handled when it arrives again later.
        if (!PAHApplication.getInstance().getMainActivityExit()) {
            AppPrefs.setPushClientId(PAHApplication.getInstance(), clientid);
            PAHApplication.getInstance().mPushClientId = clientid;

            if (pushClientListener == null) {
                // The listener is created once per receiver instance and reused for later ids.
                pushClientListener = new ClientIdListenerImpl(context);
            }

            // Falls back to "" when there is no current user or the phone is empty, as
            // ClientIdListener expects.
            String newPhoneNumber = "";
            if (PAHApplication.getInstance().getCurrentUser() != null) {
                if (!TextUtils.isEmpty(PAHApplication.getInstance().getCurrentUser().getPhone())) {
                    newPhoneNumber = PAHApplication.getInstance().getCurrentUser().getPhone();
                }
            }
            LogUtil.d("PushReceiver", "uploadCid --------");
            pushClientListener.onClientId(clientid, newPhoneNumber);
        }
    }

    @Override
    public void onNotificationClick(Context context, String content) {
        BadgeManager.getInstance(PAHApplication.getInstance()).clearBadge();
        // A set isPushSchame flag suppresses routing for this one click, and the flag is reset to
        // false after every click. Type 1 tells handlePushData to unwrap the nested data field.
        if (!PAHApplication.getInstance().isPushSchame) {
            BaseApplication.getInstance().isPushReceiver = true;
            PushRouteHandler.handlePushData(context, content, 1);
        }
        PAHApplication.getInstance().isPushSchame = false;
    }

    @Override
    public void onPushData(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        RefreshMainTabEvent refreshMainTabEvent = JsonUtil.parseObjectSafely(content, RefreshMainTabEvent.class);
        // When parsing yields null, nothing is posted.
        if (null != refreshMainTabEvent) {
            EventBusUtil.post(refreshMainTabEvent);
        }
    }
}
