/*
 * Center-crops to the requested size, then rounds each corner whose flag is set by the radius in
 * pixels. The flags default to all four. A string key built from the radius and the four flags
 * drives equals, hashCode and the disk cache key, so each corner combination is cached separately.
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
 * Crops the image to the target size and rounds the chosen corners (all by default); radius in
 * px.
 */
public class CornerTransformation extends BitmapTransformation {

    private static final String ID = "com.pa.image.pahglidemodule.transformation.CornerTransformation";

    private final float radius;

    /**
     * All four flags start true, so without setCorners every corner is rounded.
     */
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomLeft = true;
    private boolean bottomRight = true;

    public CornerTransformation(Context context, float radius) {
        this.radius = radius;
    }

    /** true rounds that corner. */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first gives the corners the exact target shape, so the rounding is not
        // stretched later.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide takes the radii in the order top-left, top-right, bottom-right, bottom-left. An
        // unset flag passes 0, which leaves that corner square.
        return TransformationUtils.roundedCorners(pool, cropped, topLeft ? radius : 0, topRight ? radius : 0,
                bottomRight ? radius : 0, bottomLeft ? radius : 0);
    }

    private String key() {
        // For example, radius 12 with only the top corners set gives ID +
        // "12.0truetruefalsefalse".
        return ID + radius + topLeft + topRight + bottomLeft + bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransformation && ((CornerTransformation) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
