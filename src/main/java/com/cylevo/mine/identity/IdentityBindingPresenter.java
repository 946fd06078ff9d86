/*
 * Drives the basic identity-binding screen. Each request shows progress and goes through
 * IdentityRemoteImpl. On reply it updates the shared user state in the ARouter-provided
 * AppInterfaceProvider, then hands the result to the view and hides progress. A successful bind
 * builds a BoundUser from the submitted values rather than the response, and marks the current
 * user as bound. A fetch turns the returned birthday from seconds into milliseconds, the unit that
 * bindIdentity takes.
 */
package com.cylevo.mine.identity;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.mine.MineService;
import com.cylevo.mine.MineServiceImpl;

public class IdentityBindingPresenter implements IdentityContract.IdentityBindingRequest {
    private AppInterfaceProvider userProvider;
    private IdentityContract.IdentityBoundView view;
    private IdentityContract.IdentityRemote remote;
    private MineService mineService;

    /**
     * The context itself must implement IdentityBoundView; otherwise this cast throws
     * ClassCastException.
     */
    public IdentityBindingPresenter(Context context) {
        this.view = (IdentityContract.IdentityBoundView) context;
        remote = new IdentityRemoteImpl(context);
        mineService = new MineServiceImpl(context);
        userProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
    }

    /**
     * Lets the view be an object other than the context; the context is still used to build the
     * remote and service clients.
     */
    public IdentityBindingPresenter(Context context, IdentityContract.IdentityBoundView view) {
        this.view = view;
        remote = new IdentityRemoteImpl(context);
        mineService = new MineServiceImpl(context);
        userProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
    }


    @Override
    public void bindIdentity(final int idType,
                             final String idCardNo,
                             final String realName,
                             final int sex,
                             final String hasSocialSecurity,
                             final String residenceId,
                             final long birthday,
                             final String birthdayStr) {
        // Progress is shown before the request, and both onData and handleError hide it, so each
        // reply closes it.
        view.showProgress();
        remote.bindIdentity(idType, idCardNo, realName, sex, hasSocialSecurity, residenceId, birthday, birthdayStr, new ObjectCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject data) throws Exception {
                // The record is filled from the method's final parameters, so it mirrors what was
                // sent; the JSONObject reply is only forwarded to the view.
                BoundUser boundUser = new BoundUser();
                boundUser.setIdType(idType);
                boundUser.setIdCardNo(idCardNo);
                boundUser.setRealName(realName);
                boundUser.setSex(sex);
                boundUser.setBirthday(birthday);
                boundUser.setBirthdayStr(birthdayStr);
                // Each field is parsed on its own, so a value that is not an integer leaves only
                // that field unset. In both cases the rest still runs.
                try {
                    boundUser.setResidenceId(Integer.parseInt(residenceId));
                } catch (Exception e) {
                }
                try {
                    boundUser.setHasSocialSecurity(Integer.parseInt(hasSocialSecurity));
                } catch (Exception e) {
                }

                // The provider receives the new BoundUser before the current user is flagged and
                // before the view hears of success.
                userProvider.notifyChange(boundUser);

                // The stored user is read, given hasBound 1 and written back through setUser2, so
                // later reads from the provider see the bound state.
                User user = (User) userProvider.getUser();
                user.setHasBound(1);
                userProvider.setUser2(user);

                view.bindIdentitySuccess(data);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                // On failure neither the provider nor the bound flag is touched.
                view.hideProgress();
                view.bindIdentityFails(errorCode, errorMsg);
                return true;
            }
        });
    }

    @Override
    public void fetchBoundIdentity() {
        view.showProgress();
        remote.fetchBoundIdentity(new ObjectCallback<BoundUser>(BoundUser.class) {
            @Override
            public void onData(BoundUser data) throws Exception {
                try {
                    // The server sends seconds, and multiplying by 1000 gives milliseconds; for
                    // example, 1 becomes 1000. If this throws, the birthday stays as received and
                    // the provider and view are still updated.
                    data.setBirthday(data.getBirthday() * 1000L);
                } catch (Exception e) {
                }
                userProvider.notifyChange(data);
                view.boundIdentitySuccess(data);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.boundIdentityFails(errorCode, errorMsg);
                view.hideProgress();
                return true;
            }
        });
    }


}
