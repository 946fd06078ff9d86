/* Stand-in for the Pili player (com.pili.pldroid.player), which no registry serves: told of player events. */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
