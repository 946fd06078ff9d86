/*
 * A Glide bitmap transformation that can first crop margin pixels off each side, then rounds
 * exactly one corner with the radius and leaves the other three square. Its identity is the string
 * from key(), which equals, hashCode and the disk cache key all use. Glide therefore treats two
 * instances with the same radius, margin and corner as the same transformation and shares their
 * cached results.
 */
package com.base.view.robotphotoview;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners named by cornerType with the given radius (px), the image inset by margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Only a single corner can be chosen; there is no value for several corners or for all of
     * them.
     */
    public enum CornerType {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private static final String ID = "com.base.view.robotphotoview.RoundedCornersTransformation";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        // Cropping needs both sides longer than twice the margin. A 100x80 bitmap with margin 10
        // becomes the 80x60 region starting at (10,10); with margin 45 the 80 px height fails the
        // test and the bitmap is used whole.
        if (margin > 0 && toTransform.getWidth() > 2 * margin && toTransform.getHeight() > 2 * margin) {
            source = Bitmap.createBitmap(toTransform, margin, margin,
                    toTransform.getWidth() - 2 * margin, toTransform.getHeight() - 2 * margin);
        }
        float r = radius;
        // Exactly one of the four radii is r and the others are 0; a null cornerType makes all
        // four zero.
        float topLeft = cornerType == CornerType.TOP_LEFT ? r : 0;
        float topRight = cornerType == CornerType.TOP_RIGHT ? r : 0;
        float bottomLeft = cornerType == CornerType.BOTTOM_LEFT ? r : 0;
        float bottomRight = cornerType == CornerType.BOTTOM_RIGHT ? r : 0;
        // Glide takes the radii in the order top-left, top-right, bottom-right, bottom-left, which
        // is why the last two are swapped from the order declared above.
        return TransformationUtils.roundedCorners(pool, source, topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * For radius 8, margin 0 and TOP_LEFT, the key is the class name followed by 8_0_TOP_LEFT.
     */
    private String key() {
        return ID + radius + "_" + margin + "_" + cornerType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).key().equals(key());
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
