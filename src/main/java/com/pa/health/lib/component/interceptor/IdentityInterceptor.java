/*
 * ARouter interceptor that sends the user to the identity-binding page when a route's query has
 * needIdentity=1, login=1 and identity=2, and interrupts the route. Any other combination lets the
 * route continue. Before redirecting, it rewrites identity to 1 in the route URI and passes that
 * URI, URL-encoded, as intent_enter_arouter.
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
 * <p>描述：绑定五项身份信息拦截器</p>
 */
@Interceptor(name = "绑定五项信息拦截器", priority = 2)
public class IdentityInterceptor implements IInterceptor {

    private Context context;
    private AppProvider appProvider;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        int identity = 0; //是否绑定身份
        int login = 0; //是否登录

        int needIdentity = 0;

        // All three values are parsed in one try block, so the first missing or non-numeric
        // parameter stops the rest; with identity absent, needIdentity stays 0 and the route is
        // never intercepted.
        try {
            identity = Integer.parseInt(postcard.getUri().getQueryParameter("identity"));
            needIdentity = Integer.parseInt(postcard.getUri().getQueryParameter("needIdentity"));
            login = Integer.parseInt(postcard.getUri().getQueryParameter("login"));
        } catch (Exception e) {
        }

        //1需要 2不需要
        if (1 == needIdentity) {
            //需要绑定身份
            if (1 == login) {
                //已登录
                if (2 == identity) {
                    //未绑定身份
                    postcard.setUri(ComponentUtil.setQueryParameter(postcard.getUri(),"identity", String.valueOf(1)));
                    //跳转到绑定身份页面
                    navigateToIdentity(postcard.getUri().toString());
                    // The return path sent above already carries identity=1, so replaying it after
                    // binding no longer matches identity=2 and passes through.
                    callback.onInterrupt(new Exception("需要绑定身份"));
                    return;
                }

            }

        }
        Log.e("IdentityInterceptor", "process");
        callback.onContinue(postcard);
    }

    /**
     * process relies on the appProvider fetched here through ARouter by route path, so this must
     * run before any redirect.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        appProvider = (AppProvider) ARouter.getInstance().build("/provider/app").navigation();
    }

    private void navigateToIdentity(String originalPath) {
        try {
            originalPath = URLEncoder.encode(originalPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        appProvider.openUri(Uri.parse("/insur/identity?intent_enter_arouter=" + originalPath));
    }

}
