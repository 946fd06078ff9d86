/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry in list order.
 */
package com.pa.health.comp.service.claimlist.claimservice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClaimServicePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();

    public ClaimServicePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        // Keeps the caller's list object itself, so the pages are the same fragment instances the
        // activity created and indexes.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
