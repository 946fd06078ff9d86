/*
 * Declares the contract for keeping ambassador login parameters and reading back ambassador info,
 * login state and the saved parameters, all as JSONObject.
 */
package com.pa.health.lib.component.ambassador;

import com.pa.health.lib.component.BaseProvider;

import org.json.JSONObject;

public interface AmbassadorLogInUtilsProvider extends BaseProvider {

    /**
     * 保存登录参数
     */
    void setLoginParams(JSONObject jsonObject);

    /**
     * 获取大使相关信息
     *
     * @return 封装的大使相关信息
     */
    JSONObject getAmbassadorInfo();

    /**
     * 获取登陆状态
     */
    JSONObject getLoginState();

    /**
     * 获取登陆参数
     */
    JSONObject getLoginParams();
}
