/*
 * Launches a WeChat mini program page through a lazily created singleton that reuses the IWXAPI
 * registered by WeChatShareHelper. launchMiniProgram checks that WeChat is installed and meets a
 * minimum API level, showing a toast and reporting a click event when either check fails;
 * otherwise it sets the request path with the current mini program parameters, sends the request
 * and posts a StepWXSuccessEvent on the event bus.
 */
package com.health.share.util;

import com.health.share.R;
import com.health.share.bean.WxMiniProgramBean;
import com.health.sp.HuaWeiAccreditEnum;
import com.pa.health.lib.common.event.StepWXSuccessEvent;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 启动微信小程序
 */
public class WeChatMiniProgramHelper {
    private IWXAPI wxApi;
    WXLaunchMiniProgram.Req miniProgramReq;

    private WeChatMiniProgramHelper() {
        // The shared API must be registered before its static field is read; otherwise wxApi would
        // stay null and every launch would return early.
        WeChatShareHelper.registerApi(BaseApplication.getInstance());
        wxApi = WeChatShareHelper.wxApi;
        miniProgramReq = new WXLaunchMiniProgram.Req();
        miniProgramReq.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        miniProgramReq.miniprogramType = getMiniProgramType();
    }

    public static WeChatMiniProgramHelper getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * The holder class defers construction, and with it API registration, until the first
         * getInstance call.
         */
        private static WeChatMiniProgramHelper instance = new WeChatMiniProgramHelper();
    }

    //判断是否安装微信和是否支持打开微信小程序
    public void launchMiniProgram() {
        if (wxApi == null || miniProgramReq == null) {
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil2.getInstance().show(R.string.wx_not_step_installed);
            ReportUtils.reportClickEvent(" Health_sportsman_WeChat_synchroresult", new String[]{BaseApplication.getInstance().getString(R.string.wx_not_step_installed)});
            return;
        }

        // 判断API是否支持
        if (wxApi.getWXAppSupportAPI() < 620823808) {
            ToastUtil2.getInstance().show(R.string.wx_not_step_low_api);
            ReportUtils.reportClickEvent(" Health_sportsman_WeChat_synchroresult", new String[]{BaseApplication.getInstance().getString(R.string.wx_not_step_low_api)});
            return;
        }
        // The path is rebuilt on every launch so the parameters reflect the data at that moment.
        miniProgramReq.path = "pages/runData2/index/index?data=" + WxMiniProgramBean.getWxMiniProgramParam();// 拉起小程序页面传的数据
        wxApi.sendReq(miniProgramReq);

        // 打开小程序后发送事件
        EventBusUtil.post(new StepWXSuccessEvent(HuaWeiAccreditEnum.WX_STEP.getValue(), 13));
    }

    public int getMiniProgramType() {
        if (AppConfig2.isDebugBuild()) {
            return 2;// 开发版
        } else {
            return 0;// 正式版
        }
    }

}
