/*
 * Callback pair for the photo picker opening and closing.
 */
package com.pa.health.lib.photo;

public interface PickerStateListener {
    void onPickerOpened();

    void onPickerClosed();
}
