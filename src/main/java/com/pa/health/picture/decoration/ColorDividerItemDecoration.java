package com.pa.health.picture.decoration;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A divider for a LinearLayoutManager list, given its orientation (LinearLayoutManager.VERTICAL or
 * HORIZONTAL), the divider size in px and a colour resource.
 */
public class ColorDividerItemDecoration extends DividerItemDecoration {

    public ColorDividerItemDecoration(Context context, int orientation, int dividerHeight, @ColorRes int colorRes) {
        super(context, orientation == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL, dividerHeight,
                ContextCompat.getColor(context, colorRes));
    }
}
