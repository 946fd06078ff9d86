/*
 * A serializable data holder for one entrance configuration: a list of images, each with an image
 * URL, a link and an integer login condition. It contains only getters and setters, with no
 * checks.
 */
package com.base.commonrequest.entranceimage;

import java.io.Serializable;
import java.util.List;

/**
 * One entrance configuration of the normalConfig answer: its images, each with the link it opens
 * and whether that needs a log-in (appLoginCondition 1).
 */
public class EntranceImageBean implements Serializable {

    /**
     * Null until it is set. The getter returns the held list itself.
     */
    private List<ImagesBean> images;

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    /**
     * Being static, the nested class serializes on its own, without an enclosing instance.
     */
    public static class ImagesBean implements Serializable {

        private String imageUrl;
        private String appLink;
        /**
         * Stays 0 when it is never set.
         */
        private int appLoginCondition;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getAppLink() {
            return appLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }

        public int getAppLoginCondition() {
            return appLoginCondition;
        }

        public void setAppLoginCondition(int appLoginCondition) {
            this.appLoginCondition = appLoginCondition;
        }
    }
}
