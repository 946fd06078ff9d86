/*
 * ARouter interceptor that reads the mustLogin and mustIdentity query parameters of each route.
 * When either equals "1" and its check fails, it opens the login or identity page and interrupts
 * the route; otherwise the route continues. The original URI is URL-encoded and passed as
 * intent_enter_arouter. init must run first, because process and both redirect helpers use the
 * providers it fetches by route path.
 */
package com.pa.health.lib.component.interceptor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.app.AppProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p>描述：路由链接是否需要登录、绑定身份拦截器</p>
 * 1.路由链接添加参数：mustLogin=1 则需要判断是否登录拦截<br>
 * 2.路由链接添加参数：mustIdentity=1 则需要判断是否绑定五项身份信息<br>
 */
@Interceptor(name = "登录，绑定五项信息拦截器", priority = 3)
public class CheckIdentityInterceptor implements IInterceptor {

    private AppProvider appProvider;
    private AppInterfaceProvider appInterfaceProvider;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        boolean islogin = false;
        boolean isIdentity = false;
        String mustLogin = "";
        String mustIdentity = "";
        // A missing parameter gives null, and a failure such as a null URI leaves the empty
        // string; neither equals "1", so the matching check is skipped.
        try {
            mustLogin = postcard.getUri().getQueryParameter("mustLogin");
            mustIdentity = postcard.getUri().getQueryParameter("mustIdentity");
        } catch (Exception e) {
        }

        // If this throws, for instance because init could not obtain the provider, islogin stays
        // false and a route requiring login is redirected.
        try {
            islogin = TextUtils.equals("1", mustLogin) ? appInterfaceProvider.isLoggedIn() : true;
        } catch (Exception e) {
        }
        try {
            isIdentity = TextUtils.equals("1", mustIdentity) ? appInterfaceProvider.isDebug() : true;
        } catch (Exception e) {
        }
        // Login is checked first, so a route requiring both is sent to login and the identity
        // check is not reached in this pass.
        if (TextUtils.equals("1", mustLogin) && !islogin) {
            navigateToLogin(postcard.getUri().toString());
            callback.onInterrupt(new Exception("需要先登录"));
            return;
        }

        if (TextUtils.equals("1", mustIdentity) && !isIdentity) {
            navigateToIdentity(postcard.getUri().toString());
            callback.onInterrupt(new Exception("需要绑定身份"));
            return;
        }

        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        appProvider = (AppProvider) ARouter.getInstance().build("/provider/app").navigation();
        appInterfaceProvider = (AppInterfaceProvider) ARouter.getInstance().build("/appinterprovider/appinter").navigation();
    }

    /**
     * Encoding keeps the whole URI as one query value; for example "/a?x=1&y=2" becomes
     * "%2Fa%3Fx%3D1%26y%3D2", so its own ? and & do not split the login URI.
     */
    private void navigateToLogin(String originalPath) {
        try {
            originalPath = URLEncoder.encode(originalPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        appProvider.openUri(Uri.parse("/loginGroup/login?intent_enter_arouter=" + originalPath));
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
