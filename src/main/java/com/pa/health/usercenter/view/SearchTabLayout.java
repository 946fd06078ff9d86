/*
 * Adds nothing to PaTabLayout; its three constructors pass the context, attributes and default
 * style straight to the parent, so it can be created in code or inflated from XML.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索结果页的tab栏: the PaTabLayout strip over the result ViewPager.
 */
public class SearchTabLayout extends PaTabLayout {

    public SearchTabLayout(Context context) {
        super(context);
    }

    public SearchTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
