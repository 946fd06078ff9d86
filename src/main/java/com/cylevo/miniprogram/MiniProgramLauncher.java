/*
 * Opens a WeChat mini program through the WeChat open SDK. The short overload picks the app id.
 * The long one checks the ids, clamps the program type, checks that WeChat is installed and new
 * enough, then sends a launch request. It returns true only when that request was sent, and every
 * failure path returns false, most of them after a toast.
 */
package com.cylevo.miniprogram;

import android.text.TextUtils;

import com.health.sp.AppPrefs;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgramLauncher {
    public static boolean launchMiniProgram(String userName, String path, int miniprogramType){
        // A non-empty app id from AppPrefs wins; otherwise AppConfig2.getUserKey() is used. If
        // that is empty too, the next call returns false.
        String appId = StringUtils2.isEmpty(AppPrefs.getKeyAppId()) ? AppConfig2.getUserKey() : AppPrefs.getKeyAppId();
        return launchMiniProgram(appId, userName, path, miniprogramType);
    }

    public static boolean launchMiniProgram(String appId, String userName, String path, int miniprogramType){
        // Both the app id and the mini program user name are required, and this early exit shows
        // no toast.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(userName)){
            return false;
        }
        // 0 = release, 1 = test, 2 = preview; anything else falls back to release
        if (miniprogramType != 0
                && 1 != miniprogramType&&
                2 != miniprogramType) {
            miniprogramType = 0;
        }

        // A new API object is created on each call, using the application instance and the chosen
        // app id.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), appId);

        if (!api.isWXAppInstalled()) {
            ToastUtil2.getInstance().show("您还未安装微信客户端");
            return false;
        }
        // Compares the supported API level reported by the installed WeChat with a fixed minimum.
        // Anything lower shows the upgrade toast and returns false.
        if(api.getWXAppSupportAPI() < 620757000){
            ToastUtil2.getInstance().show("您安装的微信版本较低,请升级");
            return false;
        }

        // Any exception while building or sending the request is logged and turned into a toast
        // and a false result.
        try {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            // An empty or null path is left unset, so the request carries no page path.
            if (!TextUtils.isEmpty(path)){
                req.path = path;
            }
            req.miniprogramType =miniprogramType;
            api.sendReq(req);
            // True is returned whatever sendReq itself returns; it only means the call did not
            // throw.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.getInstance().show("系统异常，请稍后再试");
            return false;
        }
    }
}
