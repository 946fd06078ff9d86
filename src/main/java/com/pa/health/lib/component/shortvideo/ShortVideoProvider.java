/*
 * Contract to ask whether short video is supported or playing, and to play one for an entry type
 * with extra data.
 */
package com.pa.health.lib.component.shortvideo;

import android.content.Context;

import com.pa.health.lib.component.BaseProvider;

public interface ShortVideoProvider extends BaseProvider {

    /**
     * 是否支持播放小视频
     */
    boolean isVideoEnabled();

    /**
     * @param entryType 入口类型
     * @param extra     入口相关参数
     */
    boolean playShortVideo(Context context, int entryType , String extra);


    boolean isVideoPlaying();
}
