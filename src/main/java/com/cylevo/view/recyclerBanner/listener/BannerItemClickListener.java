package com.cylevo.view.recyclerBanner.listener;

/**
 * Click on a banner page; position is the index in the data, not the looped position.
 */
public interface BannerItemClickListener<T> {
    void onItemClick(int position, T item);
}
