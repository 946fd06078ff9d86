/*
 * Wraps analytics reporting. Click events go to StatisticsInitializer.trackClick or
 * trackClickWithParams, with the event id reused as the event name unless a name is given. Element
 * clicks go to SensorsTracker as an app_element_click event carrying page and element properties.
 * The content-based methods chain down to reportEventWithNameAndContent, which builds a parameter
 * map only when the content is non-empty. reportClickEvent joins its varargs into one content
 * string and logs what it sent in debug builds.
 */
package com.cylevo.util;

import android.text.TextUtils;
import android.util.Log;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.statistics.StatisticsInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点的工具类
 */

public class ReportUtils {

    public static void reportEvent(String eventId){
        // A plain click has no parameters, and the id fills both the id and name arguments.
        StatisticsInitializer.trackClick(eventId,eventId);
    }

    public static void reportEventWithContent(String eventId, String content){
        reportEventWithNameAndContent(eventId,eventId,content);
    }

    public static void reportEventWithNameAndContent(String eventId,String name, String content){
        HashMap<String, String> map = null;
        // Null or empty content sends a null map rather than a map holding an empty value.
        if (!TextUtils.isEmpty(content)) {
            map = new HashMap<String, String>();
            map.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(eventId,name,map);
    }

    public static void reportEventWithMap(String eventId, Map<String, String> map, boolean isOmni){
        // The event id also serves as the name.
        reportEventWithNameAndMap(eventId,eventId,map,isOmni);
    }

    public static void reportEventWithNameAndMap(String eventId,String name, Map<String, String> map, boolean isOmni){
        StatisticsInitializer.trackClickWithParams(eventId,name,map);
    }


    public static void reportShowEvent(String eventId){
        HashMap<String, String> map =new HashMap<>();
        // Marks the event as a show event through the eventType key, reusing the id as the name.
        map.put("eventType", "show");
        StatisticsInitializer.trackClickWithParams(eventId,eventId,map);
    }

    public static void reportClickEvent(String eventId, String... content){
        // A null or empty id sends nothing.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        StringBuilder stringBuilder = null;
        if (content != null && content.length > 0) {
            stringBuilder = new StringBuilder();
            // Null parts are skipped and the rest are joined with "_", so ("a", null, "b") gives
            // "a_b".
            for (String c : content) {
                if (c != null) {
                    stringBuilder.append(c);
                    stringBuilder.append("_");

                }
            }
            // Removes the trailing separator left after the last appended part.
            if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == '_') {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        // The builder is null only when no varargs were passed. If every part was null, the
        // builder exists but is empty, so the event goes through reportEventWithContent with ""
        // and is sent with a null map.
        if (stringBuilder == null) {
            reportEvent(eventId);
            if(AppConfig2.isDebugBuild()){
                Log.e("ReportUtil ClickEvent","eventId=" + eventId);
            }
        } else {
            reportEventWithContent(eventId, stringBuilder.toString());
            if(AppConfig2.isDebugBuild()){
                Log.e("ReportUtil ClickEvent","eventId=" + eventId + ",content=" + stringBuilder.toString());
            }
        }
    }


    /**
     * 点击元素上报
     *
     * @param elementName             元素名称，如立即报销
     * @param element_position        元素位置，如 banner1
     * @param element_module          元素模块，如“快捷申请“
     * @param page_name               页面名称，如产品详情页
     * @param page_title              页面标题，如 "B商保-1"
     * @param page_business           页面所属业务，如 “保险”
     * @param page_function_module    页面所属功能模块，如 “求助”
     */
    public static void reportElementClick(String elementName,
                                          String element_position,
                                          String element_module,
                                          String page_name,
                                          String page_title,
                                          String page_business,
                                          String page_function_module) {
        SensorsPropertiesBuilder messageBuilder = new SensorsPropertiesBuilder();
        messageBuilder.put("element_name", elementName);
        messageBuilder.put("element_position", element_position);
        messageBuilder.put("element_module", element_module);
        messageBuilder.put("page_name", page_name);
        messageBuilder.put("page_title", page_title);
        messageBuilder.put("page_business", page_business);
        messageBuilder.put("page_function_module", page_function_module);
        if(AppConfig2.isDebugBuild()){
            Log.e("ReportUtil","eventName=app_element_click" + ",sensorsMap=" + messageBuilder.toMap());
        }
        // The event name is fixed, so calls differ only in their seven properties.
        SensorsTracker.getInstance().track("app_element_click", messageBuilder);
    }

}
