/*
 * Turns a FragmentPagerItems list into ViewPager pages. getItem builds a fresh Fragment from the
 * list entry, and FragmentPagerAdapter calls it only when its FragmentManager has no Fragment for
 * that position yet. instantiateItem and destroyItem keep a position-keyed record of the attached
 * Fragments, so getPage can hand them back.
 */
package com.cylevo.view.stmarttablayout.utils.v4;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

/**
 * 按 FragmentPagerItems 创建页面的 FragmentPagerAdapter, 可按位置取回已创建的页面
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;
    /**
     * Weak references, so an entry never keeps a Fragment alive after the FragmentManager lets it
     * go; getPage then returns null for that position.
     */
    private final SparseArray<WeakReference<Fragment>> holder = new SparseArray<>();

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return getPagerItem(position).instantiate(pages.getContext(), position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a Fragment it already holds rather than a new one from
        // getItem, so recording the result here covers both cases.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            holder.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before the superclass detaches the page, so getPage stops returning a page that
        // is leaving.
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    /**
     * @return 该位置已创建的页面, 未创建时为 null
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = holder.get(position);
        return ref == null ? null : ref.get();
    }

    public FragmentPagerItem getPagerItem(int position) {
        return pages.get(position);
    }
}
