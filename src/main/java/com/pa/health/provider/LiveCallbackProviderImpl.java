/*
 * Implements LiveCallbackProvider and registers it with ARouter so the live module can reach app
 * services. Login checks go to LoginChecker and web view setup goes to WebViewHelper. The current
 * activity is read from the list that PAHApplication keeps, and the class holds no state of its
 * own.
 */
package com.pa.health.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.PAHApplication;
import com.pa.health.util.LoginChecker;
import com.pa.health.view.webview.WebViewHelper;
import com.talvoro.live.liveroom.LiveCallbackProvider;
import com.pingan.spartasdk.SpartaHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * @desc :App对直播暴露的关于登录的接口
 */
@Route(path = "/livecallbackprovider/livecallback", name = "App对直播业务暴露的关于登录的接口")
public class LiveCallbackProviderImpl implements LiveCallbackProvider{
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isLiveRoomActive() {
        return LoginChecker.isLoggedIn();
    }

    @Override
    public boolean openLiveRoom(Context context, int requestCode,String actionUrl) {
        // The request code and action URL go unchanged to LoginChecker.requireLogin, and its
        // result is returned.
        return LoginChecker.requireLogin(context, requestCode, actionUrl);
    }

   @Override
    public String getLiveRoomId(Activity activity) {
        // Any exception is printed and an empty string is returned, so a failure and an empty
        // response look the same to callers.
        SpartaHandler spartaHandler = new SpartaHandler(activity.getApplicationContext());
        try {
            return spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Activity getCurrentActivity() {
        List<Activity> activities = PAHApplication.getInstance().getActivities();
        // Returns the first entry of PAHApplication's activity list, in whatever order that list
        // is kept. Returns null when the list is null or empty.
        if(activities!=null && activities.size()>0){return activities.get(0);}
        return null;
    }

    @Override
    public void bindLiveWebView(Activity activity, WebView webView, ViewGroup webContainer) {
        WebViewHelper.initWebView(activity,webView,webContainer);
    }
}
