/*
 * Acts as a no-op bitmap transformation. It returns each bitmap as decoded, with a constant
 * identity, so every instance compares equal and shares one cache key.
 */
package com.pa.image.pahglidemodule.transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Leaves the image as decoded (it takes the place of the scale-type transformation).
 */
public class DefaultTransformation extends BitmapTransformation {

    private static final String ID = "com.pa.image.pahglidemodule.transformation.DefaultTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The same bitmap object is returned, so no pooled bitmap is taken or released.
        return toTransform;
    }

    @Override
    public boolean equals(Object o) {
        // Having no state, any two instances are interchangeable for Glide's caching.
        return o instanceof DefaultTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds only the ID, so results differ per source and size but not per instance.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
