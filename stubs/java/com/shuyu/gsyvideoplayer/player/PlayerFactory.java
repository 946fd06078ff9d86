/* Stand-in for GSYVideoPlayer, which no registry serves: makes the media engine. */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static IPlayerManager getPlayManager() {
        return new IjkPlayerManager();
    }
}
