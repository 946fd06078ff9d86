/*
 * Serializable holder for the general-config response that the presenter passes to
 * showGeneralSetting. It carries five lists of commonInfoBean entries: welfare, myexpert,
 * threekey, comtools and advertisement. Each entry extends FloorItemBaseInfoBean and adds titles,
 * links, two extension fields, an int insId and a list of ImagesBean. ImagesBean also extends
 * FloorItemBaseInfoBean and carries a title, tag, links, an image URL and two int login
 * conditions. All members are plain fields with getters and setters, and a list that is never set
 * stays null.
 */
package com.pa.health.tabmine.newminefragment.bean;

import com.pa.health.templatenew.bean.FloorItemBaseInfoBean;

import java.io.Serializable;
import java.util.List;

public class MineGeneralSettingBean implements Serializable {
    //福利
    private List<commonInfoBean> welfare;
    //我的专家
    private List<commonInfoBean> myexpert;
    /**
     * threekey uses the same entry type as the other four lists and is read through getThreekey.
     */
    private List<commonInfoBean> threekey;
    //常用工具
    private List<commonInfoBean> comtools;
    //广告位
    private List<commonInfoBean> advertisement;

    public void setComtools(List<commonInfoBean> comtools) {
        this.comtools = comtools;
    }

    public List<commonInfoBean> getComtools() {
        return comtools;
    }

    public List<commonInfoBean> getThreekey() {
        return threekey;
    }

    public void setThreekey(List<commonInfoBean> threekey) {
        this.threekey = threekey;
    }

    public List<commonInfoBean> getMyexpert() {
        return myexpert;
    }

    public void setMyexpert(List<commonInfoBean> myexpert) {
        this.myexpert = myexpert;
    }

    public List<commonInfoBean> getWelfare() {
        return welfare;
    }

    public void setWelfare(List<commonInfoBean> welfare) {
        this.welfare = welfare;
    }

    public List<commonInfoBean> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(List<commonInfoBean> advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * Static, so instances need no enclosing MineGeneralSettingBean. This single type serves all
     * five lists.
     */
    public static class commonInfoBean extends FloorItemBaseInfoBean implements Serializable {
       private String title;
       private String subTitle;
       private String configDescribe;
       /**
        * h5Link and appLink are kept as separate strings, and nothing in this class chooses
        * between them.
        */
       private String h5Link;
       private String appLink;
       /**
        * extendField1 and extendField2 are free-form strings, and this class gives them no
        * meaning.
        */
       private String extendField1;
       private String extendField2;
       /**
        * insId is a primitive int, so an entry where it is never set reads 0 rather than null.
        */
       private int insId;
       /**
        * images holds the nested ImagesBean entries and, like the outer lists, is null until set.
        */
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

        public String getConfigDescribe() {
            return configDescribe;
        }

        public void setConfigDescribe(String configDescribe) {
            this.configDescribe = configDescribe;
        }

        public String getH5Link() {
            return h5Link;
        }

        public void setH5Link(String h5Link) {
            this.h5Link = h5Link;
        }

        public String getAppLink() {
            return appLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }

        public String getExtendField1() {
            return extendField1;
        }

        public void setExtendField1(String extendField1) {
            this.extendField1 = extendField1;
        }

        public String getExtendField2() {
            return extendField2;
        }

        public void setExtendField2(String extendField2) {
            this.extendField2 = extendField2;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public int getInsId() {
            return insId;
        }

        public void setInsId(int insId) {
            this.insId = insId;
        }

        /**
         * Serializable matters here because serializing the outer bean also serializes every
         * element of each nested list.
         */
        public static class ImagesBean extends FloorItemBaseInfoBean implements  Serializable{
           private String title;
           private String tag;
           private String h5Link;
           private String appLink;
           private String imageUrl;
           /**
            * Both login conditions are ints that read 0 when never set, and this class does not
            * interpret their values.
            */
           private int h5LoginCondition;
           private int appLoginCondition;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getH5Link() {
                return h5Link;
            }

            public void setH5Link(String h5Link) {
                this.h5Link = h5Link;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getH5LoginCondition() {
                return h5LoginCondition;
            }

            public void setH5LoginCondition(int h5LoginCondition) {
                this.h5LoginCondition = h5LoginCondition;
            }

            public int getAppLoginCondition() {
                return appLoginCondition;
            }

            public void setAppLoginCondition(int appLoginCondition) {
                this.appLoginCondition = appLoginCondition;
            }
        }
    }
}
