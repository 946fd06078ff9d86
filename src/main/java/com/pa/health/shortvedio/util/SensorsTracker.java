/*
 * Thin static wrapper over the statistics library's SensorsTracker singleton, which shares this
 * class's simple name and is therefore called by its full package name. Video events get a
 * property builder filled from a Videos object, optionally with one extra string or boolean
 * property. Article clicks are sent under one fixed event name.
 */
package com.pa.health.shortvedio.util;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.cylevo.shortvideo.bean.ArticleBean;
import com.cylevo.shortvideo.bean.Videos;

/**
 * call android sdk do set event and properties
 */
public class SensorsTracker {
    public static void trackEvent(String eventName) {
        // Sends the event with an empty property builder.
        com.pa.health.baselib.statistics.sensorsdata.SensorsTracker.getInstance().track(eventName, new SensorsPropertiesBuilder());
    }

    public static void trackEventWithProps(String eventName,SensorsPropertiesBuilder builder){
        com.pa.health.baselib.statistics.sensorsdata.SensorsTracker.getInstance().track(eventName,builder);
    }

    public static void trackVideoEvent(String event, Videos videos) {
        com.pa.health.baselib.statistics.sensorsdata.SensorsTracker
                .getInstance()
                .track(event, buildVideoProperties(videos));
    }

    public static void trackVideoEventWithStrings(String event, Videos videos, String key, String value) {
        SensorsPropertiesBuilder builder = buildVideoProperties(videos);
        builder.putString(key, value);
        // Inside this class the simple name SensorsTracker means this wrapper, so the call goes
        // through trackEventWithProps rather than straight to the library.
        SensorsTracker.trackEventWithProps(event, builder);
    }

    public static void trackVideoEventWithFlag(String event, Videos videos, String key, Boolean value) {
        // The extra key is put after the four video properties.
        SensorsPropertiesBuilder builder = buildVideoProperties(videos);
        builder.putBoolean(key, value);
        SensorsTracker.trackEventWithProps(event, builder);
    }

    public static void trackArticleClick(ArticleBean info) {
        // info must not be null, because every property is read from it without a check.
        SensorsPropertiesBuilder mSensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        mSensorsPropertiesBuilder.putString("author_id", String.valueOf(info.getAgentId()));
        mSensorsPropertiesBuilder.putString("author_name", info.getOwnerNickName());
        mSensorsPropertiesBuilder.putString("article_id", String.valueOf(info.getId()));
        mSensorsPropertiesBuilder.putString("article_title", info.getTitle());
        SensorsTracker.trackEventWithProps("content_shortvideo_creator_article_list_click", mSensorsPropertiesBuilder);
    }

    public static com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder buildVideoProperties(Videos videos) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        // A null Videos yields an empty builder, so the event is still sent, just without video
        // properties.
        if (videos != null) {
            // Ids are converted with String.valueOf, so an id of 42 is sent as "42".
            builder.putString("shortvideo_id", String.valueOf(videos.getId()));
            builder.putString("shortvideo_name", videos.getTitle());
            builder.putString("author_id", String.valueOf(videos.getAgentId()));
            builder.putString("author_name", videos.getAgentName());
        }
        return builder;
    }

}
