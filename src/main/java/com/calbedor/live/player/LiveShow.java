/*
 * Sets the app id and sector key in AppConfig's static fields, and in the four-argument form also
 * the ApiUrls base addresses, all of which the network servants read later.
 */
package com.calbedor.live.player;

import com.cylevo.util.AppConfig2;

import app.live.servant.ApiUrls;

/**
 * 初始化一些全局的必须设置的变量。
 * */
public class LiveShow {

    /**
     * 初始化比赛的appid和sectorkey，
     * */
    public static void init(String appid,String sectorKey){

        AppConfig._APPID = appid;
        AppConfig.SECTOR_KEY = sectorKey;

    }
    /**
     * 初始化appid、sectorkey以及接口的基本地址
     * @param apiUrl 所有调用的接口的基本地址
     * @param liveApiUrl liveapi的Url
     */
    public static void init(String appid, String sectorKey, String apiUrl, String liveApiUrl) {
        AppConfig._APPID = appid;
        AppConfig.SECTOR_KEY = sectorKey;

        ApiUrls.apiBaseUrl = AppConfig2.toStandIn(apiUrl);
        ApiUrls.liveApiBaseUrl = AppConfig2.toStandIn(liveApiUrl);
    }
}
