/*
 * Presenter for the password screen. Each method shows loading, encodes the password with
 * DensityUtil2.encode, hands the request to the model and subscribes through BasePresenter. On
 * success it hides loading and reports upgradeSuccess or registerSuccess. On failure it hides
 * loading and passes the throwable's message to setHttpException. Every view call sits behind a
 * null check on view.
 */
package com.pa.health.login.pwdsetting;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.util.DensityUtil2;

import io.reactivex.Flowable;

public class PasswordSettingPresenterImpl extends BasePresenter<PasswordSettingContract.PasswordSettingModel,
        PasswordSettingContract.PasswordSettingView> implements PasswordSettingContract.PasswordSettingPresenter {

    public PasswordSettingPresenterImpl(PasswordSettingContract.PasswordSettingView view) {
        super(new PasswordSettingModelImpl(), view);
    }

    @Override
    public void upgradePassword(String phone, String pass, final String code) {
        if (null != view) {
            view.showLoadingView();
        }
        // Only the password is encoded; phone and code go to the model as given.
        Flowable<TopResponse<Object>> upgrade = model.sendUpgradePassword(phone, DensityUtil2.encode(pass), code);
        subscribe(upgrade, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (null != view) {
                    view.hideLoadingView();
                    view.upgradeSuccess();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (null != view) {
                    view.hideLoadingView();
                    // getMessage may return null, so the view can receive a null message.
                    view.setHttpException(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void registerPassword(String phone, String password, String code, String channel) {
        if (null != view) {
            view.showLoadingView();
        }
        // Same sequence as upgradePassword, with the channel passed through and registerSuccess
        // called on success.
        Flowable<TopResponse<Object>> upgrade = model.sendRegisterPassword(phone, DensityUtil2.encode(password), code, channel);
        subscribe(upgrade, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (null != view) {
                    view.hideLoadingView();
                    view.registerSuccess();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (null != view) {
                    view.hideLoadingView();
                    view.setHttpException(throwable.getMessage());
                }
            }
        });
    }
}
