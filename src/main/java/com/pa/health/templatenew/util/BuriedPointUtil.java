/*
 * Collects the template floors' tracking helpers. The click and exposure methods wrap a named
 * event around an item's tracking JSON and pass it to logFloorInfo, which pulls out a few keys and
 * logs them. trackVisibleExposure works out which list positions are on screen and reports each
 * one. trackPageExposure sends a page-view event through SensorsTracker. The static switch gates
 * every click, exposure and log path except trackPageExposure.
 */
package com.pa.health.templatenew.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.templatenew.bean.FloorItemBaseInfoBean;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuriedPointUtil {

    /**
     * While this is true, trackClickEvent, trackExposureEvent and logFloorInfo return at once, so
     * no click or exposure is logged. trackPageExposure does not check this switch.
     */
    private static boolean buriedPointDisabled = true; // true => 关闭所有埋点日志打印;  false => 开启所有埋点日志打印

    /**
     * This uses the default click event name, which becomes the log tag.
     */
    public static void trackClick(String spm, String buryData) {
        trackClickEvent(spm,buryData,"templateClickBuriedPoint");
    }

    public static void trackClickEvent(String spm, String buryData, String event) {
        if(buriedPointDisabled)return;

        logFloorInfo(buryData, event);
    }

    /**
     * This uses the default exposure event name, which becomes the log tag.
     */
    public static void trackExposure(String spm, String buryData) {
        trackExposureEvent(spm,buryData,"templateExposureBuriedPoint");
    }

    public static void trackExposureEvent(String spm, String buryData, String event) {
        if(buriedPointDisabled)return;
        logFloorInfo(buryData, event);
    }

    /**
     * Scans positions 0 to size-1 for views that exist and have a visible rectangle, and records
     * the first and last such positions. It then reports every index in between. For example, if
     * only views 2, 3 and 4 are on screen, exposure is reported for 2, 3 and 4.
     */
    public static void trackVisibleExposure(List<? extends FloorItemBaseInfoBean> ts, RecyclerView.LayoutManager lm) {
        if(lm == null || ListUtil.isEmpty(ts)) {
            return;
        }

        Rect rect = new Rect();
        int start = -1;
        int end = -1;
        for(int i = 0; i< ts.size(); i++) {
            View view = lm.findViewByPosition(i);
            if(view != null && view.getGlobalVisibleRect(rect)) {
                if(-1 == start) {
                    start = i;
                }
                end = i;
            }
        }
        // If no view was visible, start is still -1 and nothing is reported.
        if (start < 0 || end < 0 || start > end)return;

        for(int i = start; i <= end; i++) {
            // This skips any index past the list's end.
            if(i>= ts.size())continue;
            FloorItemBaseInfoBean bean = ts.get(i);
            if(bean != null)trackExposure(bean.getSpmResponse(), bean.getBuriedPointResponse());
        }
    }

    /**
     * Sends the hys_page_view event with a fixed page title and URL. This event is sent even while
     * the switch is on.
     */
    public static void trackPageExposure() {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("page_title", "悦享保险首页");
        builder.putString("page_url", "InsuranceTabFragment");
        SensorsTracker.getInstance().track("hys_page_view", builder);
        LogUtil.e("insuranceTabExposureBuriedPoint","---保险频道页显示了---");
    }

    /**
     * Reads floor_name, resource_index, text and title from the JSON, and a missing key stays as
     * an empty string. Malformed JSON prints a stack trace and logs nothing.
     */
    public static void logFloorInfo(String buryData, String event) {

        if(buriedPointDisabled)return;

        String floor_name = "";
        String position = "";
        String text = "";
        String title = "";
        try {
            JSONObject jsonObject = new JSONObject(buryData);
            if(jsonObject.has("floor_name")) floor_name = jsonObject.optString("floor_name");
            if(jsonObject.has("resource_index")) position = jsonObject.optString("resource_index");
            if(jsonObject.has("text")) text = jsonObject.optString("text");
            if(jsonObject.has("title")) title = jsonObject.optString("title");
            LogUtil.e(event,"floor_name: " + floor_name + ",,,,,,position:" + position + ",,,,,,text: " + text + ",,,,,,title: " + title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
