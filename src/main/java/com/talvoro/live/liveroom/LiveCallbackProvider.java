package com.talvoro.live.liveroom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.pa.health.lib.component.BaseProvider;
import com.tencent.smtt.sdk.WebView;

/**
 * 直播间主要接口层
 */
public interface LiveCallbackProvider extends BaseProvider {

    /**
     * 是否有直播间是开启状态
     * @return true:有直播间开启
     */
    boolean isLiveRoomActive();

    /**
     * 打开直播间
     * @param context  上下文
     * @param liveType 直播间类型
     * @param liveExtendParam 参数
     * @return true:成功打开直播间 false:直播间打开失败
     */
    boolean openLiveRoom(final Context context, final int liveType, final String liveExtendParam);

    /**
     * 获取当前Activity
     * @return 当前Activity
     */
    Activity getCurrentActivity();

    /**
     * 获取当前活动的直播间id
     * @param cacheObject
     * @return 直播间id
     */
    String getLiveRoomId(Activity cacheObject);

    /**
     * 将当前H5的webView和直播间进行绑定
     * @param context  相关联的上下文
     * @param webView  h5中的webView实例
     * @param appEvent 绑定时使用的容器
     */
    void bindLiveWebView(Activity context, WebView webView, ViewGroup appEvent);
}
