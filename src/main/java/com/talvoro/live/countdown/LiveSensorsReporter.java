/*
 * Sends Sensors analytics events through SensorsTracker.getInstance().track. Each public method
 * returns early when props is null. Otherwise it copies the five tuple fields into a fresh
 * SensorsPropertiesBuilder under fixed keys: first is author_id, second live_id, third live_name,
 * fourth author_name and fifth source_entry, and null fields are skipped. It then adds properties
 * specific to the event before tracking. Live status arrives either as a "STATUS_*" string or as
 * an int code, and two private helpers turn both into the same Chinese labels. Exceptions are
 * caught and printed, so tracking failures never reach callers.
 */
package com.talvoro.live.countdown;

import android.text.TextUtils;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.talvoro.live.bean.StringTupleBean;

/**
 * 神策上报工具类
 */
public class LiveSensorsReporter {

    /**
     * 直播状态
     */
    public static void trackLiveStatus(String sensorsEventName, StringTupleBean props, String liveStatus) {

        // Without the tuple there are no base properties, so no event is sent at all.
        if (props == null) {
            return;
        }
        try {
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();

            // Null checks keep absent fields out of the payload rather than sending them as null.
            if (props.getFirst() != null) {
                sensorsPropertiesBuilder.putString("author_id", props.getFirst());
            }
            if (props.getSecond() != null) {
                sensorsPropertiesBuilder.putString("live_id", props.getSecond());
            }
            if (props.getThird() != null) {
                sensorsPropertiesBuilder.putString("live_name", props.getThird());
            }
            if (props.getFourth() != null) {
                sensorsPropertiesBuilder.putString("author_name", props.getFourth());
            }
            if (props.getFifth() != null) {
                sensorsPropertiesBuilder.putString("source_entry", props.getFifth());
            }

            if (liveStatus != null) {
                // A string not handled by liveStatusLabel still adds live_status, with an empty
                // label.
                sensorsPropertiesBuilder.putString("live_status", liveStatusLabel(liveStatus));
            }
            SensorsTracker.getInstance().track(sensorsEventName, sensorsPropertiesBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param status 1 预告，2 直播中，3 暂停，4 结束，5 回放
     */
    public static void trackLiveStatusCode(String sensorsEventName, StringTupleBean props, int status) {
        if (props == null) {
            return;
        }
        try {
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();

            if (props.getFirst() != null) {
                sensorsPropertiesBuilder.putString("author_id", props.getFirst());
            }
            if (props.getSecond() != null) {
                sensorsPropertiesBuilder.putString("live_id", props.getSecond());
            }
            if (props.getThird() != null) {
                sensorsPropertiesBuilder.putString("live_name", props.getThird());
            }
            if (props.getFourth() != null) {
                sensorsPropertiesBuilder.putString("author_name", props.getFourth());
            }
            if (props.getFifth() != null) {
                sensorsPropertiesBuilder.putString("source_entry", props.getFifth());
            }

            // Zero or negative codes leave out live_status. Codes above 5 are mapped to an empty
            // label but are still sent.
            if (status > 0) {
                sensorsPropertiesBuilder.putString("live_status", liveStatusLabelFromCode(status));
            }
            SensorsTracker.getInstance().track(sensorsEventName, sensorsPropertiesBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param liveTime 毫秒，上报时换算为秒
     */
    public static void trackLiveDuration(String sensorsEventName, StringTupleBean props, String liveStatus, long liveTime) {
        if (props == null) {
            return;
        }

        try {
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();

            if (props.getFirst() != null) {
                sensorsPropertiesBuilder.putString("author_id", props.getFirst());
            }
            if (props.getSecond() != null) {
                sensorsPropertiesBuilder.putString("live_id", props.getSecond());
            }
            if (props.getThird() != null) {
                sensorsPropertiesBuilder.putString("live_name", props.getThird());
            }
            if (props.getFourth() != null) {
                sensorsPropertiesBuilder.putString("author_name", props.getFourth());
            }
            if (props.getFifth() != null) {
                sensorsPropertiesBuilder.putString("source_entry", props.getFifth());
            }

            if (liveStatus != null) {
                sensorsPropertiesBuilder.putString("live_status", liveStatusLabel(liveStatus));
            }
            // Integer division truncates, so 1999 ms is reported as "1" and 999 ms as "0". The
            // value is sent as a string.
            sensorsPropertiesBuilder.putString("live_time_duration", String.valueOf(liveTime / 1000));
            SensorsTracker.getInstance().track(sensorsEventName, sensorsPropertiesBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策： 红包结果
     *
     * @param redPacketTime 大于0为待开抢，否则为已开抢
     * @param result        1为抢到，其他正数为未抢到
     */
    public static void trackRedPacket(String sensorsEventName, StringTupleBean props, String liveStatus, String redPacketTypeId, int redPacketTime, int result, String redPacketType, String buttonName) {
        if (props == null) {
            return;
        }
        try {
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();

            if (props.getFirst() != null) {
                sensorsPropertiesBuilder.putString("author_id", props.getFirst());
            }
            if (props.getSecond() != null) {
                sensorsPropertiesBuilder.putString("live_id", props.getSecond());
            }
            if (props.getThird() != null) {
                sensorsPropertiesBuilder.putString("live_name", props.getThird());
            }
            if (props.getFourth() != null) {
                sensorsPropertiesBuilder.putString("author_name", props.getFourth());
            }
            if (props.getFifth() != null) {
                sensorsPropertiesBuilder.putString("source_entry", props.getFifth());
            }

            if (liveStatus != null) {
                sensorsPropertiesBuilder.putString("live_status", liveStatusLabel(liveStatus));
            }
            if (redPacketTypeId != null) {
                sensorsPropertiesBuilder.putString("red_packet_id", redPacketTypeId);
            }
            // Any positive time counts as "待开抢"; zero or a negative value counts as "已开抢".
            if (redPacketTime > 0) {
                sensorsPropertiesBuilder.putString("red_packet_status", "待开抢");
            } else {
                sensorsPropertiesBuilder.putString("red_packet_status", "已开抢");
            }
            // The raw time is always sent as an int, whatever the status branch.
            sensorsPropertiesBuilder.putInt("red_packet_time", redPacketTime);
            // Zero or negative results omit rush_results. A value of 1 maps to "抢到", and any other
            // positive value, e.g. 2, maps to "未抢到".
            if (result > 0) {
                sensorsPropertiesBuilder.putString("rush_results", result == 1 ? "抢到" : "未抢到");
            }
            // Unlike the other optional values, redPacketType is put without a null check.
            sensorsPropertiesBuilder.putString("red_packet_type", redPacketType);
            // Only a non-empty button name is sent; null and "" are both skipped.
            if (!TextUtils.isEmpty(buttonName)) {
                sensorsPropertiesBuilder.putString("button_name", buttonName);
            }
            SensorsTracker.getInstance().track(sensorsEventName, sensorsPropertiesBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 神策： 商品点击
     *
     * @param location 1为人工浮窗，其他正数为购物车
     */
    public static void trackProductClick(String sensorsEventName, StringTupleBean props, String liveStatus, String productGroupId, int location) {
        if (props == null) {
            return;
        }
        try {
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();

            if (props.getFirst() != null) {
                sensorsPropertiesBuilder.putString("author_id", props.getFirst());
            }
            if (props.getSecond() != null) {
                sensorsPropertiesBuilder.putString("live_id", props.getSecond());
            }
            if (props.getThird() != null) {
                sensorsPropertiesBuilder.putString("live_name", props.getThird());
            }
            if (props.getFourth() != null) {
                sensorsPropertiesBuilder.putString("author_name", props.getFourth());
            }
            if (props.getFifth() != null) {
                sensorsPropertiesBuilder.putString("source_entry", props.getFifth());
            }

            if (liveStatus != null) {
                sensorsPropertiesBuilder.putString("live_status", liveStatusLabel(liveStatus));
            }
            if (productGroupId != null) {
                // The product group id is sent under the key product_name.
                sensorsPropertiesBuilder.putString("product_name", productGroupId);
            }
            // 1 maps to "人工浮窗"; any other positive value maps to "购物车"; zero or negative omits the
            // key.
            if (location > 0) {
                sensorsPropertiesBuilder.putString("product_location", location == 1 ? "人工浮窗" : "购物车");
            }

            SensorsTracker.getInstance().track(sensorsEventName, sensorsPropertiesBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策：分享点击
     *
     * @param shareType 1为海报，其他正数为链接
     * @param location  0为微信，1为朋友圈
     */
    public static void trackShare(String sensorsEventName, StringTupleBean props, String liveStatus, int shareType, int location) {
        if (props == null) {
            return;
        }
        try {
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();

            if (props.getFirst() != null) {
                sensorsPropertiesBuilder.putString("author_id", props.getFirst());
            }
            if (props.getSecond() != null) {
                sensorsPropertiesBuilder.putString("live_id", props.getSecond());
            }
            if (props.getThird() != null) {
                sensorsPropertiesBuilder.putString("live_name", props.getThird());
            }
            if (props.getFourth() != null) {
                sensorsPropertiesBuilder.putString("author_name", props.getFourth());
            }
            if (props.getFifth() != null) {
                sensorsPropertiesBuilder.putString("source_entry", props.getFifth());
            }

            if (liveStatus != null) {
                sensorsPropertiesBuilder.putString("live_status", liveStatusLabel(liveStatus));
            }
            // 1 maps to "海报"; any other positive value maps to "链接"; zero or negative omits
            // share_type.
            if (shareType > 0) {
                sensorsPropertiesBuilder.putString("share_type", shareType == 1 ? "海报" : "链接");
            }
            // Only 0 and 1 produce share_source; any other value sends no share_source property.
            if (location == 0) {
                sensorsPropertiesBuilder.putString("share_source", "微信");
            } else if (location == 1) {
                sensorsPropertiesBuilder.putString("share_source", "朋友圈");
            }

            SensorsTracker.getInstance().track(sensorsEventName, sensorsPropertiesBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论
     *
     * @param status 1为通过，其他为拒绝
     */
    public static void trackComment(String sensorsEventName, StringTupleBean props, String liveStatus,
                                    String commentContent, int status) {
        if (props == null) {
            return;
        }

        try {
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();

            if (props.getFirst() != null) {
                sensorsPropertiesBuilder.putString("author_id", props.getFirst());
            }
            if (props.getSecond() != null) {
                sensorsPropertiesBuilder.putString("live_id", props.getSecond());
            }
            if (props.getThird() != null) {
                sensorsPropertiesBuilder.putString("live_name", props.getThird());
            }
            if (props.getFourth() != null) {
                sensorsPropertiesBuilder.putString("author_name", props.getFourth());
            }
            if (props.getFifth() != null) {
                sensorsPropertiesBuilder.putString("source_entry", props.getFifth());
            }

            if (liveStatus != null) {
                sensorsPropertiesBuilder.putString("live_status", liveStatusLabel(liveStatus));
            }
            if (commentContent != null) {
                sensorsPropertiesBuilder.putString("comment_content", commentContent);
            }
            // Always sent: only 1 reads "通过", and every other value, including 0 and negatives,
            // reads "拒绝".
            sensorsPropertiesBuilder.putString("comment_status", status == 1 ? "通过" : "拒绝");

            SensorsTracker.getInstance().track(sensorsEventName, sensorsPropertiesBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A switch on a String throws on null, so every caller checks liveStatus for null first. An
     * unmatched status returns an empty string.
     */
    private static String liveStatusLabel(String status) {
        String result = "";
        switch (status) {
            case "STATUS_PREVIEW":
                result = "预告";
                break;
            case "STATUS_LIVING":
                result = "直播中";
                break;
            case "STATUS_OVER":
                result = "结束";
                break;
            case "STATUS_REPLAY":
                result = "回放";
                break;
            case "STATUS_PAUSE":
                result = "暂停";
                break;
        }
        return result;
    }

    /**
     * Gives the same labels as liveStatusLabel but by code: 1 preview, 2 living, 3 pause, 4 over,
     * 5 replay. Any other code returns an empty string.
     */
    private static String liveStatusLabelFromCode(int status) {
        String result = "";
        switch (status) {
            case 1:
                result = "预告";
                break;
            case 2:
                result = "直播中";
                break;
            case 3:
                result = "暂停";
                break;
            case 4:
                result = "结束";
                break;
            case 5:
                result = "回放";
                break;
        }
        return result;
    }
}
