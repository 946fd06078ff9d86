package com.pa.uploadfile.callback;

/**
 * Result of a file transfer by UploadManager: bytes done of the total, then the response or the
 * error. Called on the main thread.
 */
public interface UploadCallback<T> {

    void onSuccess(T data);

    void onFailure(Throwable throwable);

    void onProgress(long progress, long total);
}
