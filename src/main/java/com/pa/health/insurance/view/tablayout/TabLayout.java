/*
 * Catches TabItem children as they are added, for example while the layout is inflated. Each one
 * becomes a real tab through newTab and addTab, and the TabItem view itself is never added. Any
 * other child goes to the material layout unchanged.
 */
package com.pa.health.insurance.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The material tab layout, which also takes this package's TabItem as a tab (its text, icon and
 * custom layout).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        if (child instanceof TabItem) {
            TabItem item = (TabItem) child;
            Tab tab = newTab();
            // Each attribute is copied only when it is set, so anything a TabItem leaves out keeps
            // the new tab's default. A layoutResId of 0 means no custom layout.
            if (item.text != null) {
                tab.setText(item.text);
            }
            if (item.icon != null) {
                tab.setIcon(item.icon);
            }
            if (item.layoutResId != 0) {
                tab.setCustomView(item.layoutResId);
            }
            if (item.getContentDescription() != null) {
                tab.setContentDescription(item.getContentDescription());
            }
            addTab(tab);
        } else {
            super.addView(child);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Inflation adds children together with layout params, so this overload must also send a
        // TabItem to the one above. The params are dropped, because the TabItem view is never
        // added.
        if (child instanceof TabItem) {
            addView(child);
        } else {
            super.addView(child, params);
        }
    }
}
