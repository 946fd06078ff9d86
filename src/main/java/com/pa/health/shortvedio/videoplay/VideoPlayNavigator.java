/*
 * Callbacks a player fragment uses to open the uploader home page, refresh its data and lock pager
 * swiping.
 */
package com.pa.health.shortvedio.videoplay;

import com.cylevo.shortvideo.bean.Videos;

/**
 * @description 视频播放界面回调到容器activity，实现切换到个人主页
 */
public interface VideoPlayNavigator {
    void goPersonalHomePage(Videos mVideos);

    /**
     * 个人主页数据更新
     */
    void updateCurrentData(Videos videos, String tag);

    /**
     * 设置ViewPager左右滑动是否可用
     * @param enable 是否可用
     */
    void setViewPagerScrollable(boolean enable);
}
