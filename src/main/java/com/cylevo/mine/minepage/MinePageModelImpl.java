/*
 * Model for the points screen that gets its MinePageApi service through the BaseApiClient
 * constructor and turns fetchPointsShop into a district request.
 */
package com.cylevo.mine.minepage;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.PointsShopBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

/**
 * Model层实现
 */
public class MinePageModelImpl extends BaseApiClient<MinePageApi> implements MinePageContract.MinePageModel {


    MinePageModelImpl() {
        super(MinePageApi.class);
    }

    @Override
    public Flowable<TopResponse<PointsShopBean>> fetchPointsShop() {
        // The request carries an empty form body, so nothing from the caller is sent.
        FormBody formBody = new FormBody.Builder()
                .build();
        return mServiceApi.fetchDistrict(formBody);
    }
}
