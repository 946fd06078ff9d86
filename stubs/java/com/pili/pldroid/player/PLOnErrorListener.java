/* Stand-in for the Pili player (com.pili.pldroid.player), which no registry serves: told of a player error. */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
