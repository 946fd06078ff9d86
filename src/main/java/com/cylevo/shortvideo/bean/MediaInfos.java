/*
 * Serializable description of one playable stream: a quality level, its play address and its frame
 * width and height, all stored as given.
 */
package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One play address of a video; quality 100 or 200.
 */
@Keep
public class MediaInfos implements Serializable {
    /**
     * The setter accepts any int; nothing here limits it to the values the class comment names.
     */
    private int quality;
    /**
     * The accessors keep the all-lower-case playurl spelling.
     */
    private String playurl;
    private int width;
    private int height;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
