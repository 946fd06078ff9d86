/* Stand-in for the Pili player (com.pili.pldroid.player), which no registry serves: told how much of a stream is buffered. */
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
