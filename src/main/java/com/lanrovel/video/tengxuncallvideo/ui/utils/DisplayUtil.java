/*
 * Converts dp values to pixels using the display density.
 */
package com.lanrovel.video.tengxuncallvideo.ui.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds instead of truncating: 3 dp at density 1.5 gives 4.5 + 0.5, which
        // becomes 5 rather than 4.
        return (int) (dipValue * scale + 0.5f);
    }
}
