/*
 * Holds the event names and property keys for tracking, plus two static helpers. Each helper
 * builds a SensorsPropertiesBuilder of string properties and passes it, with an event name, to the
 * SensorsTracker singleton. trackElementClick sends element data together with the full page
 * context. trackPopupShow sends popup data with only the page title and page name. The key fields
 * are public, static and not final, so an assignment anywhere changes the keys that every later
 * event sends.
 */
package com.cylevo.statistics;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;

/**
 * 神策统计
 */
public class SensorsStatistics {
    //页面浏览
    public static String pageTitle = "page_title";
    /**
     * The page keys are shared by both events, so element clicks and popup shows carry the same
     * page property names.
     */
    public static String pageName = "page_name";
    public static String pageUrl = "page_url";
    public static String pageBusiness = "page_business";
    public static String pageFunctionModule = "page_function_module";

    //元素点击
    public static String appElementClick = "app_element_click";
    /**
     * These three keys hold the element data sent with the appElementClick event.
     */
    public static String elementName = "element_name";
    public static String elementPosition = "element_position";
    public static String elementModule = "element_module";

    //弹出窗显示
    public static String popupwindowShow = "popupwindow_show";
    /**
     * popupwindowShow is the event name; these four keys hold the popup's own properties.
     */
    public static String popupwindowType = "popupwindow_type";
    public static String popupwindowName = "popupwindow_name";
    public static String popupwindowBusiness = "popupwindow_business";
    public static String popupwindowFunctionModule = "popupwindow_function_module";

    /**
     * 元素点击
     *
     * @param name           元素名称
     * @param position       元素位置
     * @param module         所属模块
     * @param pageTitle      页面标题
     * @param pageName       页面名称
     * @param pageUrl        页面URL
     * @param pageBusiness   页面所属业务
     * @param pageModuleName 页面所属模块
     */
    public static void trackElementClick(String name, String position, String module, String pageTitle, String pageName,
                                         String pageUrl, String pageBusiness, String pageModuleName) {
        // The parameters pageTitle through pageUrl and pageBusiness hide the static key fields of
        // the same names, so the keys are written with the class prefix; without it, the argument
        // values would be used as keys.
        SensorsTracker.getInstance().track(appElementClick, new SensorsPropertiesBuilder()
                .putString(elementName, name)
                .putString(elementPosition, position)
                .putString(elementModule, module)
                .putString(SensorsStatistics.pageTitle, pageTitle)
                .putString(SensorsStatistics.pageName, pageName)
                .putString(SensorsStatistics.pageUrl, pageUrl)
                .putString(SensorsStatistics.pageBusiness, pageBusiness)
                .putString(SensorsStatistics.pageFunctionModule, pageModuleName)
        );
    }

    /**
     * 弹窗曝光
     */
    public static void trackPopupShow(String name, String type, String businessType, String module,
                                      String pageTitle, String pageName) {
        // Only pageTitle and pageName hide fields here, which is why only those two keys carry the
        // class prefix; businessType maps to the popupwindowBusiness key.
        SensorsTracker.getInstance().track(popupwindowShow, new SensorsPropertiesBuilder()
                .putString(popupwindowName, name)
                .putString(popupwindowType, type)
                .putString(popupwindowBusiness, businessType)
                .putString(popupwindowFunctionModule, module)
                .putString(SensorsStatistics.pageTitle, pageTitle)
                .putString(SensorsStatistics.pageName, pageName)
        );
    }
}
