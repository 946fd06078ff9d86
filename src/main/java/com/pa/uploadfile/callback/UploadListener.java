package com.pa.uploadfile.callback;

/**
 * Result of an upload by UploadClient: progress in percent, then the answer's data or the error
 * (a ResultException with the server's code and message when the server refused).
 */
public interface UploadListener<T> {

    void onProgress(int progress);

    void onSuccess(T data);

    void onFailure(Throwable throwable);
}
