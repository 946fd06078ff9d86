/*
 * Passes each of the three standard view constructors straight to FlowOptionalLayout and adds no
 * members, so the tag flow on the claim pages takes all its layout behaviour from that superclass.
 */
package com.pa.health.comp.service.view.tagLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.pa.health.insurance.claims.view.FlowOptionalLayout;

/**
 * The tag flow layout of the claim pages.
 */
public class FlowTagLayout extends FlowOptionalLayout {

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
