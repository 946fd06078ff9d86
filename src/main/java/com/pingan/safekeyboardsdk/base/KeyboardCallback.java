/*
 * Receives a popup's key actions: text input, deletion, exit and layout switches.
 */
package com.pingan.safekeyboardsdk.base;

public interface KeyboardCallback {
    void onDelete();

    void onDeleteRepeat();

    void onExit();

    void onInput(String key);

    void onSwitch(int switchType);
}
