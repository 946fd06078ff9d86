/*
 * Two fixed spacings, 5 dp and 3 dp, converted to pixels through DensityUtil2.dp2px for the given
 * context.
 */
package com.cylevo.integral;

import android.content.Context;

import com.cylevo.util.DensityUtil2;

public class IntegralDimens {

    public static final int getLargeSpacing(Context context) {
        return DensityUtil2.dp2px(context, 5);
    }

    public static final int getSmallSpacing(Context context) {
        return DensityUtil2.dp2px(context, 3);
    }

}
