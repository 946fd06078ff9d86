// Stand-in for the IxreZa APM agent, which no registry serves: runs the activity messages on the handler thread: 8 an activity was shown, 9 it was left, 10 turn the crash safe guard on.
package com.ixreza.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ActivityMessageHandler extends Handler {
    private final ActivityHandler activityHandler;

    ActivityMessageHandler(ActivityHandler activityHandler, Looper looper) {
        super(looper);
        this.activityHandler = activityHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        String activityName = data.getString("acName");
        long time = data.getLong("");
        switch (msg.what) {
            case 8:
                ActivityHandler.recordActivityEnter(activityHandler, activityName, time);
                break;
            case 9:
                ActivityHandler.recordActivityExit(activityHandler, activityName, time);
                break;
            case 10:
                if (activityHandler.agentImpl != null) {
                    ActivityHandler.putBooleanPref(activityHandler.agentImpl.getContext(), "CrashSafeGuard", "safeGuard", true);
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
