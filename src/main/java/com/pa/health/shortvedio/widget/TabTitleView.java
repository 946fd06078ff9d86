package com.pa.health.shortvedio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cylevo.widget.SystemTitle;

/**
 * Title bar of the video/live list page (layout id tabtitle_view): the common title bar with
 * its back button, title and right image button.
 */
public class TabTitleView extends SystemTitle {

    public TabTitleView(Context context) {
        super(context);
    }

    public TabTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
