/*
 * Implements ShortVideoProvider for ARouter lookups. It answers with network state from
 * DensityUtil2 and login state from LoginChecker, and it holds no state.
 */
package com.pa.health.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.PAHApplication;
import com.pa.health.lib.component.shortvideo.ShortVideoProvider;
import com.pa.health.util.LoginChecker;
import com.cylevo.util.DensityUtil2;

@Route(path = "/shortvideoprovider/video", name = "短视频模块")
public class ShortVideoProviderImpl implements ShortVideoProvider {
    @Override
    public void init(Context context) {}

    @Override
    public boolean isVideoEnabled() {
        // Answers true without a network check while PAHApplication has no instance.
        return PAHApplication.getInstance()==null?true: DensityUtil2.isNetworkAvailable(PAHApplication.getInstance()) ;
    }

    @Override
    public boolean playShortVideo(Context context,int code,String video) {
        // code and video go unchanged to LoginChecker.requireLogin, and its result is returned.
        return LoginChecker.requireLogin(context, code, video);
    }

    @Override
    public boolean isVideoPlaying() {
        return LoginChecker.isLoggedIn();
    }
}
