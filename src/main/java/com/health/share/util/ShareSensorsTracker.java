/*
 * Sends share-related analytics events through the SensorsTracker singleton. Each track method
 * fills a SensorsPropertiesBuilder with the given page values plus fixed labels, then hands it to
 * trackEvent with a fixed event name, except trackNoticeBarClick, which takes its event name from
 * the caller.
 */
package com.health.share.util;

import android.text.TextUtils;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;

/**
 * 神策统计帮助类
 */
public class ShareSensorsTracker {

    /**
     * Reports a popup exposure as popupwindow_show, fixing the business, module and type labels so
     * only the page and popup names vary.
     */
    public static void trackPopupShow(String pageName, String popUpName, String pageTitle){
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("page_name", pageName);
        builder.putString("popupwindow_name",popUpName);
        builder.putString("page_title", pageTitle);
        builder.putString("popupwindow_business","个险");
        builder.putString("popupwindow_function_module","活动");
        builder.putString("popupwindow_type","活动弹窗");
        trackEvent("popupwindow_show", builder);
    }

    /**
     * 保单列表通知栏的曝光和点击
     * @param type 事件名
     * @param page_url 页面地址
     * @param page_name 页面名称
     */
    public static void trackNoticeBarClick(String type,String page_url,String page_name){
        // One builder serves both exposure and click because the caller picks the event name; the
        // notice bar name and page title are fixed.
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("notice_bar_name","分享通知栏");
        builder.putString("page_title", "保单列表页");
        builder.putString("page_url", page_url);
        builder.putString("page_name", page_name);
        trackEvent(type,builder);
    }

    /**
     * 分享成功弹窗点击
     */
    public static void trackShareSuccessPopupClick(String element_name,String page_title,String page_name,String page_url ){
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("element_name",element_name);
        builder.putString("element_module","分享成功弹窗");
        builder.putString("page_title", page_title);
        builder.putString("page_name", page_name);
        builder.putString("page_url", page_url);
        builder.putString("page_business","个险");
        builder.putString("page_function_module","活动");
        trackEvent("app_element_click", builder);
    }

    /**
     * 分享点击
     * @param shareTypeName 分享类型
     * @param pageTitle 页面标题
     * @param pageName 页面名称
     */
    public static void trackShareClick(String shareTypeName,String pageTitle, String pageName, String pageUrl, String share_source){
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("share_type",shareTypeName);
        builder.putString("page_title", pageTitle);
        builder.putString("page_name", pageName);
        builder.putString("page_url", pageUrl);
        // share_source is sent only when non-empty, so events without a source carry no such key.
        if(!TextUtils.isEmpty(share_source)){
            builder.putString("share_source", share_source);
        }
        trackEvent("share_click", builder);
    }

    /**
     * Every track method ends here; other code can call it directly to send any event with its own
     * properties.
     */
    public static void trackEvent(String eventId, SensorsPropertiesBuilder sensorsPropertiesBuilder) {
        SensorsTracker.getInstance().track(eventId, sensorsPropertiesBuilder);
    }
}
