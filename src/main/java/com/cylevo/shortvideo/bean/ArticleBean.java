/*
 * Holds one article record as plain fields with getters and setters, filled and read by fastjson,
 * which maps three fields to differently named JSON keys. Being Serializable, instances can be put
 * into Android bundles or intents whole, and toString dumps every field for logging.
 */
package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ArticleBean implements Serializable{
    int id;
    /**
     * Read from and written to the JSON key "uuId", so the Java field name itself is never used as
     * the key.
     */
    @JSONField(name = "uuId")
    String uuid;
    int agentId;
    int templateType;
    int pv;
    int thumbUpNum;
    long pubAt;
    int status;
    String url;
    String title;
    /**
     * Bound to the JSON key "agentName", so the value under that key is stored here despite the
     * field's own name.
     */
    @JSONField(name = "agentName")
    String ownerNickName;
    /**
     * Bound to the JSON key "thumbPicList" and left null unless the JSON supplies that key.
     */
    @JSONField(name = "thumbPicList")
    ArrayList<String> thumbPics;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getThumbUpNum() {
        return thumbUpNum;
    }

    public void setThumbUpNum(int thumbUpNum) {
        this.thumbUpNum = thumbUpNum;
    }

    public long getPubAt() {
        return pubAt;
    }

    public void setPubAt(long pubAt) {
        this.pubAt = pubAt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOwnerNickName() {
        return ownerNickName;
    }

    public void setOwnerNickName(String ownerNickName) {
        this.ownerNickName = ownerNickName;
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes show up in this bean.
     */
    public ArrayList<String> getThumbPics() {
        return thumbPics;
    }

    public void setThumbPics(ArrayList<String> thumbPics) {
        this.thumbPics = thumbPics;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    /**
     * Uses the Java field names, not the JSON keys, so the output reads uuid and ownerNickName.
     */
    @Override
    public String toString() {
        return "ArticleBean{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", agentId=" + agentId +
                ", templateType=" + templateType +
                ", pv=" + pv +
                ", thumbUpNum=" + thumbUpNum +
                ", pubAt=" + pubAt +
                ", status=" + status +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", ownerNickName='" + ownerNickName + '\'' +
                ", thumbPics=" + thumbPics +
                '}';
    }


}
