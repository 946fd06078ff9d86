/*
 * Event that carries one Videos object in a public field; the constructor sets it, but any holder
 * can still reassign it.
 */
package com.pa.health.shortvedio.event;

import com.cylevo.shortvideo.bean.Videos;

public class VideoEvent {
    public Videos videos;

    public VideoEvent(Videos videos) {
        this.videos= videos;
    }

}
