/*
 * Package-private holder for one like view's drawing values; it has no behavior of its own.
 */
package com.pa.health.shortvedio.widget.thumbup;

import android.graphics.Paint;

/**
 * 点赞状态
 */

public class LikeViewState {
    int index = 0;
    float scale;
    int color;
    int width;
    int height;
    int padding;
    Paint paint;
}
