/*
 * Adds extra padding, given in dp, on top of a view's current padding; a null view is ignored.
 */
package com.health.dialog;

import android.content.Context;
import android.view.View;

import com.pa.image.pahglidemodule.util.DisplayUtils;

public class ViewPaddingUtil {
    public static void applyPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        int pl = view.getPaddingLeft();
        int pt = view.getPaddingTop();
        int pr = view.getPaddingRight();
        int pb = view.getPaddingBottom();
        Context context = view.getContext();
        // Each side is converted with dp2px against the view's context and then added, so a side
        // of 0 adds nothing. The current padding is the base, so calling this twice adds the
        // amount twice.
        int $left = DisplayUtils.dp2px(context, left);
        int $top = DisplayUtils.dp2px(context, top);
        int $right = DisplayUtils.dp2px(context, right);
        int $bottom = DisplayUtils.dp2px(context, bottom);
        if ($left != 0) {
            pl += $left;
        }
        if ($top != 0) {
            pt += $top;
        }
        if ($right != 0) {
            pr += $right;
        }
        if ($bottom != 0) {
            pb += $bottom;
        }
        view.setPadding(pl, pt, pr, pb);
    }
}
