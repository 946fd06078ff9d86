/*
 * Routes navigation from EventBus events through one shared enum instance: after register, events
 * of any type reach onEventMainThread on the main thread, where a ResultEvent url or a Login's
 * enter route is opened through the AppProvider fetched from ARouter.
 */
package com.pa.health;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.event.ResultEvent;

import de.greenrobot.event.EventBus;

public enum LoginChain {
    /**
     * 实例
     */
    INSTANCE;

    LoginChain() {
        // The provider is looked up once, when the enum is first initialised.
        this.appProvider = ARouter.getInstance().navigation(AppProvider.class);
    }

    private AppProvider appProvider;

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Object event) {
        if (event instanceof ResultEvent) {
            ResultEvent resultEvent = (ResultEvent) event;
            if (!TextUtils.isEmpty(resultEvent.url)) {
                appProvider.openUri(Uri.parse(resultEvent.url));
            }
        } else if (event instanceof PayloadEvent) {
            // The payload is cast to Login without a check, so each PayloadEvent delivered here
            // must carry a Login.
            Login login = (Login) ((PayloadEvent) event).payload;
            if (!TextUtils.isEmpty(login.getEnterArouter())) {
                appProvider.openUri(Uri.parse(login.getEnterArouter()));
            }
        }
    }
}
