/*
 * Callback pair notified with the Photo when one is added or removed.
 */
package com.pa.health.lib.photo;

import com.pa.health.lib.photo.bean.Photo;

public interface PhotoChangeListener {
    void onPhotoAdded(Photo photo);

    void onPhotoRemoved(Photo photo);
}
