/*
 * Implements the user-center navigation entry points through ARouter. Some methods open a fixed
 * route path. The message-page and URL methods instead build a map of their arguments, join it to
 * the parsed url through ComponentUtil.appendQueryParameters, and hand the resulting Uri to
 * AppProvider.openUri.
 */
package com.pa.health.usercenter.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.usercenter.UserCenterProvider;

import java.util.HashMap;
import java.util.Map;

//用户中心
@Route(name = "用户中心模块", path = "/usercenterprovider/usercenter")
public class UserCenterProviderImpl implements UserCenterProvider {
    @Override
    public void init(Context context) {
    }

    /**
     * 打开消息列表
     * @param messageCount 消息数量
     * @param isLogin      是否登入
     */
    @Override
    public void openUserCenterTab( int messageCount, boolean isLogin,boolean isIdentity) {
        ARouter.getInstance()
                .build("/usercenter/messageListPath")
                .withBoolean("isLogin", isLogin)
                .withBoolean("isAlreadyIdentity", isIdentity)
                .withInt("allBadgeNumber", messageCount)
                .navigation();
    }

    @Override
    public void openUserCenterPage(String url,int messageType, String title, boolean isLogin,boolean isIdentity) {

        //如果传递过来的路径为空时，则进入消息详情页面
        if (url == null || TextUtils.isEmpty(url)){
             url="/usercenter/messageContentPath";
        }

        Map<String, String> param = new HashMap<>();
        // All values are stored as strings, so a null title becomes the text "null" through
        // String.valueOf.
        param.put("msgType", String.valueOf(messageType));
        param.put("event_isLogin", String.valueOf(isLogin));
        param.put("msgType_title",String.valueOf(title));
        param.put("event_AlreadyIdentity",String.valueOf(isIdentity));

        Uri routerUri = ComponentUtil.appendQueryParameters(Uri.parse(url), param);

        ARouter.getInstance().navigation(AppProvider.class).openUri(routerUri);
    }

    @Override
    public void openUserCenterUrl(String url, boolean isLogin, boolean isIdentity) {

        // The booleans become codes rather than true/false: true gives 1 and false gives 2, so the
        // starting 0 is always replaced. For example, a user who is logged in but has no identity
        // yields login=1 and identity=2.
        int loginInt = 0;
        if (isLogin) {
            loginInt = 1;
        } else {
            loginInt = 2;
        }
        int identityInt = 0;
        if (isIdentity) {
            identityInt = 1;
        } else {
            identityInt = 2;
        }

        Map<String, String> param = new HashMap<>();
        param.put("login", String.valueOf(loginInt));
        param.put("identity", String.valueOf(identityInt));

        // The url is parsed exactly as given, without the empty-url fallback that
        // openUserCenterPage applies.
        Uri routerUri = ComponentUtil.appendQueryParameters(Uri.parse(url), param);
        ARouter.getInstance().navigation(AppProvider.class).openUri(routerUri);

    }


    //打开积分券列表
    @Override
    public void openUserCenter() {
        // Opens the points-coupon list route; this method and the next two take no arguments and
        // pass nothing to the page.
        ARouter.getInstance().build("/usercenter/pointsCouponList").navigation();
    }

    @Override
    public void logoutUser() {
        ARouter.getInstance().build("/usercenter/scoreStore").navigation();
    }

    @Override
    public void refreshUserCenter() {
        ARouter.getInstance().build("/usercenter/integralTask").navigation();
    }
}
