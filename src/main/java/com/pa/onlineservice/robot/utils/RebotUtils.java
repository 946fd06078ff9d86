/*
 * Reports a click statistics event, passing the id twice to the tracker and putting params under
 * "content" only when it is non-empty; otherwise the map sent is empty.
 */
package com.pa.onlineservice.robot.utils;

import android.text.TextUtils;

import com.pa.health.lib.statistics.StatisticsInitializer;

import java.util.HashMap;
import java.util.Map;

public class RebotUtils {

    /***
     * 机器人埋点方法
     */
    public static void robotParamsEvent(String id,String params){

        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(params)){
            map.put("content", params);
        }
        StatisticsInitializer.trackClickWithParams(id,id,map);
    }
}
