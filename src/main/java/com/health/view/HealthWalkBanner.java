/*
 * A BGABanner for the walking-task page that adds no behaviour of its own. Both constructors take
 * attributes, so layout XML inflation is its way of creation.
 */
package com.health.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * The banner of the walking-task page.
 */
public class HealthWalkBanner extends BGABanner {

    public HealthWalkBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HealthWalkBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
