package com.pa.health.comp.service.view.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The button row of a claim list item (up to three buttons, the rest behind "more").
 */
public class ListPupView extends com.pa.health.insurance.claims.view.popview.ListPupView {

    public ListPupView(Context context) {
        super(context);
    }

    public ListPupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListPupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One button: its text, "Y" for the filled style, and what a tap does. */
    public static class ButtonItem extends PopItem {
        public ButtonItem(String text, String flag, OnClickListener listener) {
            super(text, flag, listener);
        }
    }
}
