/*
 * Holds the result handed to the advertising view, plus the JSON shapes parsed from each config
 * key. MembersFloat is one configured member and ImagesBean one of its images. The presenter reads
 * the first member, turning its images into banners, or its texts and first image into an
 * ExerciseDeployBean.
 */
package com.health.comm.operationposition;

import androidx.annotation.Nullable;

import com.health.bean.ExerciseDeployBean;
import com.pa.health.lib.common.bean.BannerModel;

import java.io.Serializable;
import java.util.List;

public class HealthAdvertisingBean implements Serializable {
    /**
     * Null when no banner was built.
     */
    @Nullable
    public List<BannerModel> bannerModels;
    /**
     * Null when the bean has neither a title nor a subtitle.
     */
    @Nullable
    public ExerciseDeployBean advertisingBindBean;

    public static class MembersFloat implements Serializable {
        public String title;
        public String subTitle;
        public String configDescribe;
        public String appLink;
        public String h5Link;
        public int insId;
        public String extendField1;
        public String extendField2;
        public List<ImagesBean> images;
    }

    public static class ImagesBean implements Serializable {
        public String imageUrl;
        public String title;
        public String appLink;
        public int appLoginCondition;
        public String h5Link;
        public int h5LoginCondition;
        public String tag;
    }
}
