/*
 * Callback letting the personal home page switch its container back to video playback.
 */
package com.pa.health.shortvedio.videoplay;

/**
 * @description 个人主页回调到容器activity，实现切换回视频播放页
 */
public interface PersonalHomeListener {
    void onPersonalBackClick();
}
