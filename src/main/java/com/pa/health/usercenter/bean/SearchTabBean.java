/*
 * One search tab definition with public fields, also reachable through accessors whose names
 * differ from the fields: getName and setName use searchTypeName, and getType and setType use
 * searchType. Both routes touch the same storage, so a direct field write shows through the
 * getter.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

public class SearchTabBean implements Serializable {

    /**
     * 模块名称
     */
    public String searchTypeName;
    /**
     * 模块类型
     */
    public int searchType;
    /**
     * modelId 模块 ID
     */
    public int modelId;
    /**
     * 标记推荐机构：1-标记推荐；其他代表不标记
     */
    public int positionFlag;

    /**
     * eventId has no default and stays null until set.
     */
    public String eventId;

    public String getName() {
        return searchTypeName;
    }

    public void setName(String name) {
        this.searchTypeName = name;
    }

    public int getType() {
        return searchType;
    }

    public void setType(int type) {
        this.searchType = type;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getPositionFlag() {
        return positionFlag;
    }

    public void setPositionFlag(int positionFlag) {
        this.positionFlag = positionFlag;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
