/*
 * Carries a discount scale tied to the health credit score: tips text, min, max and current score,
 * the current discount as text, and a list of points that each pair a discount with a score.
 * Getters and setters store and return values unchanged. Nothing here looks up the discount for a
 * given score or checks that minScore ≤ currentScore ≤ maxScore.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountBean implements Serializable {
    private static final long serialVersionUID = 3590222485881723243L;
    private String pointTips;

    private int maxScore;
    private int minScore;
    private int currentScore;
    private String currentDiscount;
    /**
     * Each point pairs one discount string with one score; the list keeps the order it was given
     * in and is null until set.
     */
    private List<PointListBean> pointList;

    public String getPointTips() {
        return pointTips;
    }

    public void setPointTips(String pointTips) {
        this.pointTips = pointTips;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;
    }

    public String getCurrentDiscount() {
        return currentDiscount;
    }

    public void setCurrentDiscount(String currentDiscount) {
        this.currentDiscount = currentDiscount;
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    /**
     * Because this class is nested static, it serializes on its own. discount stays text, so any
     * numeric use of it needs a parse.
     */
    public static class PointListBean implements Serializable {

        private static final long serialVersionUID = -8314771843905795984L;

        private String discount;
        private int healthCreditScore;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getHealthCreditScore() {
            return healthCreditScore;
        }

        public void setHealthCreditScore(int healthCreditScore) {
            this.healthCreditScore = healthCreditScore;
        }
    }
}
