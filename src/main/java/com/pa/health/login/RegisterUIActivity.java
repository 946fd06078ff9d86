/*
 * Handles the "/loginGroup/register" route as a login activity. It records a page view when the
 * content is set up and forwards its launch extras to the login fragments as arguments. ARouter
 * injects the fields under the same keys, and buildFragmentArguments then re-reads some of them
 * from the extras before packing everything into a new Bundle.
 */
package com.pa.health.login;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.lib.statistics.StatisticsInitializer;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/loginGroup/register", name = "注册")
public class RegisterUIActivity extends BaseLoginActivity {

    @Override
    void initContentView() {
        // Sends a single eventType=view parameter with the Login_page event.
        Map<String,String> map = new HashMap<>();
        map.put("eventType","view");
        StatisticsInitializer.trackClickWithParams("Login_page","Login_page",map);
    }

    @Autowired(name = "intent_enter_arouter", desc = "调用登录的ARouter")
    protected String enterArouter = null;
    @Autowired(name = "intent_key_start_type_id", desc = "用于标记是从哪个入口请求进来的")
    protected int startTypeId = -1;
    @Autowired(name = "intent_name_login_extend_param", desc = "login登录接口需要的扩展参数")
    protected String loginExtendParam = null;
    @Autowired(name = "intent_name_flag", desc = "0：默认登录界面；1：进入app弹出登录，无论推送或者是直接进入; 2:手势验证忘记密码；3:手势验证，其他方式登录；4:短信验证")
    protected int flag = 0;
    @Autowired(name = "fromAccount", desc = "0：多账户；其他：正常进入")
    protected int accountType = 1;
    @Autowired(name = "intent_name_source_phone", desc = "活动记录上下级用到的分享人手机号,不需要则传双引号")
    protected String sourcePhone = "";
    @Autowired(name = "intent_name_share_channel", desc = "活动记录上下级用到的活动渠道号,不需要则传双引号")
    protected String shareChannel = "";


    @Override
    protected Bundle buildFragmentArguments() {
        Intent data = getIntent();
        Bundle bundle = data.getExtras();
        // When extras exist, these five values are re-read and override the injected ones. A
        // missing string key then gives null instead of the empty-string default, and a missing
        // int gives -1 or 0. enterArouter and accountType keep their injected values.
        if ((bundle != null)) {
            startTypeId = bundle.getInt("intent_key_start_type_id", -1);
            loginExtendParam = bundle.getString("intent_name_login_extend_param");
            sourcePhone = bundle.getString("intent_name_source_phone");
            shareChannel = bundle.getString("intent_name_share_channel");
            flag = bundle.getInt("intent_name_flag", 0);
        }
        Bundle arguments = new Bundle();
        arguments.putString("intent_enter_arouter", enterArouter);
        arguments.putInt("intent_key_start_type_id", startTypeId);
        arguments.putString("intent_name_login_extend_param", loginExtendParam);
        arguments.putInt("intent_name_flag", flag);
        arguments.putInt("fromAccount", accountType);
        arguments.putString("intent_name_source_phone", sourcePhone);
        arguments.putString("intent_name_share_channel", shareChannel);
        // Adds values that are not read from the intent: deviceToken under the block box key,
        // isLogin set to false, and fastLoginEnable taken from animateFragmentSwitch.
        arguments.putString("intent_name_block_box", deviceToken);
        arguments.putBoolean("isLogin", false);
        arguments.putBoolean("fastLoginEnable",animateFragmentSwitch);
        return arguments;
    }
}
