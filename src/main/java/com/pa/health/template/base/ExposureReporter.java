/*
 * Turns a scroll-exposure callback into analytics reports for the visible floors of a page. For
 * each outer floor from the first to the last visible position, it gathers event beans into one
 * JSON array, each wrapped in an object under the key "event", and it gathers sensors strings into
 * a list. On the first or last floor, an inner floor list is narrowed to the visible child range
 * when the callback gives one. A floor of type 8 contributes only the rewritten feedback event
 * built by buildFeedbackEvent. After the scan, one ElementView call carries the whole array with
 * the page name, and each sensors string is tracked separately.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.template.bean.FloorFeedback;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.view.TemplateExposureRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExposureReporter implements TemplateExposureRecyclerView.OnExposureItemListener {
    private static final String TAG = "l";

    /**
     * Held by reference and read on every callback; the outer positions from the exposure callback
     * index into it directly.
     */
    private List<FloorModule> floorModules;

    /**
     * Sent as currentPage on every ElementView report.
     */
    private String pageName;

    /**
     * Used only to read the feedback text resource; when it is null the feedback content keeps
     * whatever getEvent supplied.
     */
    private Context context;


    public ExposureReporter(Context context, List<FloorModule> floorModules,String pageName) {
        this.context = context;
        this.floorModules = floorModules;
        this.pageName = pageName;
    }

    @Override
    public void onExposureItem(int firstPos, int firstItem, int firstItemSub, int endPos, int endItem, int endItemSub, String exposureMsg) {
        try {
            // The whole exposure is dropped when either end lies past the list, rather than
            // reporting part of the range.
            if (ListUtil.isEmpty(floorModules) || floorModules.size() <= firstPos || floorModules.size() <= endPos) {
                return;
            }
            JSONArray contents = new JSONArray();
            List<String> sensorsList = new ArrayList<>();
            // Both ends of the outer range are inclusive.
            for (int p = firstPos; p <= endPos; ++p) {
                FloorModule floorModule = floorModules.get(p);
                if (floorModule != null) {
                    BaseFloorData baseFloorData = floorModule.getData();
                    if (baseFloorData != null) {
                        // Feedback floors skip the sensors string and the inner list, and they add
                        // nothing when buildFeedbackEvent returns null.
                        if (floorModule.getFloorType() == 8) {
                            //处理特殊模板-意见反馈
                            BaseFloorData.EventBean eventBean = buildFeedbackEvent(baseFloorData, floorModule);
                            if (eventBean != null) {
                                LogUtil.debug(TAG, "处理特殊模板，意见反馈");
                                LogUtil.debug(TAG, "意见反馈模板 event : " + eventBean.toString());
                                JSONObject jo = new JSONObject();
                                jo.put("event", eventBean);
                                contents.add(jo);
                            }
                        } else {
                            BaseFloorData.EventBean eventBean = baseFloorData.getEvent();
                            if (eventBean != null) {
                                LogUtil.debug(TAG, "楼层中有模板 event : " + eventBean.toString());
                                JSONObject jo = new JSONObject();
                                jo.put("event", eventBean);
                                contents.add(jo);
                            }

                            String sensorsStr = baseFloorData.getSensors();
                            if (!TextUtils.isEmpty(sensorsStr)) {
                                sensorsList.add(sensorsStr);
                            }

                            if (!ListUtil.isEmpty(baseFloorData.getFloorList())) {
                                // By default the range covers the whole inner list; the checks
                                // below narrow it on an edge floor, and a -1 means the callback
                                // gave no child range for that end.
                                int start = 0;
                                int end = baseFloorData.getFloorList().size();

                                // The child range includes firstItemSub: firstItem 2 and
                                // firstItemSub 4 give start 2 and end 5, so children 2, 3 and 4
                                // are read. Because this is an else-if, only the first range
                                // applies when the first and last floor are the same.
                                if (-1 != firstItem && -1 != firstItemSub && p == firstPos) {//第一个item不完全展示出来了
                                    start = firstItem;
                                    end = firstItemSub + 1;
                                } else if (-1 != endItem && -1 != endItemSub && p == endPos) {//最后一个item也有不完全展示出来的情况
                                    start = endItem;
                                    end = endItemSub + 1;
                                }

                                // The whole inner list is skipped when the range does not fit, for
                                // example a list of 4 children with end 5.
                                if (baseFloorData.getFloorList().size() > start && baseFloorData.getFloorList().size() >= end) {
                                    LogUtil.debug(TAG, "start : " + start + " : end : " + end);
                                    for (int i = start; i < end; ++i) {
                                        FloorModule fm = baseFloorData.getFloorList().get(i);
                                        if (fm != null) {
                                            BaseFloorData data = fm.getData();
                                            if (data != null) {
                                                eventBean = data.getEvent();
                                                if (eventBean != null) {
                                                    LogUtil.debug(TAG, "小模板 event : " + eventBean.toString());
                                                    JSONObject jo = new JSONObject();
                                                    jo.put("event", eventBean);
                                                    contents.add(jo);
                                                }

                                                // Children of type 10001 still report their event
                                                // but not their sensors string.
                                                if (10001 != fm.getFloorType()) {
                                                    sensorsStr = data.getSensors();
                                                    if (!TextUtils.isEmpty(sensorsStr)) {
                                                        sensorsList.add(sensorsStr);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // No ElementView call is made when no event was collected.
            if (contents.size() > 0) {
                HashMap<String, String> attrs = new HashMap<>();
                attrs.put("eventType", "ElementView");
                attrs.put("currentPage", pageName);
                attrs.put("content", contents.toJSONString());
                StatisticsInitializer.trackClickWithParams("ElementView", "ElementView", attrs);
            }

            // Each sensors string is sent in its own call, in collection order, whether or not any
            // event was sent.
            for (String sensor : sensorsList) {
                SensorsTracker.getInstance().trackWithProps("exposure_id", "eventId", sensor);
            }

            LogUtil.debug(TAG, "曝光Item为：First大模板：" + firstPos + " (First小模板：" + firstItem + " : " + firstItemSub + ")" +
                    "Last大模板:" + endPos + " (Last小模板：" + endItem + " : " + endItemSub + ") : 方向 ： " + exposureMsg);

        } catch (Exception e) {
            // Any exception stops the rest of the report and is only printed.
            e.printStackTrace();
        }
    }

    //处理特殊模板of意见反馈
    private BaseFloorData.EventBean buildFeedbackEvent(BaseFloorData baseFloorData, FloorModule floorModule) {
        // Sets fixed values on the bean that getEvent returns and returns that bean. The values
        // are position 0,0, floor "1000", event id and label "Bottom_FeedBack", and the feedback
        // string resource as content. Returns null when either argument is null, when the data is
        // not a FloorFeedback, when the type is not 8, or when there is no event.
        if (baseFloorData != null && floorModule != null) {
            BaseFloorData.EventBean eventBean = null;
            if (baseFloorData instanceof FloorFeedback && floorModule.getFloorType() == 8) {
                eventBean = ((FloorFeedback) baseFloorData).getEvent();
                if (null != eventBean) {
                    //进行特殊处理
                    eventBean.setXAxisPos(String.valueOf(0));
                    eventBean.setYAxisPos(String.valueOf(0));
                    eventBean.setFloor("1000");
                    eventBean.setEventId("Bottom_FeedBack");
                    eventBean.setLabel("Bottom_FeedBack");
                    // Content is left as supplied when there is no context or no resources.
                    if (null != context && null != context.getResources()) {
                        eventBean.setContent(context.getResources().getString(R.string.template_feedback));
                    }
                }
            }
            return eventBean;
        } else {
            return null;
        }
    }
}
