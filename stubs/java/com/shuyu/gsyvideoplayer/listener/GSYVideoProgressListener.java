/* Stand-in for GSYVideoPlayer, which no registry serves: told the playing progress. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
