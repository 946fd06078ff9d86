/*
 * Sends analytics events through ReportUtils.reportEventWithMap, always passing true as its third
 * argument. Each method builds a fresh String map, usually with a single "content" entry. Most
 * contents come from formatting a string resource with counts, an id and extra labels, so each
 * resource's placeholders must match the argument order used here. All work sits inside try/catch,
 * so a failure is printed and the event is simply not sent, and callers never see an exception.
 */
package com.talvoro.live.countdown;

import android.content.Context;
import android.text.TextUtils;

import com.cylevo.util.ReportUtils;
import com.talvoro.live.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件上报工具类
 */
public class LiveEventReporter {
    public static void reportPageEnd(Context context, String eventName, String contentStr) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("eventType", "PageView");
            map.put("content", contentStr);
            // The page name is the runtime class's simple name, or an empty string when context is
            // null; only the key differs from reportPageBegin.
            map.put("endPageName", context != null ? context.getClass().getSimpleName() : "");
            ReportUtils.reportEventWithMap(eventName, map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPageBegin(Context context, String eventName, String contentStr) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("eventType", "PageView");
            map.put("content", contentStr);
            // Same payload as reportPageEnd but under beginPageName, so begin and end events can
            // be paired by page.
            map.put("beginPageName", context != null ? context.getClass().getSimpleName() : "");
            ReportUtils.reportEventWithMap(eventName, map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件统计
     */
    public static void reportUploadDate(Context context,
                                        int timeCount, int result, String id, String eventName) {
        try {
            Map<String, String> map = new HashMap<>();
            // Context is used without a null check; a null context throws inside the try, so
            // nothing is reported. A null id is sent as an empty string.
            map.put("content", String.format(context.getResources().getString(R.string.live_upload_date),
                    timeCount, result, id == null ? "" : id));
            ReportUtils.reportEventWithMap(eventName, map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件统计，附带商品数量
     */
    public static void reportUploadDateProduct(Context context,
                                               int timeCount, int result, String id, String eventName, int productNum) {
        try {
            Map<String, String> map = new HashMap<>();
            // The resource needs a fourth placeholder for productNum after timeCount, result and
            // id.
            map.put("content", String.format(context.getResources().getString(R.string.live_upload_date_product),
                    timeCount, result, id == null ? "" : id, productNum));
            ReportUtils.reportEventWithMap(eventName, map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件统计，红包ID为空时使用不带红包ID的格式
     */
    public static void reportRedPacketUpload(Context context,
                                             String redPacketId, int timeCount, int result, String id, String eventName, String label) {
        try {
            Map<String, String> map = new HashMap<>();
            // A null or empty redPacketId selects the format without it. Otherwise redPacketId
            // becomes the first argument, shifting the others by one place, so the two resources
            // take different placeholder lists.
            if (TextUtils.isEmpty(redPacketId)) {
                map.put("content", String.format(context.getResources().getString(R.string.live_upload_date_with_red_packet),
                        timeCount, result, id == null ? "" : id, label));
            } else {
                map.put("content", String.format(context.getResources().getString(R.string.live_upload_date_with_red_packet_content),
                        redPacketId, timeCount, result, id == null ? "" : id, label));
            }
            ReportUtils.reportEventWithMap(eventName, map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享统计
     *
     * @param shareChannel 0 好友，1 朋友圈，2 复制链接
     */
    public static void reportShareSelect(Context context, int shareChannel,
                                         int timeCount, int result, String id) {
        try {
            String shareChannelName = "";
            // Channel values other than 0, 1 and 2 leave the name empty, but the event is still
            // sent.
            if (shareChannel == 0) {
                shareChannelName = context.getResources().getString(R.string.live_share_to_friend);
            } else if (shareChannel == 1) {
                shareChannelName = context.getResources().getString(R.string.live_share_to_friend_circle);
            } else if (shareChannel == 2) {
                shareChannelName = context.getResources().getString(R.string.live_share_copy_link);
            }

            Map<String, String> map = new HashMap<>();
            map.put("content", String.format(context.getResources().getString(R.string.live_upload_date_share),
                    timeCount, result, id == null ? "" : id, shareChannelName));
            // Unlike the other methods, the event name is fixed here rather than taken from the
            // caller.
            ReportUtils.reportEventWithMap("Content_Live_Share_Select", map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以下划线拼接内容上报，红包ID为空时不拼接
     */
    public static void reportContentSummary(String redPacketId, int liveTime, int liveId, String productNum, String eventName) {
        try {
            Map<String, String> map = new HashMap<>();
            // Example: liveTime 30, liveId 7, productNum "3" gives "30_7_3" with no red packet id,
            // and "rp1_30_7_3" when redPacketId is "rp1".
            if (TextUtils.isEmpty(redPacketId)) {
                map.put("content", String.format("%d_%d_%s",
                        liveTime, liveId, productNum));
            } else {
                map.put("content", String.format("%s_%d_%d_%s", redPacketId,
                        liveTime, liveId, productNum));
            }

            ReportUtils.reportEventWithMap(eventName, map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
