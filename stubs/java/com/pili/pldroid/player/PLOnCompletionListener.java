/* Stand-in for the Pili player (com.pili.pldroid.player), which no registry serves: told that a stream has played to its end. */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
