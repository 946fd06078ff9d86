/*
 * Opens the online service screen through an ARouter route, passing along the caller's entrance
 * string.
 */
package com.pa.health.comp.service.util.router;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.ComponentBase;

public class OnlineServiceHelper extends ComponentBase {

    /**
     * Builds a fresh bundle holding the entrance under intent_key_online_service_entrance. The
     * three methods below are aliases that call this one.
     */
    public static void open(String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_online_service_entrance", entrance);
        ARouter.getInstance()
                .build("/insurance/online")
                .with(bundle)
                .navigation();
    }

    public static void openOnlineService(String entrance) {
        open(entrance);
    }

    public static void startOnlineService(String entrance) {
        open(entrance);
    }

    public static void start(String entrance) {
        open(entrance);
    }
}
