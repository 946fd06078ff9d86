/*
 * Holds the URL of a picture message as a BaseMessage payload, with one getter and setter.
 */
package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 图片消息返回体
 */

public class PicMsg extends BaseMessage implements Serializable {


    String picUrl;


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
