/*
 * Runs one login-record load. It can show the loading view first, then subscribes to the model's
 * Flowable through BasePresenter.subscribe with a BaseObserver. On success or failure it hides the
 * loading view before passing on the record or the error message. The callbacks go to the view
 * passed to loadLoginRecord, not to the one given to the constructor.
 */
package com.pa.health.tabmine.setting.loginrecord.prsenter;

import androidx.annotation.NonNull;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.bean.LoginRecordBean;
import com.pa.health.tabmine.setting.loginrecord.prsenter.LoginRecordContract.LoginRecordPresenter;
import com.pa.health.tabmine.setting.loginrecord.prsenter.LoginRecordContract.LoginRecordSource;
import com.pa.health.tabmine.setting.loginrecord.prsenter.LoginRecordContract.LoginRecordView;

import io.reactivex.Flowable;

public class LoginRecordPresenterImpl extends BasePresenter<LoginRecordSource,LoginRecordView> implements LoginRecordPresenter {
    public LoginRecordPresenterImpl(LoginRecordView view) {
        // The model is built here, so each presenter owns its own LoginRecordModel.
        super(new LoginRecordModel(),view);

    }

    @Override
    public void loadLoginRecord(@NonNull final LoginRecordView view,boolean isShowLoading) {
        if (isShowLoading){
            view.showLoadingView();
        }
        Flowable dd = model.fetchLoginRecord();
        subscribe(dd, new BaseObserver() {
            @Override
            public void onSuccess(Object response) {
                // The observer is raw, so the payload is cast; a payload of any other type throws
                // ClassCastException here.
                LoginRecordBean loginRecordBean = (LoginRecordBean) response;
                onRecordLoaded(loginRecordBean);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null){
                    // hideLoadingView runs even when isShowLoading was false, so the view must
                    // accept hiding a loading view it never showed.
                    view.hideLoadingView();
                    view.failMsg(e.getMessage());

                }
            }

            public void onRecordLoaded(LoginRecordBean loginRecordBean) {
                view.hideLoadingView();
                view.handleLoginRecord(loginRecordBean);
            }
        });
    }
}
