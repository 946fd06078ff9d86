/*
 * Serves a fixed list of prebuilt views as pager pages, adding them to and removing them from the
 * container and using each view itself as the page key. Weak references to attached pages, keyed
 * by position, let callers get a live page through getCachedView without holding on to it.
 */
package com.brivinor.vitalityhome.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class VitalityPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final SparseArrayCompat<WeakReference<View>> cachedViews;

    public VitalityPagerAdapter(List<View> views) {
        this.views = views;
        cachedViews = new SparseArrayCompat<>(views.size());
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = getItemView(position);
        container.addView(itemView);
        cachedViews.put(position, new WeakReference<>(itemView));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry keeps getCachedView from returning a detached page.
        cachedViews.remove(position);
        container.removeView((View) object);
    }

    public View getCachedView(int position) {
        WeakReference<View> ref = cachedViews.get(position);
        // Returns null when the page is not attached or its view has been collected.
        return ref != null ? ref.get() : null;
    }

    protected View getItemView(int position) {
        return views.get(position);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return object == view;
    }

}
