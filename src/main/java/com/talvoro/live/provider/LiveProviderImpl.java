/*
 * Registers the live module with ARouter and opens a live room from a URI. openLiveRoom builds an
 * ARouter postcard from the URI and sets a launch flag on it. It then navigates from the live
 * room's current activity when LiveCallbackManager has one, or from ARouter's default context
 * otherwise. init does nothing.
 */
package com.talvoro.live.provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.lib.component.live.LiveProvider;
import com.talvoro.live.liveroom.LiveCallbackManager;

@Route(path = "/liveprovider/live", name = "直播模块")
public class LiveProviderImpl implements LiveProvider {

    @Override
    public void openLiveRoom(Context context, Uri liveRoomUri) {
        // A null URI, or one whose text is empty, is ignored without any feedback.
        if (null != liveRoomUri && !TextUtils.isEmpty(liveRoomUri.toString())) {
            Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(liveRoomUri);
            Activity currentActivity = LiveCallbackManager.getCurrentActivity();

            // The flag is set before the branch, so both navigation paths launch with it.
            postcard.withFlags(0x00020000);
            if (null != currentActivity) {
                postcard.navigation(currentActivity);
            } else {
                postcard.navigation();
            }
        }
    }


    @Override
    public void init(Context application) {

    }
}
