package com.pa.health.lib.photo;

/**
 * Told when the upload of picked photos starts and when it has finished.
 */
public interface PhotoPickerCallback {

    void onPickerOpened();

    void onPickerClosed();
}
