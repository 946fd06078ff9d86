/*
 * Model that turns a migration request into the bind call on the Retrofit service that
 * BaseApiClient holds for AppMigrationApi.
 */
package com.pa.health.insurance.payment.result.appmigration;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class AppMigrationModelImpl extends BaseApiClient<AppMigrationApi> implements AppMigrationContract.AppMigrationModel {

    public AppMigrationModelImpl(){
        super(AppMigrationApi.class);
    }

    @Override
    public Flowable<TopResponse<Object>> requestMigration(String migrationNo) {
        return mServiceApi.bindMigration("qianyi", migrationNo);
    }
}
