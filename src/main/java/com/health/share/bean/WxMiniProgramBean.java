/*
 * Builds the WeChat mini program parameter: a fresh instance captures app name, user id, version
 * name, version code and step count, fastjson turns it into JSON, and the text is encrypted.
 */
package com.health.share.bean;

import com.alibaba.fastjson.JSON;
import com.calviro.storage.encrypt.CryptoUtil;
import com.health.sp.AppPrefs;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;

import java.io.Serializable;

/**
 * 函数名称：WxMiniProgramBean<br>
 * 功能：小程序参数 bean 对象<br>
 *
 */

public class WxMiniProgramBean implements Serializable {
    /**
     * APP的名称
     */
    public String appName = "TalvoRo";
    /**
     * 用户 ID
     */
    public String userId = AppPrefs.getCurrentUid();

    /**
     * APP的版本号名称
     */
    public String appVersionName = DensityUtil2.getVersionName(BaseApplication.getInstance());

    /**
     * APP的版本号编号
     */
    public int appVersionCode = DensityUtil2.getVersionCode(BaseApplication.getInstance());

    /**
     * 步数
     */
    public int appStep = AppConfig2.getStepCount();

    /**
     * Private, so getWxMiniProgramParam is the only creator and each call re-reads the current
     * values.
     */
    private WxMiniProgramBean() {
    }

    public static String getWxMiniProgramParam() {
        String miniData = JSON.toJSONString(new WxMiniProgramBean());
        try {
            // If encryption throws, the stack trace is printed and the unencrypted JSON is
            // returned.
            miniData = CryptoUtil.getInstance().encrypt(miniData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return miniData;

    }
}
