/*
 * Small list helpers: one turns off RecyclerView item animations, the other shortens large counts
 * to a ten-thousands form.
 */
package com.cylevo.shortvideo.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class ListUtils {

    public static void disableItemAnimations(RecyclerView list) {
        if (list == null) {
            return;
        }
        // Zero durations make add, move and remove changes apply at once, and turning off change
        // animations stops item updates from cross-fading.
        list.getItemAnimator().setAddDuration(0L);
        list.getItemAnimator().setChangeDuration(0L);
        list.getItemAnimator().setMoveDuration(0L);
        list.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Below 10000 the count prints as is; otherwise it is divided by 10000 and given a w suffix,
     * so 12345 with precision 1 gives "1.2w".
     */
    public static String formatCount(int count, int precision) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            double value = count * 1.0;
            return String.format("%." + precision + "f", (value / 10000)) + "w";
        }
    }
}
