/*
 * Per-photo callbacks for each stage of an upload: start, progress, done, failure and
 * cancellation.
 */
package com.pa.health.lib.photo;

import com.pa.health.lib.photo.bean.Photo;

/**
 * 图片上传监听器, 用于监听图片上传服务各个状态界面处理
 */

public interface PhotoUploadListener {
    void onUploadStart(Photo photo);
    void onUploadProgress(Photo photo, int progress);
    void onUploadDone(Photo photo);
    void onUploadFail(Photo photo);
    void onUploadCancel(Photo photo);
}
