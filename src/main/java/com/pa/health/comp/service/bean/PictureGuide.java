/*
 * Serializable guide with two titles, empty by default, and two PictureGuideBean lists of proper
 * and mistaken examples that start as null.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class PictureGuide implements Serializable {
    //合格案例标题
    public String properTitle = "";
    //错误案例标题
    public String mistakeTitle = "";
    //合格案例图片列表
    public List<PictureGuideBean> properGuide;
    //错误案例图片列表
    public List<PictureGuideBean> mistakeGuide;



}
