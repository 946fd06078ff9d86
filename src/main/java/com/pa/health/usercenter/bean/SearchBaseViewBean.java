/*
 * Abstract base for search page item beans. Each subclass supplies a fixed getSearchType code, and
 * the constructor copies it into searchItemType so that a new bean already carries its type. The
 * other fields hold a tracking string, the source tab, position and count, source type, tag text
 * and a search-home flag.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 搜索页面各个模块的ViewBean的父类
 */
public abstract class SearchBaseViewBean implements Serializable {
    private int searchItemType;
    private String buriedPointEntity;
    private int fromTab;
    private int index;
    private int itemCount;
    private boolean isSearchHome = false;
    private int sourceType;
    private String tagContent;

    public SearchBaseViewBean() {
        // Calls the subclass's getSearchType before the subclass's own fields are initialized, so
        // an override must not depend on them; the subclasses here return constants such as 202.
        setSearchItemType(0);
    }

    public int getSearchItemType() {
        return searchItemType;
    }

    // 参数不使用，类型始终取自 getSearchType()
    public void setSearchItemType(int searchItemType) {
        this.searchItemType = getSearchType();
    }

    /**
     * The only way to store a type other than getSearchType's. For example, editSearchItemType(5)
     * on a 202 bean makes getSearchItemType return 5 until setSearchItemType resets it to 202.
     */
    public void editSearchItemType(int searchType) {
        this.searchItemType = searchType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public String getBuriedPointEntity() {
        return buriedPointEntity;
    }

    public void setBuriedPointEntity(String buriedPointEntity) {
        this.buriedPointEntity = buriedPointEntity;
    }

    public abstract int getSearchType();

    public int getFromTab() {
        return fromTab;
    }

    public void setFromTab(int fromTab) {
        this.fromTab = fromTab;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public boolean isSearchHome() {
        return isSearchHome;
    }

    public void setSearchHome(boolean searchHome) {
        isSearchHome = searchHome;
    }
}
