package com.pa.health.picture.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes the image behind a URI into a bitmap.
 */
public interface BitmapDecoder {
    /**
     * May throw any exception, so callers must handle a failed decode.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;
}
