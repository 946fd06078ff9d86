/*
 * Stores the banner view and context, and builds its own repository from that context; it declares
 * no presenter methods, so it only holds these references.
 */
package com.pa.health.usercenter.banner;

import android.content.Context;

public class BannerPresenterImpl implements BannerContract.BannerPresenter {
    private final BannerContract.BannerRepository repository;
    private final BannerContract.BannerView view;
    private Context context;

    public BannerPresenterImpl(BannerContract.BannerView view, Context context) {
        this.view = view;
        this.repository = new BannerRepositoryImpl(context);
        this.context = context;
    }
}
