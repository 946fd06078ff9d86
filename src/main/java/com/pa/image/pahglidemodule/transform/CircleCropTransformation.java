package com.pa.image.pahglidemodule.transform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the image to a circle.
 */
public class CircleCropTransformation extends CircleCrop {
}
