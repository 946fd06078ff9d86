/*
 * ARouter interceptor that sends the user to the login page and interrupts the route when its
 * query has needLogin=1 and login=2. Any other combination lets the route continue. The original
 * URI, with login rewritten to 1, is URL-encoded and passed as intent_enter_arouter.
 */
package com.pa.health.lib.component.interceptor;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p>描述：路由链接是否需要登录拦截器</p>
 * 1.需要添加参数 needLogin
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    private Context context;
    private AppProvider appProvider;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        int login = 0; //是否登录
        int needLogin = 0;

        // login is parsed first, so if it is missing or not a number, needLogin stays 0 and
        // nothing is intercepted; a failure on needLogin alone leaves login already set.
        try {
            login = Integer.parseInt(postcard.getUri().getQueryParameter("login"));
            needLogin = Integer.parseInt(postcard.getUri().getQueryParameter("needLogin"));
        } catch (Exception e) {
        }

        //1需要 2不需要
        if (1 == needLogin) {
            //需要先登录
            if (2 == login) {
                // 拦截之前拼接参数
                postcard.setUri(ComponentUtil.setQueryParameter(postcard.getUri(),"login", String.valueOf(1)));
                // 未登录 ,必须要放在最后，不然参数异常
                navigateToLogin(postcard.getUri().toString());
                // The return path was built after login was rewritten to 1, so replaying it after
                // signing in no longer matches login=2 and is not intercepted again.
                callback.onInterrupt(new Exception("需要先登录"));
                return;
            }
        }
        Log.e("LoginInterceptor", "process");
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        this.context = context;
        appProvider = (AppProvider) ARouter.getInstance().build("/provider/app").navigation();
    }

    private void navigateToLogin(String originalPath) {
        try {
            originalPath = URLEncoder.encode(originalPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        appProvider.openUri(Uri.parse("/loginGroup/login?intent_enter_arouter=" + originalPath));

    }

}
