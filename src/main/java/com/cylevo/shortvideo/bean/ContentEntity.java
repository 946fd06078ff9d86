/*
 * Serializable page of content with three separate lists, for videos, lives and articles, each
 * null until set. The getters return the stored lists, not copies.
 */
package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a content list: its videos, lives and articles.
 */
@Keep
public class ContentEntity implements Serializable {
    private List<Videos> videos;
    private List<Lives> lives;
    /**
     * The articles are ArticleBean items, but the field and its accessors are named news.
     */
    private List<ArticleBean> news;

    public List<Videos> getVideos() {
        return videos;
    }

    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }

    public List<Lives> getLives() {
        return lives;
    }

    public void setLives(List<Lives> lives) {
        this.lives = lives;
    }

    public List<ArticleBean> getNews() {
        return news;
    }

    public void setNews(List<ArticleBean> news) {
        this.news = news;
    }
}
