/*
 * Login component exposed through an ARouter route. Its login-start methods add defaults and
 * delegate in a chain that ends in startLoginWithParams, which launches LoginActivity with a
 * Bundle of extras. startLoginForResult runs a silent flow. It shows a loading dialog, gets an
 * operator token from MobileAuthLoginHelper and sends it to the server's notifyLogin. The server's
 * flags then choose between ID verification, the password-setting screen, or ending the flow.
 * Every failure path, and the case where no follow-up screen is opened, goes through
 * onLoginFailed. That method dismisses the dialog and posts LoginFlowEndEvent so listeners know
 * the flow is over.
 */
package com.pa.health.login.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.base.appointment.LoadingDialog;
import com.base.nethelper.BaseObserver;
import com.base.nethelper.NetClient;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.login.LoginActivity;
import com.pa.health.login.api.LoginApi;
import com.pa.health.login.helper.LoginStateHelper;
import com.pa.health.login.mobileauth.MobileAuthBean;
import com.pa.health.login.mobileauth.MobileAuthCallback;
import com.pa.health.login.mobileauth.MobileAuthLoginHelper;
import com.pa.network.bean.ResultException;
import com.cylevo.event.LoginFlowEndEvent;
import com.cylevo.util.EventBusUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.HashMap;
import java.util.Map;

/**
 * Other modules get this provider from ARouter by this path instead of referencing the class.
 */
@Route(name = "登录模块", path = "/loginprovider/loginGroup")
public class LoginProviderImpl implements LoginProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public String getLoginToken() {
        // The token returned is LoginActivity's fully qualified class name.
        return LoginActivity.class.getName();
    }

    @Override
    public void startLogin(Context context, int start_type_id) {
        // Defaults: no extend param and flag 0.
        startLoginWithSource(context, null, start_type_id, 0);
    }

    @Override
    public void startLoginWithMode(Context context, int start_type_id, int flag) {
        startLoginWithSource(context, null, start_type_id, flag);
    }

    @Override
    public void startLoginWithSource(Context context, String login_extend_param, int start_type_id, int flag) {
        // Empty phone and channel are passed here, so startLoginWithParams leaves those extras
        // out.
        startLoginWithParams(context, login_extend_param, start_type_id, flag, "", "");
    }

    @Override
    public void startLoginWithParams(Context context, String login_extend_param, int start_type_id, int flag, String source_phone, String shareChannel) {
        Intent intent = new Intent(context, LoginActivity.class);
        // SINGLE_TOP reuses a LoginActivity already on top, so it receives the new intent instead
        // of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // Android needs NEW_TASK to start an activity from a non-Activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_start_type_id", start_type_id);
        // Optional strings are added only when they are non-empty, so the receiver sees them as
        // absent rather than blank. The start type and the flag are always written.
        if (!TextUtils.isEmpty(login_extend_param)) {
            bundle.putString("intent_name_login_extend_param", login_extend_param);
        }
        if (!TextUtils.isEmpty(source_phone)) {
            bundle.putString("intent_name_source_phone", source_phone);
        }
        if (!TextUtils.isEmpty(shareChannel)) {
            bundle.putString("intent_name_share_channel", shareChannel);
        }
        bundle.putInt("intent_name_flag", flag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void logout() {
        Map<String, String> map = new HashMap<String, String>();
        // fromAccount is sent as the string "0". The login route is opened through AppProvider as
        // a URI rather than by starting an Intent directly.
        map.put("fromAccount", String.valueOf(0));
        Uri uri = ComponentUtil.buildUri(Uri.parse("/loginGroup/login"), map);
        ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
    }

    @Override
    public void startLoginForResult(final Activity activity, final int requestCode) {
        if (activity == null) {
            return;
        }
        // With a pattern lock set, nothing happens. No dialog is shown and no LoginFlowEndEvent is
        // posted.
        if (LoginStateHelper.hasPatternLock()) {
            return;
        }
        // onLoginFailed dismisses this dialog. The verify and password-setting branches below
        // dismiss it before they navigate.
        LoadingDialog.show(activity, "", false, null);
        MobileAuthLoginHelper loginHelper = new MobileAuthLoginHelper();
        loginHelper.login(activity, new MobileAuthCallback() {
            @Override
            public void onSuccess(MobileAuthBean bean) {
                // A null bean here comes from a payload that could not be parsed into a
                // MobileAuthBean.
                if (bean == null) {
                    onLoginFailed();
                } else {
                    String operatorType = bean.getOperatorType();
                    String token = bean.getToken();
                    String gwAuth = bean.getGwAuth();
                    LoginApi api = NetClient.get().getRetrofit().create(LoginApi.class);
                    // Null or empty fields from the bean are sent as "" so the request always
                    // carries all four arguments.
                    Flowable<TopResponse<Login>> loginFlowable = api.notifyLogin("A",
                            TextUtils.isEmpty(operatorType)?"":operatorType,
                            TextUtils.isEmpty(token)?"":token,
                            TextUtils.isEmpty(gwAuth)?"":gwAuth);
                    // The request runs on the IO scheduler. The code check and the observer
                    // callbacks run on the main thread, which the dialog and navigation calls
                    // need.
                    loginFlowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer().flatMap(new Function<TopResponse<Login>, Publisher<Login>>() {
                        @Override
                        public Publisher<Login> apply(TopResponse<Login> response) throws Exception {
                            // Code "1" with data emits the Login. Code "1" without data becomes an
                            // error whose message is the whole response as JSON. Any other code
                            // becomes an error carrying the server's message.
                            if (response.getCode().equals("1")) {
                                if (response.getData() == null) {
                                    return Flowable.error(new ResultException(response.getCode(), JSON.toJSONString(response)));
                                } else {
                                    return Flowable.just(response.getData());
                                }
                            }
                            return Flowable.error(new ResultException(response.getCode(), response.getMsg()));
                        }
                    }).subscribeWith(new BaseObserver<Login>() {
                        @Override
                        public void onSuccess(Login loginDetail) {
                            handleLogin(loginDetail);
                        }
                        /**
                         * 处理登录结果
                         */
                        protected void handleLogin(Login loginDetail) {
                            if (loginDetail == null) {
                                onLoginFailed();
                                return;
                            }
                            LoadingDialog.dismissIfShowing();
                            // isVerify is checked first. A response with both isVerify and
                            // isUpgrade set to "1" goes to ID verification only.
                            if (TextUtils.equals("1", loginDetail.getIsVerify())) {
                                LoginStateHelper.startVerifyIdForResult(activity, requestCode);
                            } else if (TextUtils.equals("1", loginDetail.getIsUpgrade())) {
                                // The password-setting screen is opened without extras. It reads
                                // its data from AppInterfaceProvider instead.
                                ARouter.getInstance().build("/loginGroup/pwdSetting").navigation();
                            } else {
                                // When neither flag is "1", no further screen is opened, so the
                                // flow is ended the same way as a failure.
                                onLoginFailed();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            onLoginFailed();
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                onLoginFailed();
            }
        });
    }

    /**
     * Called on every failure path, so listeners of LoginFlowEndEvent receive exactly one end
     * signal for those paths. The verify and password-setting paths leave posting that event to
     * later screens.
     */
    private void onLoginFailed(){
        LoadingDialog.dismissIfShowing();
        EventBusUtil.post(new LoginFlowEndEvent());
    }
}
