/*
 * Event that pairs a position with a list of ContentInfo. The constructor stores the list
 * reference as given and getContents returns it, so the sender and the receiver share one list.
 */
package com.pa.health.shortvedio.event;

import com.cylevo.shortvideo.bean.ContentInfo;

import java.util.List;

public class ContentListEvent {

    int position;
    List<ContentInfo> contents;

    public ContentListEvent(int position, List<ContentInfo> contents) {
        this.position = position;
        this.contents = contents;
    }

    public int getPosition() {
        return position;
    }

    public List<ContentInfo> getContents() {
        return contents;
    }

}
