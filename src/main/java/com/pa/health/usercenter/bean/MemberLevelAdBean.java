/*
 * Groups three lists of operation slots for the member page. Each slot is a CustomBean holding a
 * title, a subtitle and a list of ImagesBean entries, and each entry has an image URL, an in-app
 * link and a tag. The nesting runs outer bean, then slot list, then image list. Every list getter
 * returns the stored reference, so callers see and can change the same list, and any list is null
 * if it was never set.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员中心运营位: the gift list (its first entry is the title), the banner and the floating button.
 */
public class MemberLevelAdBean implements Serializable {
    /**
     * An empty or null list has no first entry, so code that reads index 0 as the title needs a
     * size check first.
     */
    private List<CustomBean> membersgift;
    private List<CustomBean> membersbanner;
    private List<CustomBean> membersfloat;

    public List<CustomBean> getMembersgift() {
        return membersgift;
    }

    public void setMembersgift(List<CustomBean> membersgift) {
        this.membersgift = membersgift;
    }

    public List<CustomBean> getMembersbanner() {
        return membersbanner;
    }

    public void setMembersbanner(List<CustomBean> membersbanner) {
        this.membersbanner = membersbanner;
    }

    public List<CustomBean> getMembersfloat() {
        return membersfloat;
    }

    public void setMembersfloat(List<CustomBean> membersfloat) {
        this.membersfloat = membersfloat;
    }

    public static class CustomBean implements Serializable {
        private String title;
        private String subTitle;
        private List<ImagesBean> images;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * tag is a free string beside imageUrl and appLink; nothing here restricts its values.
         */
        public static class ImagesBean implements Serializable {
            private String imageUrl;
            private String appLink;
            private String tag;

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

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
