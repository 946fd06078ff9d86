/*
 * The contract an image backend fulfils: load a request into its view, or decode it to a possibly
 * null Bitmap delivered through BitmapCallback.
 */
package com.base.imagehelpernew;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageEngine {
    void load(@NonNull ImageRequest config);
    void loadBitmap(@NonNull ImageRequest config, boolean forceDownload, @NonNull BitmapCallback callback);

    interface BitmapCallback {
        void onBitmapReady(@Nullable Bitmap bitmap);
    }
}
