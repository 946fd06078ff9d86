/*
 * Sends recall-page click, view and input events to the Sensors tracker. Each method starts from
 * the object returned by InsuranceProvider.getInsuranceInfo(), or from a new builder when that
 * object isn't a SensorsPropertiesBuilder. It then adds its own fields, fills page_url from the
 * page object's class name when the builder lacks one, and tracks the result under a fixed event
 * name. The three methods share the same guard and the same page_url rule.
 */
package com.base.widget;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.insurance.InsuranceProvider;

/**
 * 召回页的埋点
 */
public class RecallTracker {

    /**
     * 召回页点击埋点
     *
     * @param clazz        当前页面对象
     * @param page_title   页面标题
     * @param button_name  按钮名称
     */
    public static void trackRecallClick(Object clazz, String page_title, String button_name) {
        Object properties = ARouter.getInstance().navigation(InsuranceProvider.class).getInsuranceInfo();
        SensorsPropertiesBuilder builder;
        // getInsuranceInfo returns Object, so this check decides whether to extend the provider's
        // builder or start an empty one; in the first case the new keys are written into the very
        // object the provider returned.
        if (properties instanceof SensorsPropertiesBuilder) {
            builder = (SensorsPropertiesBuilder) properties;
        } else {
            builder = new SensorsPropertiesBuilder();
        }

        // An event is sent only when a page object is given and the builder already holds a UUID
        // key; otherwise the call returns without tracking anything.
        if(clazz==  null || !builder.has("UUID")){
            return;
        }

        builder.putString("page_title", page_title);
        builder.putString("button_name", button_name);
        if (!builder.has("page_url")) {
            // getCanonicalName gives the page's fully qualified class name, such as
            // com.example.MainActivity, but it returns null for anonymous or local classes.
            builder.putString("page_url", clazz.getClass().getCanonicalName());
        }

        SensorsTracker.getInstance().track("cmpl_recall_click", builder);
    }

    /**
     * 召回页浏览埋点
     *
     * @param clazz         当前页面对象
     * @param page_title    页面标题
     * @param content_name  内容名称
     */
    public static void trackRecallView(Object clazz,  String page_title, String content_name) {
        Object properties = ARouter.getInstance().navigation(InsuranceProvider.class).getInsuranceInfo();
        SensorsPropertiesBuilder builder;
        if (properties instanceof SensorsPropertiesBuilder) {
            builder = (SensorsPropertiesBuilder) properties;
        } else {
            builder = new SensorsPropertiesBuilder();
        }

        if(clazz==  null || !builder.has("UUID")){
            return;
        }
        builder.putString("page_title", page_title);
        builder.putString("content_name",content_name);
        // A page_url already supplied by the provider takes priority over the class name.
        if (!builder.has("page_url")) {
            builder.putString("page_url", clazz.getClass().getCanonicalName());
        }

        SensorsTracker.getInstance().track("cmpl_recall_view", builder);
    }

    /**
     * 召回页输入埋点
     *
     * @param clazz         当前页面对象
     * @param page_title    页面标题
     * @param input_name    输入框名称
     * @param input_value   输入框值
     */
    public static void trackRecallInput(Object clazz, String page_title, String input_name, String input_value) {
        Object properties = ARouter.getInstance().navigation(InsuranceProvider.class).getInsuranceInfo();
        SensorsPropertiesBuilder builder;
        if (properties instanceof SensorsPropertiesBuilder) {
            builder = (SensorsPropertiesBuilder) properties;
        } else {
            builder = new SensorsPropertiesBuilder();
        }

        if(clazz==  null || !builder.has("UUID")){
            return;
        }

        builder.putString("page_title", page_title);
        builder.putString("input_name", input_name);
        // The raw input value is sent as typed, alongside the input's name.
        builder.putString("input_value", input_value);
        if (!builder.has("page_url")) {
            builder.putString("page_url", clazz.getClass().getCanonicalName());
        }

        SensorsTracker.getInstance().track("cmpl_recall_input", builder);
    }
}
