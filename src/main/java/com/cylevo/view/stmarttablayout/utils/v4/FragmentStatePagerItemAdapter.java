/*
 * Works like FragmentPagerItemAdapter, but on FragmentStatePagerAdapter, which keeps only saved
 * state for pages that leave the range, not the Fragments. setItems swaps the whole list at once.
 * Because getItemPosition answers POSITION_NONE for every page, notifyDataSetChanged makes the
 * ViewPager destroy and rebuild all live pages instead of keeping Fragments from the old list.
 */
package com.cylevo.view.stmarttablayout.utils.v4;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;

/**
 * 按 FragmentPagerItems 创建页面的 FragmentStatePagerAdapter; 页面列表可整体替换
 */
public class FragmentStatePagerItemAdapter extends FragmentStatePagerAdapter {

    /**
     * Not final, because setItems replaces it.
     */
    private FragmentPagerItems pages;
    private final SparseArray<WeakReference<Fragment>> holder = new SparseArray<>();

    public FragmentStatePagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    /**
     * 替换全部页面并刷新
     */
    public void setItems(FragmentPagerItems pages) {
        this.pages = pages;
        // Cleared before notifying, because position keys from the old list no longer match the
        // new pages; the rebuilt pages fill it again through instantiateItem.
        holder.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.getContext(), position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Records whatever the superclass returns, whether a new Fragment from getItem or one
        // restored from saved state.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            holder.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before the superclass tears the page down, so getPage returns null for a
        // position that is gone.
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = holder.get(position);
        return ref == null ? null : ref.get();
    }

    public FragmentPagerItem getPagerItem(int position) {
        return pages.get(position);
    }
}
