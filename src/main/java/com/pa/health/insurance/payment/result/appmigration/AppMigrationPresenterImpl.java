/*
 * Presenter that sends the migration bind request through its own model. It is built with a null
 * view, so neither callback updates any screen.
 */
package com.pa.health.insurance.payment.result.appmigration;

import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;
import com.base.nethelper.BaseObserver;

public class AppMigrationPresenterImpl extends BasePresenter<AppMigrationContract.AppMigrationModel, BaseView>
        implements AppMigrationContract.AppMigrationPresenter {

    public AppMigrationPresenterImpl() {
        super(new AppMigrationModelImpl(), null);
    }

    /**
     * Not declared on the presenter contract, so callers need the concrete type to reach it.
     */
    public void migrateApp(String migrationNo){
        subscribe(model.requestMigration(migrationNo), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object responseInfo) {

            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });
    }
}
