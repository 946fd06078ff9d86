package com.pa.health.shortvedio.videoplay.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f;
import androidx.fragment.app.j;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends j {
    /**
     * The constructor replaces this empty list with the caller's list, so later changes to that
     * list change getCount.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public VideoPagerAdapter(f supportFragmentManager, List<Fragment> fragments) {
        super(supportFragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
