/*
 * Source-retained int constants that select the scale step buildOptions adds; -1 leaves scaling to
 * the ImageView.
 */
package com.base.imagehelpernew;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageScaleType {
    int WITH_IMAGE_VIEW = -1;
    int CENTER_CROP = 1;
    int FIT_CENTER = 2;
    int CENTER_INSIDE = 3;
}
