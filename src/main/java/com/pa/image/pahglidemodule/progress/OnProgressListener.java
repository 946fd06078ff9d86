package com.pa.image.pahglidemodule.progress;

/**
 * Download progress of one image URL (see ProgressManager).
 */
public interface OnProgressListener {

    void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
