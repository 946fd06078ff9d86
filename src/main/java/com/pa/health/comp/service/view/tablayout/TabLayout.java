/*
 * Passes each of the three standard view constructors unchanged to the insurance package's
 * TabLayout and adds nothing else, so every behaviour and attribute of the claim page tabs comes
 * from that superclass.
 */
package com.pa.health.comp.service.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab layout of the claim pages.
 */
public class TabLayout extends com.pa.health.insurance.view.tablayout.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
