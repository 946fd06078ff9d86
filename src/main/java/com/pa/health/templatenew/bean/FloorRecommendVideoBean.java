/*
 * Wraps a single list of short-video holders. Each entry carries a title, cover, link and author
 * object plus the inherited base fields. Since the outer bean has no other field, a null or empty
 * list is all it can show for a floor without videos.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The recommended short videos floor.
 */
public class FloorRecommendVideoBean implements Serializable {
    private List<ShortVideosBean> shortVideos;

    /**
     * Returns the stored list itself, not a copy. Null until set.
     */
    public List<ShortVideosBean> getShortVideos() {
        return shortVideos;
    }

    public void setShortVideos(List<ShortVideosBean> shortVideos) {
        this.shortVideos = shortVideos;
    }

    /** One recommended short video. */
    public static class ShortVideosBean extends FloorItemBaseInfoBean implements Serializable {
        private String title;
        private String thumb;
        private String linkUrl;
        /**
         * Reuses the shared author holder, so nick and avatar are read from it and may each be
         * null independently of this item.
         */
        private FloorBaseAgent agent;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public FloorBaseAgent getAgent() {
            return agent;
        }

        public void setAgent(FloorBaseAgent agent) {
            this.agent = agent;
        }
    }
}
