/*
 * Keeps one GSY player manager per string key in a static map, so several players can run side by
 * side, and offers static helpers that route pause, resume, release and back-from-fullscreen
 * requests to the manager for a given key. Every static helper goes through getInstance, which
 * creates and stores a manager the first time a key is used. Fullscreen detection looks for a view
 * with the customFullId id under the activity's content view.
 */
package com.pa.health.videoplayer.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.videoplayer.R;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerManager extends GSYVideoBaseManager {

    public static String defaultKey = "a";

    public final static int customSmallId = R.id.custom_small_id;
    public final static int customFullId = R.id.custom_full_id;
    /*** 按 key 缓存的管理器实例*/
    private static Map<String, VideoPlayerManager> instances = new HashMap<>();


    public VideoPlayerManager() {
        init();
    }

    @Override
    protected IPlayerManager getPlayManager() {
        return PlayerFactory.getPlayManager();
    }


    /**
     * 若当前存在全屏播放器，则隐藏导航键并通知退出全屏
     *
     * @return 是否从全屏返回
     */
    public static boolean backFromFullscreen(Context context, String key) {
        // Searching the whole activity content view finds a fullscreen player anywhere in the
        // activity, not only under one container.
        ViewGroup vp = (CommonUtil.scanForActivity(context)).findViewById(android.R.id.content);
        final View oldF = vp.findViewById(customFullId);
        boolean backFrom = false;
        if (oldF != null) {
            backFrom = true;
            CommonUtil.hideNavKey(context);
            if (VideoPlayerManager.getInstance(key).lastListener() != null) {
                VideoPlayerManager.getInstance(key).lastListener().onBackFullscreen();
            }
        }
        return backFrom;
    }


    public static void release(String key) {
        // The current listener is told of completion before the media player is released.
        if (VideoPlayerManager.getInstance(key).listener() != null)
            VideoPlayerManager.getInstance(key).listener().onCompletion();
        VideoPlayerManager.getInstance(key).releaseMediaPlayer();
    }

    /**
     * 暂停播放
     */
    public static void pause(String key) {
        if (VideoPlayerManager.getInstance(key).listener() != null)
            VideoPlayerManager.getInstance(key).listener().onVideoPause();
    }

    /**
     * 恢复暂停
     */
    public static void resume(String key) {
        if (VideoPlayerManager.getInstance(key).listener() != null)
            VideoPlayerManager.getInstance(key).listener().onVideoResume();
    }

    /**
     * 按 key 获取管理器实例，不存在时创建
     */

    public synchronized static VideoPlayerManager getInstance(String key) {
        // A null or empty key throws instead of being mapped; the method is synchronized so two
        // threads asking for the same new key get the same instance.
        if (TextUtils.isEmpty(key)) throw new IllegalStateException("key not be empty");
        // Nothing in this class removes entries, so once a key is used its manager stays in the
        // map.
        VideoPlayerManager manager = instances.get(key);
        if (manager == null) {
            manager = new VideoPlayerManager();
            instances.put(key, manager);
        }
        return manager;
    }


}
