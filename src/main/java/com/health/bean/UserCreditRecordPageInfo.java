/*
 * Holds one page of credit history: the same paging fields as the weight and blood sugar history
 * pages, plus a list of CreditHistoryBean. Values are stored as set, and nothing is derived from
 * them.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the credit history entries.
 */
public class UserCreditRecordPageInfo implements Serializable {
    private int pageNo;
    private int pageSize;
    private int totalPages;
    private int totalRows;
    /**
     * hasNextPage and nextPageNo default to false and 0 when they are never set.
     */
    private boolean hasNextPage;
    private int nextPageNo;
    /**
     * data stays null until set. CreditHistoryBean is serializable and has only String fields, so
     * a page serializes whenever its list instance does.
     */
    private List<CreditHistoryBean> data;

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

    public List<CreditHistoryBean> getData() {
        return data;
    }

    public void setData(List<CreditHistoryBean> data) {
        this.data = data;
    }
}
