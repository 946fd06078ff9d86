/*
 * One page of sleep history: a list of daily SleepItemBean entries plus paging counters and flags,
 * all public and set independently.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class SleepHistoryBean implements Serializable {
    private static final long serialVersionUID = -329621709313007509L;

    public List<SleepItemBean> data;
    public int nextPageNo;
    public int previousPageNo;
    public int pageNo;
    public int pageSize;
    public int totalPages;
    public int totalRows;
    /**
     * Nothing ties these flags to pageNo, totalPages or the next and previous numbers; each keeps
     * whatever value was assigned.
     */
    public boolean hasPreviousPage;
    public boolean hasNextPage;

    /**
     * Static and Serializable itself, so the outer bean's data list can be serialized along with
     * it.
     */
    public static class SleepItemBean implements Serializable {
        private static final long serialVersionUID = 1721261523174796143L;

        public String sleepDay;
        public String reportCreateTime;
        public String weekupTime;
        public String sleepDeep;
        public String sleepLight;
        public String sleepRem;
        public String  mets;
        public String awoken;
        public String sleepEfficiency;
        public String  hoursSlept;
        public String  sleepReportUrl;
        public String showReportUrlFlag;
        public String sleepTime;
    }

}
