/*
 * Drives the binding screen. Each request shows the loading view, subscribes to the model's
 * Flowable, and on completion hides the loading view and calls the matching view callback. Both
 * success paths also cache a BoundUser in LoginHelper. The cached birthday is in milliseconds
 * whether it came from the form or from the server.
 */
package com.pa.health.usercenter.bindPerInfo;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.User;
import com.pa.health.usercenter.cache.LoginHelper;

public class BindPerInfoPresenterImpl extends BasePresenter<BindPerInfoContract.Model, BindPerInfoContract.View> implements BindPerInfoContract.Presenter {
    public BindPerInfoPresenterImpl(BindPerInfoContract.View view) {
        super(new BindPerInfoModelImpl(), view);
    }

    @Override
    public void bindIdentity(int idType, String idCardNo, String realName, int sex, String hasSocialSecurity, String residenceId, long birthday, String birthdayStr, String occupationType) {
        view.showLoadingView();
        subscribe(model.bindIdentity(idType, idCardNo, realName, sex, hasSocialSecurity, residenceId, birthday, birthdayStr, occupationType), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleBindSuccess((JSONObject) o);
            }

            // The cached record is built from the submitted arguments, not from the response body.
            // Its birthday stays in the caller's milliseconds, even though the model sent seconds.
            public void handleBindSuccess(JSONObject jsonObject) {
                BoundUser boundUser = new BoundUser();
                boundUser.setIdType(idType);
                boundUser.setIdCardNo(idCardNo);
                boundUser.setRealName(realName);
                boundUser.setSex(sex);
                boundUser.setBirthday(birthday);
                boundUser.setBirthdayStr(birthdayStr);
                // residenceId and hasSocialSecurity arrive as strings. If residenceId does not
                // parse, hasSocialSecurity is still set, and the user is still cached.
                try {
                    boundUser.setResidenceId(Integer.parseInt(residenceId));
                } catch (Exception ex) {

                }
                try {
                    boundUser.setHasSocialSecurity(Integer.parseInt(hasSocialSecurity));
                } catch (Exception ex) {

                }
                // After the identity is cached, the stored user is marked as bound (hasBound 1)
                // and saved back, all before the view is told of success.
                LoginHelper.setBoundUser(boundUser);
                User user = LoginHelper.getUser();
                user.setHasBound(1);
                LoginHelper.setUser(user);
                view.bindIdentitySuccess(jsonObject);
                view.hideLoadingView();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure only the exception message reaches the view, and nothing is cached.
                view.hideLoadingView();
                view.bindIdentityFails(e.getMessage());
            }
        });
    }

    @Override
    public void loadBoundUser() {
        view.showLoadingView();
        subscribe(model.getBoundUser(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleBoundUser((BoundUser) o);
            }

            public void handleBoundUser(BoundUser boundUser) {
                // The server returns seconds. Multiplying by 1000 matches the millisecond value
                // that bindIdentity caches, so 123456 becomes 123456000.
                try {
                    // 时间戳
                    boundUser.setBirthday(boundUser.getBirthday() * 1000L);
                } catch (Exception e) {

                }
                LoginHelper.setBoundUser(boundUser);
                view.boundIdentitySuccess(boundUser);
                view.hideLoadingView();
            }

            @Override
            public void onFailure(Throwable e) {
                view.boundIdentityFails(e.getMessage());
                view.hideLoadingView();
            }
        });
    }
}
