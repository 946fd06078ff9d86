/*
 * Callback pair receiving a Photo when its upload is done or has failed.
 */
package com.pa.health.lib.photo;

import com.pa.health.lib.photo.bean.Photo;

public interface UploadResultCallback {
    void uploadPhotoDone(Photo photo);
    void uploadPhotoFails(Photo photo);
}
