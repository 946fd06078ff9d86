/*
 * Holds one ad banner setup for the order list as public mutable fields; the strings default to
 * empty and the image list starts null.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListADConfig implements Serializable {
    public String insId = "";//险种代码
    public String title = "";//title
    public String subTitle = "";//子标题
    public String configDescribe = "";//配置描述    冒号分割
    public String h5Link = "";//h5链接
    public String appLink = "";//app原生链接
    public List<OrderBannerImage> images;

    /**
     * A non-static inner class, so each image keeps a reference to its enclosing OrderListADConfig
     * and serializes it too.
     */
    public class OrderBannerImage implements Serializable {
        public String title = "";//title
        public String tag = "";//tag
        public String h5Link = "";//h5链接
        public String appLink = "";//app原生链接
        public String imageUrl = "";//背景图片链接
    }



}
