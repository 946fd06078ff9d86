/*
 * Defines banner adapters that can repeat their items: the real count, a looping switch and an
 * item click listener.
 */
package com.cylevo.view.recyclerBanner.adapter;

import com.cylevo.view.recyclerBanner.listener.BannerItemClickListener;

public interface LoopAdapter {

    int getRealCount();

    void setLooping(boolean looping);

    boolean isLooping();

    void setItemClickListener(BannerItemClickListener itemClickListener);
}
