/*
 * Reports share analytics through StatisticsInitializer and keeps two static fields between calls
 * so a later success event can reuse the content of the share that started it. A button or channel
 * event stores the title, joined to the URL with an underscore when a URL is present, in
 * shareContent; trackShareSuccess sends that value and then clears it, so one success is reported
 * per recorded share.
 */
package com.health.share.util;

import android.text.TextUtils;

import com.health.share.ShareData;
import com.pa.health.lib.statistics.StatisticsInitializer;

import java.util.HashMap;
import java.util.Map;

public class ShareTracker {
    /**
     * Set by trackShareChannel and trackShareButton, cleared on a null ShareData and after a
     * success event; empty or null means no share is pending.
     */
    private static String shareContent;
    /**
     * Updated only when a ShareData has a product name and never reset, so it keeps the last
     * non-empty value across shares.
     */
    private static String productName;

    public static void trackShareChannel(boolean isTimeToCircle, ShareData shareData) {
        if (shareData == null) {
            shareContent = null;
            return;
        }
        Map<String, String> padMap = new HashMap<>();
        StringBuffer stringBuffer = new StringBuffer();
        // For title "Plan" and URL "x" the content is "Plan_x"; without a URL it is just the
        // title.
        stringBuffer.append(shareData.getTitle());
        if (!TextUtils.isEmpty(shareData.getURL())) {
            stringBuffer.append("_");
            stringBuffer.append(shareData.getURL());
        }
        shareContent = stringBuffer.toString();
        padMap.put("content", shareContent);
        if (!TextUtils.isEmpty(shareData.getProcuctName())) {
            productName = shareData.getProcuctName();
            padMap.put("pad_title", shareData.getProcuctName());
        }
        padMap.put("pad_deal", "金融");
        padMap.put("eventType", "click");
        String eventName = "";
        // share_tofriendcircle is sent when isTimeToCircle is true, share_tofriend otherwise.
        if (!isTimeToCircle) {
            eventName = "share_tofriend";
        } else {
            eventName = "share_tofriendcircle";
        }
        if (!TextUtils.isEmpty(eventName)) {
            StatisticsInitializer.trackClickWithParams(eventName, eventName, padMap);
        }
    }


    public static void trackShareButton(ShareData shareData) {
        if (shareData == null) {
            shareContent = null;
            return;
        }
        Map<String, String> padMap = new HashMap<>();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(shareData.getTitle());
        if (!TextUtils.isEmpty(shareData.getURL())) {
            stringBuffer.append("_");
            stringBuffer.append(shareData.getURL());
        }
        shareContent = stringBuffer.toString();
        padMap.put("content", shareContent);
        padMap.put("eventType", "click");
        String eventName = "share_button";
        if (!TextUtils.isEmpty(eventName)) {
            StatisticsInitializer.trackClickWithParams(eventName, eventName, padMap);
        }
    }


    public static void trackShareSuccess() {
        // Nothing is sent unless a button or channel event recorded content first.
        if (TextUtils.isEmpty(shareContent)) {
            return;
        }
        Map<String, String> padMap = new HashMap<>();
        padMap.put("content", shareContent);
        if (!TextUtils.isEmpty(productName)) {
            padMap.put("pad_title", productName);
        }
        padMap.put("pad_deal", "金融");
        padMap.put("eventType", "show");

        String eventName = "share_success";
        if (!TextUtils.isEmpty(eventName)) {
            StatisticsInitializer.trackClickWithParams(eventName, eventName, padMap);
        }
        shareContent = null;
    }

    public static void trackShareTitle(String shareContent) {
        ShareData shareData = buildShareData(shareContent);
        trackShareButton(shareData);
    }

    public static void trackShareTitleChannel(boolean isTimeToCircle, String shareContent) {
        ShareData shareData = buildShareData(shareContent);
        trackShareChannel(isTimeToCircle, shareData);
    }

    /**
     * A null string gives a null ShareData, which makes the tracking methods clear shareContent
     * and send nothing.
     */
    private static ShareData buildShareData(String shareContent) {
        ShareData shareData = null;
        if (shareContent != null) {
            shareData = new ShareData();
            shareData.setTitle(shareContent);
        }
        return shareData;
    }
}
