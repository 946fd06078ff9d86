/*
 * Produces a blur by downscaling the bitmap by the radius and upscaling it back to its own size
 * with bilinear filtering. equals, hashCode and the disk cache key all depend on the radius alone,
 * so each radius gets its own cache entries.
 */
package com.pa.image.pahglidemodule.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the image: it is scaled down by the radius and back up with filtering.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.pa.image.pahglidemodule.transform.BlurTransformation";

    private final float radius;

    public BlurTransformation(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A radius of 1 or less would not shrink the bitmap, so the input is returned untouched.
        if (radius <= 1) {
            return toTransform;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // For example, 400 × 300 with radius 4 shrinks to 100 × 75. Math.max keeps tiny sides
        // valid: width 3 with radius 8 rounds to 0 and becomes 1.
        int smallWidth = Math.max(1, Math.round(width / radius));
        int smallHeight = Math.max(1, Math.round(height / radius));
        Bitmap small = Bitmap.createScaledBitmap(toTransform, smallWidth, smallHeight, true);
        // The output has the input's own size, not outWidth × outHeight.
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        // createScaledBitmap can return its source when the size is unchanged. The intermediate
        // bitmap is recycled only if it is neither the result nor the input.
        if (small != blurred && small != toTransform) {
            small.recycle();
        }
        return blurred;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Float.floatToIntBits keeps the hash consistent with equals for ordinary radius values.
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
