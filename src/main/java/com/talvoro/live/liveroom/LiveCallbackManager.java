/*
 * Static facade over two router-resolved providers. Each private accessor looks its provider up by
 * path through ARouter on first use, caches it in a static field, and the public methods forward
 * their arguments unchanged. Only getCurrentUser guards its call and turns any exception into a
 * null result; the other methods let provider failures reach the caller.
 */
package com.talvoro.live.liveroom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.tencent.smtt.sdk.WebView;

public class LiveCallbackManager extends ComponentBase {

    private static LiveCallbackProvider liveCallbackProvider;
    private static AppInterfaceProvider appInterfaceProvider;

    private final static LiveCallbackProvider getLiveCallbackProvider() {
        if (liveCallbackProvider == null) {

            // A null navigation result leaves the field null, so the next call repeats the lookup
            // instead of caching the miss.
            liveCallbackProvider = (LiveCallbackProvider) ARouter.getInstance().build("/livecallbackprovider/livecallback").navigation();
        }
        return liveCallbackProvider;
    }

    private final static AppInterfaceProvider getAppInterfaceProvider() {
        if (appInterfaceProvider == null) {
            appInterfaceProvider = (AppInterfaceProvider) ARouter.getInstance().build("/appinterprovider/appinter").navigation();
        }
        return appInterfaceProvider;
    }

    public final static boolean isLiveRoomActive() {
        return getLiveCallbackProvider().isLiveRoomActive();
    }

    public final static boolean openLiveRoom(Context context, int liveType, String liveExtendParam) {
        return getLiveCallbackProvider().openLiveRoom(context, liveType, liveExtendParam);
    }

    public final static User getCurrentUser(){
        User currentUser = null;
        try {
            // A provider that is null, that throws, or that returns something other than a User
            // all end up in the catch block, and the method then returns null.
            currentUser = (User) getAppInterfaceProvider().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentUser;
    }

    public static Activity getCurrentActivity() {
        return getLiveCallbackProvider().getCurrentActivity();
    }

    public static String getLiveRoomId(Activity context) {
        return getLiveCallbackProvider().getLiveRoomId(context);
    }

    public static void bindLiveWebView(Activity context, WebView webView, ViewGroup appEvent) {
        getLiveCallbackProvider().bindLiveWebView(context, webView, appEvent);
    }
}
