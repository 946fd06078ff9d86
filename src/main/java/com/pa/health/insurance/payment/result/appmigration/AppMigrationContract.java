package com.pa.health.insurance.payment.result.appmigration;

import com.base.mvp.BaseModel;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * MVP contract for migration binding: the presenter role declares no methods, and the model
 * exposes one request.
 */
public class AppMigrationContract {


    public interface AppMigrationPresenter extends Presenter {

    }

    public interface AppMigrationModel extends BaseModel {

        Flowable<TopResponse<Object>> requestMigration(String migrationNo);
    }
}
