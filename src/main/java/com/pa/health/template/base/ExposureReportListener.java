/*
 * Turns the visible range reported by ExposureScrollListener into a single "ElementView"
 * statistics call. For each visible top-level floor in floorModules it collects event beans into a
 * JSON array. A feedback floor contributes one rewritten event, while any other floor contributes
 * its own event plus the events of its child floors. On the first and last visible floor, the
 * child floors are narrowed to the visible child range. Any exception thrown during a pass is
 * printed and that pass reports nothing.
 */
package com.pa.health.template.base;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.template.bean.FloorFeedback;
import com.cylevo.util.LogUtil;

import java.util.HashMap;
import java.util.List;

public class ExposureReportListener implements ExposureScrollListener.ExposureListener {

    /**
     * Indexed by the adapter positions passed to onExposure; a position at or beyond its size
     * cancels the whole report.
     */
    private List<FloorModule>  floorModules;

    private Context context;
    private String currentPage = "";

    public ExposureReportListener(Context context, List<FloorModule> floorModules, String currentPage) {
        this.context = context;
        this.floorModules = floorModules;
        this.currentPage = currentPage;
    }

    /**
     * 构建意见反馈模板上报数据
     */
    private BaseFloorData.EventBean buildFeedbackEvent(int position, BaseFloorData data, FloorModule floorModule) {
        // The bean is only rewritten in place when the data is a FloorFeedback and the floor type
        // is 8: both axis positions become "0", the floor becomes "1000", and the id and label
        // become Bottom_FeedBack. In every other case, including a null event, the method returns
        // null. The position argument is never read.
        if (null == data || null == floorModule) {
            return null;
        }
        if (data instanceof FloorFeedback && floorModule.getFloorType() == 8) {
            BaseFloorData.EventBean event = ((FloorFeedback) data).getEvent();
            if (event != null) {
                event.setXAxisPos(String.valueOf(0));
                event.setYAxisPos(String.valueOf(0));
                event.setFloor("1000");
                event.setEventId("Bottom_FeedBack");
                event.setLabel("Bottom_FeedBack");
                // Without a context or resources, the event keeps whatever content it already had.
                if (null != context && null != context.getResources()) {
                    event.setContent(context.getResources().getString(R.string.template_feedback));
                }
                return event;
            }
        }
        return null;
    }

    @Override
    public void onExposure(int firstPosition, int firstItemIndex, int firstItemSubIndex,
                           int lastPosition, int lastItemIndex, int lastItemSubIndex,String scrollDirection) {
        try {
            if (null == floorModules || floorModules.size() == 0) {
                return;
            }
            // Both ends must lie inside the list, and the range is not clamped. With 5 floors and
            // lastPosition 5, nothing at all is reported.
            if (floorModules.size() <= firstPosition || floorModules.size() <= lastPosition) {
                return;
            }
            JSONArray array = new JSONArray();
            // The range is inclusive, so a first position of 2 and a last of 4 visits floors 2, 3
            // and 4.
            for (int index = firstPosition; index <= lastPosition; index++) {
                FloorModule floorModule = floorModules.get(index);
                if (null == floorModule) {
                    continue;
                }
                BaseFloorData floorData = floorModule.getData();
                if (floorData == null) {
                    continue;
                }
                // 意见反馈模板走不同事件上报逻辑
                BaseFloorData.EventBean feedbackEvent = buildFeedbackEvent(index, floorData, floorModule);
                // Feedback floors add only their rewritten event and skip the child-floor walk.
                if (feedbackEvent != null) {
                    LogUtil.d("ExposureReportItemListener", "处理特殊模板，意见反馈");
                    LogUtil.d("ExposureReportItemListener", "意见反馈模板 event : " + feedbackEvent.toString());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("event",feedbackEvent);
                    array.add(jsonObject);
                } else {
                    BaseFloorData.EventBean event = floorData.getEvent();
                    if (event != null && buildFeedbackEvent(index, floorData, floorModule) == null) {
                        LogUtil.d("ExposureReportItemListener", "楼层中有模板 event : " + event.toString());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event",event);
                        array.add(jsonObject);
                    }
                    //找到子模板遍历上报
                    List<FloorModule> childFloorList = floorData.getFloorList();
                    if (null == childFloorList || childFloorList.size() == 0) {
                        continue;
                    }
                    // By default every child floor is reported; endIndex is exclusive.
                    int endIndex = childFloorList.size();
                    int startIndex = 0;
                    // The first floor's sub-range wins. If firstPosition equals lastPosition, the
                    // last range is never applied. Example: firstItemIndex 2 and firstItemSubIndex
                    // 4 give startIndex 2 and endIndex 5, which covers children 2, 3 and 4.
                    if (-1 != firstItemIndex && -1 != firstItemSubIndex && index == firstPosition) {
                        //重新调整起始位置
                        startIndex = firstItemIndex;
                        endIndex = firstItemSubIndex + 1;
                    }else if (-1 != lastItemIndex && -1 != lastItemSubIndex && index == lastPosition){
                        startIndex = lastItemIndex;
                        endIndex = lastItemSubIndex + 1;
                    }
                    // endIndex may equal the size but not exceed it. With 3 children and endIndex
                    // 5, this floor adds no child events at all, although its own event has
                    // already been added.
                    if (childFloorList.size() <= startIndex || childFloorList.size() < endIndex) {
                        continue;
                    }
                    LogUtil.d("ExposureReportItemListener", "start : " + startIndex + " : end : " + endIndex);
                    for (int i = startIndex; i < endIndex; i++) {
                        FloorModule floorChildModule = floorData.getFloorList().get(i);
                        if (null == floorChildModule) {
                            continue;
                        }
                        BaseFloorData childFloorData = floorChildModule.getData();
                        if (null == childFloorData) {
                            continue;
                        }
                        BaseFloorData.EventBean subEvent = childFloorData.getEvent();
                        if (null == subEvent) {
                            continue;
                        }
                        LogUtil.d("ExposureReportItemListener", "小模板 event : " + subEvent.toString());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event",subEvent);
                        array.add(jsonObject);
                    }
                }
            }

            // No call is made when nothing was collected. Each array entry has the form {"event":
            // bean} and is serialized with fastjson into the "content" value.
            if (array.size() > 0) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("eventType", "ElementView");
                hashMap.put("currentPage", currentPage);
                hashMap.put("content", array.toJSONString());
                StatisticsInitializer.trackClickWithParams("ElementView", "ElementView", hashMap);
            }
            LogUtil.d("ExposureReportItemListener", "曝光Item为：First大模板：" + firstPosition
                    + " (First小模板：" + firstItemIndex + " : " + firstItemSubIndex + ")"
                    + "Last大模板:" + lastPosition
                    + " (Last小模板：" + lastItemIndex + " : " + lastItemSubIndex + ")"+
                    " : 方向 ： " + scrollDirection);
        } catch (Exception e) {
            // The exception is swallowed; events gathered before it was thrown are not sent.
            e.printStackTrace();
        }
    }
}
