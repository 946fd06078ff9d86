/*
 * Holds the picture id returned after an upload, with one getter and setter.
 */
package com.pa.onlineservice.robot.bean;

import java.io.Serializable;

/**
 * 图片上传返回
 */

public class PicUploadMsg extends BaseMessage implements Serializable {

    String picId;


    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }
}
