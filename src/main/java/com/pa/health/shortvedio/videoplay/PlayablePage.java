/*
 * Lets the container start or stop a pager page's playback when pages change.
 */
package com.pa.health.shortvedio.videoplay;

public interface PlayablePage {
    
    void stopPlayback();

    void startPlayback();
}
