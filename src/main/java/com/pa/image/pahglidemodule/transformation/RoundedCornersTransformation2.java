/*
 * Stores the radius in whole pixels and a crop flag. Without the flag, it rounds the corners of
 * the bitmap at its decoded size. With the flag, it center-crops to the target size first. equals,
 * hashCode and the disk cache key all combine radiusPx and centerCrop, so cropped and uncropped
 * results never share a cache entry.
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
 * Rounds the four corners of the image; radius in dp. With centerCrop the image is first cropped
 * to the target size.
 */
public class RoundedCornersTransformation2 extends BitmapTransformation {

    private static final String ID = "com.pa.image.pahglidemodule.transformation.RoundedCornersTransformation2";

    private final int radiusPx;

    private final boolean centerCrop;

    public RoundedCornersTransformation2(Context context, int radius) {
        // The two-argument form does not crop.
        this(context, radius, false);
    }

    public RoundedCornersTransformation2(Context context, int radius, boolean centerCrop) {
        // For example, 5 dp at density 2.75 is 13.75, which rounds to 14 px. The radius argument
        // is an int, so fractional dp cannot be given.
        this.radiusPx = Math.round(radius * context.getResources().getDisplayMetrics().density);
        this.centerCrop = centerCrop;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Without cropping, the rounded bitmap keeps its decoded size rather than outWidth ×
        // outHeight.
        Bitmap source = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        return TransformationUtils.roundedCorners(pool, source, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation2
                && ((RoundedCornersTransformation2) o).radiusPx == radiusPx
                && ((RoundedCornersTransformation2) o).centerCrop == centerCrop;
    }

    @Override
    public int hashCode() {
        // For example, radiusPx 14 with cropping gives ID.hashCode() + 141. The last digit carries
        // the flag, so the two variants of one radius hash differently.
        return ID.hashCode() + radiusPx * 10 + (centerCrop ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radiusPx 14 with no crop feeds the bytes of ID + "14false" into the digest.
        messageDigest.update((ID + radiusPx + centerCrop).getBytes(Charset.forName("UTF-8")));
    }
}
