/*
 * Lets a parent container supply the ViewRevealManager for its children's reveal animations.
 */
package com.dorlevo.reveal;

public interface RevealViewGroup {
    ViewRevealManager getViewRevealManager();
}
