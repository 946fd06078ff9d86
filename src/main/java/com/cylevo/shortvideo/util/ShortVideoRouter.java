/*
 * Static gateway to the short video provider: the provider is found through ARouter by its route
 * path and reused both to open videos and to check whether the feature is enabled.
 */
package com.cylevo.shortvideo.util;

import android.content.Context;

import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.shortvideo.ShortVideoProvider;

public class ShortVideoRouter extends ComponentBase {
    private static ShortVideoProvider provider;

    /**
     * Looks up the route only while the cached field is null; once a provider has been returned,
     * later calls reuse it without navigating again.
     */
    private static  ShortVideoProvider getProvider() {
        if (provider == null) {
            provider = (ShortVideoProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shortvideoprovider/video").navigation();
        }
        return provider;
    }

    public static boolean openVideo(Context context, int from ,String params){
        return getProvider().playShortVideo(context,from,params);
    }

    public static boolean isEnabled(){
        return getProvider().isVideoEnabled();
    }

}
