/*
 * Static entry point to other modules' services through ARouter. On first use it looks up a short
 * video provider and an app interface provider by route path, caches each one in a static field,
 * and forwards calls to them. Opening the login screen and reading the current user go through the
 * app side.
 */
package com.pa.health.shortvedio.util;

import android.content.Context;
import android.net.Uri;

import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.shortvideo.ShortVideoProvider;

public class ShortVideoRouter extends ComponentBase {

    private static ShortVideoProvider shortVideoProvider;

    private static AppInterfaceProvider appInterfaceProvider;

    private static final ShortVideoProvider getShortVideoProvider() {
        // A lookup runs only while the cache is null, so if navigation returns null the next call
        // looks it up again, and the forwarding method then throws NullPointerException.
        if (shortVideoProvider == null) {
            shortVideoProvider = (ShortVideoProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shortvideoprovider/video").navigation();
        }
        return shortVideoProvider;
    }

    private static final AppInterfaceProvider getAppInterfaceProvider() {
        if (appInterfaceProvider == null) {
            appInterfaceProvider = (AppInterfaceProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/appinterprovider/appinter").navigation();
        }
        return appInterfaceProvider;
    }

    public static boolean navigate(Context context, int levelType, String sortId) {
        // Returns whatever playShortVideo reports, and passes sortId through as a String.
        return getShortVideoProvider().playShortVideo(context, levelType,  sortId);
    }

    public static boolean isLoggedIn() {
        // Returns the provider's isVideoPlaying() result as it is.
        return getShortVideoProvider().isVideoPlaying();
    }
    
    public static boolean isShortVideoReady() {
        return getShortVideoProvider().isVideoEnabled();
    }

    public static void openLogin() {
        // Resolves AppProvider by class on every call, without caching, and opens the login route
        // parsed as a Uri.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/loginGroup/login"));
    }

    public static final User getCurrentUser() {
        User user = null;
        // Any exception, including a ClassCastException when getUser returns something other than
        // a User, is printed and turned into a null return, so callers must handle null.
        try {
            user = (User) getAppInterfaceProvider().getUser();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return user;
    }
}
