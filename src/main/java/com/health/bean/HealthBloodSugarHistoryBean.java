/*
 * Holds one server page of blood sugar records: six paging fields plus the list of nested records.
 * The paging values are stored as received. hasNextPage and nextPageNo are not derived from pageNo
 * or totalPages, so they say only what the sender put in them.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of blood sugar records (the blood sugar history list).
 */
public class HealthBloodSugarHistoryBean implements Serializable {
    private int pageNo;
    private int pageSize;
    private int totalPages;
    private int totalRows;
    /**
     * hasNextPage defaults to false, so a bean never given a value reads as the last page.
     */
    private boolean hasNextPage;
    private int nextPageNo;
    /**
     * data stays null until setData runs. BloodSugarInfoBean implements Serializable, so a page
     * with records can be serialized as long as the list instance is serializable too.
     */
    private List<BloodSugarInfoBean> data;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getNextPageNo() {
        return nextPageNo;
    }

    public void setNextPageNo(int nextPageNo) {
        this.nextPageNo = nextPageNo;
    }

    public List<BloodSugarInfoBean> getData() {
        return data;
    }

    public void setData(List<BloodSugarInfoBean> data) {
        this.data = data;
    }

    /**
     * One blood sugar record.
     */
    public static class BloodSugarInfoBean implements Serializable {
        /**
         * The record has no accessors: its six public String fields are read and written directly.
         */
        public String bloodSugarDay; // 测量日期
        public String bloodSugarTime; // 测量时间
        public String timeTypeDesc; // 测量时段，如"早餐前"
        public String bloodSugarStr; // 血糖值
        public String bloodSugarUnit; // 单位
        public String taskDeviceDesc; // 记录方式
    }
}
