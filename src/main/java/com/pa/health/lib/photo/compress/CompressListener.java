/*
 * Receives what ImageCompressor.start reports: onStart first, then onSuccess with the written
 * file, or onError with what was thrown.
 */
package com.pa.health.lib.photo.compress;

import java.io.File;

/**
 * 图片压缩监听
 */

public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
