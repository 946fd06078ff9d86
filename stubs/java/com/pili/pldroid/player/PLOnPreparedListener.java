/* Stand-in for the Pili player (com.pili.pldroid.player), which no registry serves: told that a stream is ready to play. */
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
