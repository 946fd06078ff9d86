/*
 * Sends the renewal-flow analytics events. Each method hands the caller's SensorsPropertiesBuilder
 * to the SensorsTracker singleton under a fixed event name. The three xubao methods first add a
 * fixed current_business value to it, and the reading-tab method also adds a fixed pop_type.
 */
package com.pa.health.insurance.util;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;

public class RenewalEventTracker {
    /**
     * 进入续保险种页面埋点
     *
     * @param properties 埋点参数
     */
    public static void trackEnterRenewal(SensorsPropertiesBuilder properties) {
        SensorsTracker.getInstance().track("enter_renewal_insurance", properties);
    }

    public static void trackDuePaymentReminder(SensorsPropertiesBuilder properties) {
        SensorsTracker.getInstance().track("due_payment_reminder", properties);
    }

    public static void trackChooseGuaranteeProduct(SensorsPropertiesBuilder properties) {
        SensorsTracker.getInstance().track("choose_guarantee_product", properties);
    }

    /**
     * 进入续保自动扣款开启
     *
     * @param properties 埋点参数
     */
    public static void trackXubaoEnterAutoPay(SensorsPropertiesBuilder properties) {
        // This writes into the caller's builder, so properties must not be null. The added
        // current_business key stays on that object and goes out with any later event the builder
        // is reused for.
        properties.putString("current_business", "\u7eed\u4fdd");
        SensorsTracker.getInstance().track("xubao_enter_auto_pay", properties);
    }

    /**
     * 开启自动扣款结果
     *
     * @param properties 埋点参数
     */
    public static void trackXubaoOpenAutoPayResult(SensorsPropertiesBuilder properties) {
        properties.putString("current_business", "\u7eed\u4fdd");
        SensorsTracker.getInstance().track("xubao_open_auto_pay_result", properties);
    }

    public static void trackXubaoClickReadingTab(SensorsPropertiesBuilder properties) {
        properties.putString("current_business", "\u7eed\u4fdd");
        // pop_type is fixed here, so every reading-tab event from this method carries the same
        // value, and callers cannot vary it through this method.
        properties.putString("pop_type", "\u4eba\u4e3a\u70b9\u51fb");
        SensorsTracker.getInstance().track("xubao_click_reading_tab", properties);
    }

    /**
     * 通用元素点击事件
     *
     * @param properties 埋点参数
     */
    public static void trackAppElementClick(SensorsPropertiesBuilder properties) {
        // Shares the app_element_click event with InsuranceEventTracker.trackElementClick but adds
        // no keys, so the caller must fill in the element and page fields itself.
        SensorsTracker.getInstance().track("app_element_click", properties);
    }

    /**
     * 点击自动续保
     *
     * @param properties 埋点参数
     */
    public static void trackAutoRenewalClick(SensorsPropertiesBuilder properties) {
        SensorsTracker.getInstance().track("auto_renewal_click", properties);
    }

}
