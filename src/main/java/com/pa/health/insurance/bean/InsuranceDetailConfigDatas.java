/*
 * Serializable configuration record with public title, link, description and extension fields and
 * a list of images, each giving title, tag, app and H5 links and an image URL.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceDetailConfigDatas implements Serializable {

    public String configDescribe;
    public String appLink;
    public String extendField2;
    public String h5Link;
    public String extendField1;
    /**
     * Null until assigned, while every ImageDetail string starts as empty text and insId defaults
     * to 0.
     */
    public List<ImageDetail> images;
    public int insId;
    public String subTitle;
    public String title;


    public static class ImageDetail implements Serializable {
        public String title = "";
        public String tag = "";
        public String h5Link = "";
        public String appLink = "";
        public String imageUrl = "";
    }
}
