package com.pa.health.picture.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Decodes rectangular regions of the image behind a URI.
 */
public interface ImageRegionDecoder {
    /**
     * Returns the image size as a Point and may throw on unreadable input.
     */
    Point initSize(Context context, Uri uri) throws Exception;
    Bitmap decodeRegion(Rect sRect, int sampleSize);
    boolean isReady();
    void recycle();
}
