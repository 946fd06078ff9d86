package com.pa.health.lib.photo;

import com.pa.health.lib.photo.bean.Photo;

/**
 * Told when an uploaded photo is added, or a failed one removed.
 */
public interface PhotoSelectListener {

    void onPhotoAdded(Photo photo);

    void onPhotoRemoved(Photo photo);
}
