/*
 * Converts a dp radius to whole pixels once, at construction. It then center-crops each bitmap to
 * the target size and rounds all four corners. Equality, hash and cache key use that pixel value,
 * so results depend on the screen density in force when the transformation was built.
 */
package com.pa.image.pahglidemodule.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to the target size and rounds its four corners; radius in dp.
 */
public class RoundTransformation extends BitmapTransformation {

    private static final String ID = "com.pa.image.pahglidemodule.transformation.RoundTransformation";

    private final int radiusPx;

    public RoundTransformation(Context context, float radius) {
        // For example, 8 dp at density 3.0 gives 24 px, and 5 dp at density 1.5 gives 7.5, which
        // rounds to 8 px.
        this.radiusPx = Math.round(radius * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping to outWidth × outHeight first makes the corner radius apply to the final
        // displayed shape.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Two different dp radii that round to the same pixel count compare equal and share cached
        // results.
        return o instanceof RoundTransformation && ((RoundTransformation) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radiusPx 24 feeds the bytes of ID + "24" into the digest.
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
