/*
 * Routed entry activity for login and registration. It records a page view, receives its launch
 * options as intent extras and packages them into the bundle returned by buildFragmentArguments,
 * together with the device token and fixed flags.
 */
package com.pa.health.login;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.lib.statistics.StatisticsInitializer;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/loginGroup/login", name = "登录，注册")
public class LoginActivity extends BaseLoginActivity {
    @Autowired(name = "intent_enter_arouter", desc = "调用登录的ARouter")
    protected String arouterPath = null;

    @Autowired(name = "intent_key_start_type_id", desc = "用于标记是从哪个入口请求进来的")
    protected int startTypeId = -1;

    @Autowired(name = "intent_name_login_extend_param", desc = "login登录接口需要的扩展参数")
    protected String loginExtendParam = null;

    @Autowired(name = "intent_name_flag", desc = "0：默认登录界面；1：进入app弹出登录，无论推送或者是直接进入; 2:手势验证忘记密码；3:手势验证，其他方式登录；4:短信验证")
    protected int loginFlag = 0;

    @Autowired(name = "fromAccount", desc = "0：多账户；其他：正常进入")
    protected int accountType = 1;

    @Autowired(name = "intent_name_source_phone", desc = "活动记录上下级用到的分享人手机号,不需要则传双引号")
    protected String sourcePhone = "";

    @Autowired(name = "intent_name_share_channel", desc = "活动记录上下级用到的活动渠道号,不需要则传双引号")
    protected String shareChannel = "";

    @Override
    void initContentView() {
        // Sends one Login_page event with eventType=view each time the base class calls this
        // method.
        Map<String, String> params = new HashMap<>();
        params.put("eventType", "view");
        StatisticsInitializer.trackClickWithParams(
                "Login_page", "Login_page", params);
    }

    @Override
    protected Bundle buildFragmentArguments() {
        // Re-reads five extras straight from the bundle, overwriting the injected values, while
        // arouterPath and accountType keep what injection set. A missing string key yields null
        // here, so sourcePhone can end up null instead of its empty default.
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            startTypeId = intentExtras.getInt("intent_key_start_type_id", -1);
            loginExtendParam = intentExtras.getString("intent_name_login_extend_param");
            sourcePhone = intentExtras.getString("intent_name_source_phone");
            shareChannel = intentExtras.getString("intent_name_share_channel");
            loginFlag = intentExtras.getInt("intent_name_flag", 0);
        }

        Bundle bundle = new Bundle();
        bundle.putString("intent_enter_arouter", arouterPath);
        bundle.putInt("intent_key_start_type_id", startTypeId);
        bundle.putString("intent_name_login_extend_param", loginExtendParam);
        bundle.putInt("intent_name_flag", loginFlag);
        bundle.putInt("fromAccount", accountType);
        bundle.putString("intent_name_source_phone", sourcePhone);
        bundle.putString("intent_name_share_channel", shareChannel);
        // Besides the launch options, the bundle carries deviceToken under intent_name_block_box,
        // isLogin fixed to true and animateFragmentSwitch as fastLoginEnable.
        bundle.putString("intent_name_block_box", deviceToken);
        bundle.putBoolean("isLogin", true);
        bundle.putBoolean("fastLoginEnable", animateFragmentSwitch);
        return bundle;
    }
}
