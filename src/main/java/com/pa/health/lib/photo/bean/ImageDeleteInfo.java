/*
 * Pairs an int position with a string image id; both are public fields.
 */
package com.pa.health.lib.photo.bean;

import java.io.Serializable;

/**
 * 文件描述：
 * 非快赔页面进行图片删除的时候标记的类
 */

public class ImageDeleteInfo implements Serializable {
    public int position;
    public String imageId;
}
