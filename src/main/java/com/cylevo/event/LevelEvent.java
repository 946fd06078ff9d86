/*
 * Carries one int level in a final field fixed at construction.
 */
package com.cylevo.event;

public class LevelEvent {

    public final int level;
    public LevelEvent(int level) {
        this.level = level;
    }
}
