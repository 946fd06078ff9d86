/*
 * Serializable holder of share-poster data: a layout type, event id, image url, titles and four
 * free text slots, all public strings with no logic.
 */
package com.health.share.shareImage.bean;

import java.io.Serializable;

public class CommShareImgBean implements Serializable {

    public String type;       //分享海报界面UI布局类型
    public String eventId;    //事件id
    public String url;        //图片url
    public String title;      //标题
    public String subTitle;   //副标题
    public String left;       //与type不同的可自由显示的文案1
    public String right;      //与type不同的可自由显示的文案2
    public String top;        //与type不同的可自由显示的文案3
    public String bottom;     //与type不同的可自由显示的文案4
}
