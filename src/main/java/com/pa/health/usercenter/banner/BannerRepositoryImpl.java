/*
 * Creates two InsuranceApi clients from the same context through ApiClientFactory when
 * constructed; the repository declares no methods, so nothing here reads them.
 */
package com.pa.health.usercenter.banner;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;

public class BannerRepositoryImpl implements BannerContract.BannerRepository {

    private final InsuranceApi firstImageLoader;
    private final InsuranceApi secondImageLoader;

    public BannerRepositoryImpl(Context context) {
        firstImageLoader = ApiClientFactory.create(context);
        secondImageLoader = ApiClientFactory.create(context);
    }

}
