package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A short-video category (a tab of the video list).
 */
@Keep
public class Category implements Serializable {

    public int id;

    public String name;

    /** The key of the category's cached list. */
    public String keys;
}
