/*
 * Holds a reward draw's outcome: an int status, the reward name and an optional nested bean of
 * four share strings. The fields are plain, have accessors and are not validated, and both classes
 * are Serializable.
 */
package com.brivinor.bean;

import java.io.Serializable;

/**
 * The answer of vitalityRewardDraw: the draw status (0 drawn), the name of the reward won and the
 * share data offered after the draw.
 */
public class VitalityRewardDraw implements Serializable {
    /**
     * Other values get no meaning here, and an object whose status was never set also reads 0, the
     * same as drawn.
     */
    private int status;
    private String name;
    /**
     * Null unless set, so callers check getShareInfo() before reading its fields.
     */
    private ShareInfoBean shareInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Each of the four strings may be null independently.
     */
    public static class ShareInfoBean implements Serializable {
        private String url;
        private String title;
        private String desc;
        private String image;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
