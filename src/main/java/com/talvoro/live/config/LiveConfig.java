/*
 * Holds the live module's app id and secret pairs, three test API base URLs, the production API
 * URL and the test and production danmu service URLs. Every field is public, static and not final,
 * so any code can reassign a value at runtime and later readers will see the change.
 */
package com.talvoro.live.config;

public class LiveConfig {
    public static  String openAppId = "YOUR_OPEN_APP_ID";
    public static  String openAppSecret = "YOUR_OPEN_APP_SECRET";

    public static  String onlineAppId = "YOUR_ONLINE_APP_ID";
    public static  String onlineAppSecret = "YOUR_ONLINE_APP_SECRET";

    public static  String testaUrl = "http://open.api.testa.outer.livecloud.example";
    public static  String testbUrl = "http://open.api.testb.outer.livecloud.example";
    public static  String testcUrl = "http://open.api.testc.outer.livecloud.example";
    public static  String apiUrl = "https://open.api.livecloud.example/live";

    // 弹幕服务
    public static  String danmuTestUrl = "http://open-danmu.api.outer.livecloud.example";
    public static  String danmuUrl = "https://open-danmu.api.livecloud.example";


}
