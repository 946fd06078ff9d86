/*
 * Carries a ranking page: the caller's own rank as text and a list of UserRank rows. Each row
 * holds a name, a rank, an image URL, a fee or prize value and an int marking whether the row is
 * the caller's own, all kept as given by plain accessors.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;
import java.util.List;

public class RewardRankList implements Serializable {
    private static final long serialVersionUID = 1130699516394179728L;

    /**
     * Stored apart from userRankList; nothing here checks that it matches the rank of any row.
     */
    private String selfRank;
    private List<UserRank> userRankList;

    public String getSelfRank() {
        return selfRank;
    }

    public void setSelfRank(String selfRank) {
        this.selfRank = selfRank;
    }

    public List<UserRank> getUserRankList() {
        return userRankList;
    }

    public void setUserRankList(List<UserRank> userRankList) {
        this.userRankList = userRankList;
    }

    /**
     * Static row type with its own serialVersionUID, so it serializes independently of the outer
     * list.
     */
    public static class UserRank implements Serializable {
        private static final long serialVersionUID = 2614788283745406732L;
        private String userName;
        private String rank;
        private String userImageUrl;
        private String insuranceFeeOrPrize;
        /**
         * An int rather than a boolean, so it defaults to 0 when unset and any other value is
         * accepted as given.
         */
        private int isSelf;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public void setUserImageUrl(String userImageUrl) {
            this.userImageUrl = userImageUrl;
        }

        public String getInsuranceFeeOrPrize() {
            return insuranceFeeOrPrize;
        }

        public void setInsuranceFeeOrPrize(String insuranceFeeOrPrize) {
            this.insuranceFeeOrPrize = insuranceFeeOrPrize;
        }

        public int getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(int isSelf) {
            this.isSelf = isSelf;
        }
    }
}
