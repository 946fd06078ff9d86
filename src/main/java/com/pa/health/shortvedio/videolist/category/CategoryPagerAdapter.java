/*
 * Pager adapter that serves a fixed list of fragments, one per page; the page count is the list
 * size, and page n is element n of the list.
 */
package com.pa.health.shortvedio.videolist.category;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        // Keeps the caller's list object rather than a copy, so later changes to that list change
        // getCount and getItem; the field's initial empty list is dropped.
        this.fragments  = data;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
