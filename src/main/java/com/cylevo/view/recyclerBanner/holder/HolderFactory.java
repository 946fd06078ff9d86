package com.cylevo.view.recyclerBanner.holder;

import android.view.View;

/**
 * Makes the holder of a banner page around its view.
 */
public interface HolderFactory {

    BannerHolder create(View itemView);
}
