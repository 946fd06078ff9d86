package com.pa.uploadfile.listener;

/**
 * Told each time a chunk of a request body has been written: the chunk's size and the body's
 * total size.
 */
public interface UploadListener<T> {

    void onProgress(long bytes, long total);
}
