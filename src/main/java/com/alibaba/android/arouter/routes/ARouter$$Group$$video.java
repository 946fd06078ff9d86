/*
 * Fills the caller's atlas with the seven Activity routes of the "video" group. Each route
 * declares at least the extra "op_from" with code 8, and some declare more. Keys keep mixed case,
 * while the stored paths are lower-cased. Every entry passes priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pa.health.shortvedio.collection.VideoCollectionActivity;
import com.pa.health.shortvedio.follow.VideoFollowActivity;
import com.pa.health.shortvedio.my_comment.MyCommentActivity;
import com.pa.health.shortvedio.topic.MyTopicActivity;
import com.pa.health.shortvedio.videohome.ShortVideoHomeActivity;
import com.pa.health.shortvedio.videolivelist.VideoLiveListActivity;
import com.pa.health.shortvedio.videoplay.VideoPlayContainerActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "op_from" with code 8 is this route's only extra; the next three list-style routes declare
    // exactly the same single extra.
    atlas.put("/video/myComments", RouteMeta.build(RouteType.ACTIVITY, MyCommentActivity.class, "/video/mycomments", "video", new HashMap<String, Integer>() {{put("op_from", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/video/myTopics", RouteMeta.build(RouteType.ACTIVITY, MyTopicActivity.class, "/video/mytopics", "video", new HashMap<String, Integer>() {{put("op_from", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/video/shortVideoCollectedList", RouteMeta.build(RouteType.ACTIVITY, VideoCollectionActivity.class, "/video/shortvideocollectedlist", "video", new HashMap<String, Integer>() {{put("op_from", 8); }}, -1, Integer.MIN_VALUE));
    // Eight extras. Seven of them use code 3, including "videoId", while "op_from" and "videoIds"
    // use 8, so the singular and plural video keys are typed differently.
    atlas.put("/video/shortVideoDetail", RouteMeta.build(RouteType.ACTIVITY, VideoPlayContainerActivity.class, "/video/shortvideodetail", "video", new HashMap<String, Integer>() {{put("agentId", 3); put("op_from", 8); put("specialSubjectVideoId", 3); put("pageSource", 3); put("videoId", 3); put("position", 3); put("videoIds", 8); put("categoryId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/video/shortVideoFollowedList", RouteMeta.build(RouteType.ACTIVITY, VideoFollowActivity.class, "/video/shortvideofollowedlist", "video", new HashMap<String, Integer>() {{put("op_from", 8); }}, -1, Integer.MIN_VALUE));
    // Four extras: "agentId", "homeTabType" and "liveId" use code 3, and "op_from" uses 8.
    atlas.put("/video/shortVideoHomePage", RouteMeta.build(RouteType.ACTIVITY, ShortVideoHomeActivity.class, "/video/shortvideohomepage", "video", new HashMap<String, Integer>() {{put("agentId", 3); put("op_from", 8); put("homeTabType", 3); put("liveId", 3); }}, -1, Integer.MIN_VALUE));
    // "categoryId" uses code 3 here, matching its code on "/video/shortVideoDetail".
    atlas.put("/video/shortVideoList", RouteMeta.build(RouteType.ACTIVITY, VideoLiveListActivity.class, "/video/shortvideolist", "video", new HashMap<String, Integer>() {{put("op_from", 8); put("index", 3); put("categoryId", 3); }}, -1, Integer.MIN_VALUE));
  }
}
