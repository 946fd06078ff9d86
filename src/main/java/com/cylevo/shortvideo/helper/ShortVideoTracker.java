/*
 * Builds tracking payloads for the short-video and live-list screens in two styles. The page-view,
 * slide and content methods fill a string map under keys such as eventType, content and page
 * names. They pass it to track, which forwards it to StatisticsInitializer with the analysis name
 * in both of the first two arguments. The build methods instead return a SensorsPropertiesBuilder
 * from ShortVideoTrackBuilder, filled from a live entity or a TrackInfo. The follow and subscribe
 * variants reuse the top-agent and item builders and add a content_third_type string. No state is
 * kept between calls.
 */
package com.cylevo.shortvideo.helper;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.lib.R;
import com.cylevo.shortvideo.ShortVideoTrackBuilder;
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo;
import com.cylevo.shortvideo.bean.livelist.ILiveHomeData;
import com.cylevo.shortvideo.bean.livelist.LiveItemEntity;
import com.cylevo.shortvideo.bean.livelist.LiveOperationEntity;
import com.cylevo.shortvideo.bean.livelist.LiveTopAgentEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 小视频相关的统计修改
 *
 */

public class ShortVideoTracker {
  /**
   * 结束记录浏览
   *
   * @param context  上下文
   * @param analysis 表名
   * @param id       id信息
   */
  public static void trackPageViewEnd(Context context, String analysis, String id) {
    // Any exception while building or sending is printed and swallowed, so a failed page-view
    // event never reaches the caller; trackSlide and trackContentEvent have no such guard.
    try {
      Map<String, String> map = new HashMap<>();
      map.put("eventType", "PageView");
      map.put("content", id);
      // The page name is the simple class name of the given context, such as an activity class; a
      // null context gives an empty string.
      map.put("endPageName", context != null ? context.getClass().getSimpleName() : "");
      track(analysis, map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 开始记录浏览
   *
   * @param context  上下文
   * @param analysis 表名
   * @param id       id信息
   */
  public static void trackPageViewBegin(Context context, String analysis, String id) {
    try {
      Map<String, String> map = new HashMap<>();
      map.put("eventType", "PageView");
      map.put("content", id);
      // The same payload as the end event, but under beginPageName. A begin/end pair for one id
      // share eventType and content and differ only in this key.
      map.put("beginPageName", context != null ? context.getClass().getSimpleName() : "");
      track(analysis, map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 记录滑动
   *
   * @param analysis 表名
   * @param id       id信息
   */
  public static void trackSlide(String analysis, String id) {
    Map<String, String> map = new HashMap<>();
    map.put("eventType", "Slide");
    // A null or empty id leaves the content key out entirely rather than sending an empty value.
    if (!TextUtils.isEmpty(id)) {
      map.put("content", id);
    }
    track(analysis, map);
  }

  /**
   * 统计内容
   *
   * @param analysis 表名
   * @param id       id信息
   */
  public static void trackContentEvent(String analysis, String id) {
    Map<String, String> map = new HashMap<>();
    if (!TextUtils.isEmpty(id)) {
      map.put("content", id);
    }
    track(analysis, map);
  }

  /**
   * 统计内容
   *
   * @param videoId  视频ID
   * @param userId   用户ID
   * @param state    状态
   * @param analysis 表名
   */
  public static void trackContentIds(int videoId, int userId, String state, String analysis) {
    try {
      Map<String, String> map = new HashMap<>();
      // Joins the three values with underscores: video 12, user 34 and state "like" give
      // "12_34_like".
      map.put("content", String.format("%d_%d_%s", videoId, userId, state));
      track(analysis, map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 记录2个参数的记录
   *
   * @param first    第一个参数
   * @param second   第二个参数
   * @param analysis 表名
   */
  public static void trackContentPair(String first, String second, String analysis) {
    try {
      Map<String, String> map = new HashMap<>();
      // A null argument is formatted as the text "null": ("a", null) gives "a_null".
      map.put("content", String.format("%s_%s", first, second));
      track(analysis, map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 记录
   *
   * @param analysis 表名
   * @param map      参数
   */
  public static void track(String analysis, Map<String, String> map) {
    // The same analysis string fills both of the first two parameters.
    StatisticsInitializer.trackClickWithParams(analysis, analysis, map);
  }


  /**
   * 金牌经纪人Item 点击
   */
  public static SensorsPropertiesBuilder buildLiveTopAgentTrack(Context context, ILiveHomeData liveAgent) {
    // The cast throws ClassCastException for any other ILiveHomeData type, while null passes it
    // and returns the builder's data with no entity fields.
    LiveTopAgentEntity liveTopAgentEntity = (LiveTopAgentEntity) liveAgent;
    ShortVideoTrackBuilder arguments = new ShortVideoTrackBuilder(context);
    if (liveTopAgentEntity == null) {
      return arguments.getSensorsData();
    }
    // Floor name and second type come from fixed string resources, and first-time is always false
    // here.
    return arguments
        //所属楼层名称
        .withFloorName(context.getString(R.string.shortvideo_live_list))
        .withContentSecondType(context.getString(R.string.shortvideo_hot_agent))
        //url链接路由
        .withUrl(liveTopAgentEntity.getLiveRouter())
        //作者id
        .withAuthorId(String.valueOf(liveTopAgentEntity.getAgentId()))
        //作者名称
        .withAuthorName(liveTopAgentEntity.getNick())
        //是否是第一次进入APP
        .withFirstTime(Boolean.valueOf(false))
        .getSensorsData();
  }

  /**
   * Item 点击
   */
  public static SensorsPropertiesBuilder buildLiveItemTrack(Context context, ILiveHomeData liveHomeData, String floorName) {
    LiveItemEntity liveItemEntity = (LiveItemEntity) liveHomeData;
    ShortVideoTrackBuilder arguments = new ShortVideoTrackBuilder(context);
    if (liveItemEntity == null) {
      return arguments.getSensorsData();
    }
    String type = "";
    // The live status picks the second type. Status 1 gives the trailer string, 5 the playback
    // string, and 2 or 3 the shortvideo_wonderful_live string. Any other status leaves the type
    // empty.
    if (liveItemEntity.getLiveStatus() == 1) {
      type = context.getString(R.string.shortvideo_live_trailer);
    } else if (liveItemEntity.getLiveStatus() == 5) {//回放
      type = context.getString(R.string.shortvideo_live_playback);
    } else if (liveItemEntity.getLiveStatus() == 2 ||
        liveItemEntity.getLiveStatus() == 3) {
      type = context.getString(R.string.shortvideo_wonderful_live);
    }
    // The author name falls back to an empty string when the entity has no agent, while the author
    // id always comes from the entity itself.
    return arguments
        //所属楼层名称
        .withFloorName(floorName)
        .withContentSecondType(type)
        //文章ID
        .withArticleId(String.valueOf(liveItemEntity.getId()))
        //文章名称
        .withTitle(liveItemEntity.getTitle())
        //url链接路由
        .withUrl(liveItemEntity.getLiveRouter())
        //作者id
        .withAuthorId(String.valueOf(liveItemEntity.getAgentId()))
        //作者名称
        .withAuthorName(liveItemEntity.getAgent() == null ? "" : liveItemEntity.getAgent().getNick())
        //是否是第一次进入APP
        .withFirstTime(Boolean.valueOf(false))
        .getSensorsData();
  }

  /**
   * 点击 头上的 运营位置
   */
  public static SensorsPropertiesBuilder buildLiveOperationTrack(Context context, ILiveHomeData liveHomeData) {
    LiveOperationEntity liveOperation = (LiveOperationEntity) liveHomeData;
    ShortVideoTrackBuilder arguments = new ShortVideoTrackBuilder(context);
    if (liveOperation == null) {
      return arguments.getSensorsData();
    }
    // The recommend id is used as the title, and no author fields are set for an operation slot.
    return arguments
        //所属楼层名称
        .withFloorName(context.getString(R.string.shortvideo_live_list))
        .withContentSecondType(context.getString(R.string.shortvideo_ad_banner))
        .withArticleId(String.valueOf(liveOperation.getId()))
        .withTitle(liveOperation.getRecommendId())
        //url链接路由
        .withUrl(liveOperation.getRecommendUrl())
        //是否是第一次进入APP
        .withFirstTime(Boolean.valueOf(false))
        .getSensorsData();
  }


  /**
   * 关注点击
   */
  public static SensorsPropertiesBuilder buildFollowTrack(Context context, ILiveHomeData liveAgent) {
    SensorsPropertiesBuilder arguments = buildLiveTopAgentTrack(context, liveAgent);
    // Adds the follow label as content_third_type on top of the top-agent properties, even when
    // the agent was null and the rest is empty.
    arguments.putString("content_third_type", context.getString(R.string.shortvideo_follow));
    return arguments;
  }

  /**
   * 直播 预约点击
   */
  public static SensorsPropertiesBuilder buildLiveSubscribeTrack(Context context, ILiveHomeData liveHomeData, String floorName) {
    SensorsPropertiesBuilder arguments = buildLiveItemTrack(context, liveHomeData, floorName);
    // Adds the subscribe label as content_third_type on top of the live-item properties, including
    // the live-status-based second type.
    arguments.putString("content_third_type", context.getString(R.string.shortvideo_live_list_subscribe));
    return arguments;
  }

  public static SensorsPropertiesBuilder buildTrack(Context context, TrackInfo info) {
    ShortVideoTrackBuilder arguments = new ShortVideoTrackBuilder(context);
    // A null info yields the builder's data built from the context alone.
    if (info == null) {
      return arguments.getSensorsData();
    }
    return arguments.withTrackInfo(info)
        .getSensorsData();
  }

  /**
   * 首页小视频tab下的类型标签
   */
  public static SensorsPropertiesBuilder buildHomeTabTrack(Context context, String type) {
    // Floor name and content type both use the short-video tab string; only the second type
    // changes with the caller's tag.
    TrackInfo info = new TrackInfo();
    // 当前页面名称
    info.setCurrentPageName(context.getString(R.string.shortvideo_home_tab));
    // 所属楼层名称
    info.setFloorName(context.getString(R.string.shortvideo_tab_short_video));
    // 内容类型
    info.setContentType(context.getString(R.string.shortvideo_tab_short_video));
    // 二级标签
    info.setContentSecondType(type);
    return new ShortVideoTrackBuilder(context).withTrackInfo(info).getSensorsData();
  }
}
