/*
 * Model for the migration feature. It sends each request to the Retrofit service for
 * AppMigrationApi.
 */
package com.pa.health.tabsummary.appmigration;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class AppMigrationModelImpl extends BaseApiClient<AppMigrationApi> implements AppMigrationContract.AppMigrationModel {

    public AppMigrationModelImpl() {
        super(AppMigrationApi.class);
    }

    @Override
    public Flowable<TopResponse<AppMigrationBean>> fetchMigrationPop() {
        return mServiceApi.fetchMigrationPop();

    }

    @Override
    public Flowable<TopResponse<PopUpNoticeBean>> fetchPopUpNotice(String position) {
        return mServiceApi.fetchPopUpNotice(position);

    }

    @Override
    public Flowable<TopResponse<Object>> bindMigration() {
        // Fixed values fill the migration and migrationScene form fields, so every bind request
        // sends the same pair.
        return mServiceApi.bindMigration("qianyi", "syqy");
    }
}
