/*
 * Reduces a content list to the items whose status is 99, and leaves out a leading type-8 item.
 */
package com.pa.health.shortvedio.util;

import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;

import java.util.ArrayList;
import java.util.List;

public class ContentFilter {

    /**
     * 只返回状态为99的内容
     *
     * @param contents
     * @return
     */
    public static List<ContentInfo> filterVisible(List<ContentInfo> contents) {
        // A null or empty input yields a new empty list; otherwise a new list is built, and the
        // input is left unchanged.
        if (null == contents || contents.isEmpty()) {
            return new ArrayList<>();
        }
        int start = 0;
        // 首项类型为8时不参与过滤
        if (contents.get(0).getType() == 8) {
            // Starting at 1 leaves the first item out of the result entirely. Example: [type-8
            // item, video with status 99, video with status 1] returns only the status-99 video.
            start = 1;
        }
        int size = contents.size();
        List<ContentInfo> filterContents = new ArrayList<>();
        for (int i = start; i < size; i++) {
            // Each item from start onward must be a Videos, or the cast throws ClassCastException.
            if (((Videos) contents.get(i)).getStatus() == 99) {
                filterContents.add(contents.get(i));
            }
        }
        return filterContents;
    }
}
