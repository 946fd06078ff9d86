/*
 * Serializable holder with a single string field named data.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness.model;

import java.io.Serializable;

public class LoadImageBean implements Serializable {
    public String data;
}
