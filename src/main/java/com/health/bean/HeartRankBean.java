/*
 * Holds one page of heart-rate records together with paging fields. The data list holds
 * HeartRankDataInfo entries, whose getters turn a missing value into an empty string so callers
 * can show it without null checks. Fields and accessors stand alone and need no order of calls.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class HeartRankBean implements Serializable {
    /**
     * A fixed UID keeps serialized pages compatible across changes that do not alter the
     * serialized shape.
     */
    private static final long serialVersionUID = -2923843305218498569L;
    private List<HeartRankDataInfo> data;
    /**
     * Primitive paging fields default to 0 and false when a source leaves them out, so a missing
     * nextPageNo reads the same as page 0.
     */
    private int pageNo;
    private int pageSize;
    private int totalPages;
    private int totalRows;
    private int nextPageNo;
    private int previousPageNo;
    private boolean hasNextPage;
    private boolean hasPreviousPage;

    public int getNextPageNo() {
        return nextPageNo;
    }

    public void setNextPageNo(int nextPageNo) {
        this.nextPageNo = nextPageNo;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<HeartRankDataInfo> getData() {
        return data;
    }

    public void setData(List<HeartRankDataInfo> data) {
        this.data = data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to an enclosing
     * HeartRankBean, needs one to be constructed directly, and serializes it along with itself.
     */
    public class HeartRankDataInfo implements Serializable {
        private static final long serialVersionUID = -3644490166031745735L;

        /**
         * 日期
         */
        private String sportDate;

        /**
         * 时间
         */
        private String sportTime;

        /**
         * 时长
         */
        private String movementTime;

        /**
         * 平均心率
         */
        private String heartRateAvg;

        /**
         * 消耗能量
         */
        private String energyExpended;

        public String getSportDate() {
            return sportDate;
        }

        public void setSportDate(String sportDate) {
            this.sportDate = sportDate;
        }

        public String getSportTime() {
            return sportTime;
        }

        public void setSportTime(String sportTime) {
            this.sportTime = sportTime;
        }

        /**
         * Writes "" back into the field when it is null, so after the first call the stored value
         * is no longer null.
         */
        public String getMovementTime() {
            if (movementTime == null) {
                movementTime = "";
            }
            return movementTime;
        }

        public void setMovementTime(String movementTime) {
            this.movementTime = movementTime;
        }

        public String getHeartRateAvg() {
            // Unlike getMovementTime, this returns "" for null without changing the field;
            // getEnergyExpended does the same.
            return heartRateAvg == null ? "" : heartRateAvg;
        }

        public void setHeartRateAvg(String heartRateAvg) {
            this.heartRateAvg = heartRateAvg;
        }

        public String getEnergyExpended() {
            return energyExpended == null ? "" : energyExpended;
        }

        public void setEnergyExpended(String energyExpended) {
            this.energyExpended = energyExpended;
        }
    }
}
