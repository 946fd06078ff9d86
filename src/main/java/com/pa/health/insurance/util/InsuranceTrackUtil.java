/*
 * Wraps analytics calls for the insurance module. trackEvent forwards any event name and property
 * set straight to SensorsTracker. trackInsuranceListPage reports an insurance-list element click
 * through ReportUtils, with fixed strings after the page title for the remaining arguments.
 */
package com.pa.health.insurance.util;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.cylevo.util.ReportUtils;

public class InsuranceTrackUtil {
    /**
     * 保险埋点
     *
     * @param eventName
     * @param properties
     */
    public static void trackEvent(String eventName, SensorsPropertiesBuilder properties) {
        SensorsTracker.getInstance().track(eventName, properties);
    }

    /**
     * 保险列表页面元素点击（页面：保险列表页，业务：个险，模块：新保）
     *
     * @param elementName
     * @param position
     * @param module
     * @param pageTitle
     */
    public static void trackInsuranceListPage(String elementName, String position, String module, String pageTitle) {
        ReportUtils.reportElementClick(elementName, position, module,
                pageTitle, "\u4fdd\u9669\u5217\u8868\u9875",  "\u4e2a\u9669", "\u65b0\u4fdd");
    }
}
