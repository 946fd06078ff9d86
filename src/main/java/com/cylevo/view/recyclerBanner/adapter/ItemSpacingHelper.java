/*
 * Sets horizontal padding on each banner item and adds an outer margin only at the first and last
 * positions, with sizes taken from two static dp values.
 */
package com.cylevo.view.recyclerBanner.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cylevo.util.DensityUtil;

public class ItemSpacingHelper {
    /**
     * Static, so the value is shared by every helper and must be set before items are bound.
     */
    public static int paddingDp;
    public static int marginDp;

    public void applySpacing(View itemView, int position, int size) {
        // The first item's left margin is marginDp plus the padding; e.g. paddingDp 4 and marginDp
        // 12 at density 2 give 8 px of padding and a 32 px margin.
        int padding = DensityUtil.dpToPx(itemView.getContext(), paddingDp);

        itemView.setPadding(padding, 0, padding, 0);

        // outer margin only before the first item and after the last one
        applyMargins(itemView,
                position == 0 ? DensityUtil.dpToPx(itemView.getContext(), marginDp) + padding : 0,
                0,
                position == size - 1 ? padding + DensityUtil.dpToPx(itemView.getContext(), marginDp) : 0,
                0);
    }

    private void applyMargins(View itemView, int left, int top, int right, int bottom) {
        // The cast needs margin-capable layout params, such as the ones RecyclerView gives its
        // items.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Layout params are reassigned only when a margin changes, which avoids a layout request
        // on every bind.
        if (layoutParams.leftMargin != left ||
                layoutParams.topMargin != top ||
                layoutParams.rightMargin != right ||
                layoutParams.bottomMargin != bottom) {
            layoutParams.setMargins(left, top, right, bottom);
            itemView.setLayoutParams(layoutParams);
        }
    }

}
