/*
 * Holds a step-ranking history: a mark step, the historical maximum, title labels for step,
 * distance and calorie columns, and a list of daily RankingHistoryEntity rows. The outer class
 * reads and writes through accessors, while each row exposes public fields directly. Nothing is
 * computed or checked, so the rows arrive and leave in the order the source gave them. Step counts
 * on the outer object are strings, while each row's stepNum is an Integer.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class RankingHistoryBean implements Serializable{

    private String markStep;
    private String historyMaxStep;
    private String stepNumTitle;
    private String kmTitle;
    private String kaluliTitle;
    private String historyMaxStepTitle;

    public String getMarkStep() {
        return markStep;
    }

    public void setMarkStep(String markStep) {
        this.markStep = markStep;
    }

    public String getHistoryMaxStep() {
        return historyMaxStep;
    }

    public void setHistoryMaxStep(String historyMaxStep) {
        this.historyMaxStep = historyMaxStep;
    }

    public String getStepNumTitle() {
        return stepNumTitle;
    }

    public void setStepNumTitle(String stepNumTitle) {
        this.stepNumTitle = stepNumTitle;
    }

    public String getKmTitle() {
        return kmTitle;
    }

    public void setKmTitle(String kmTitle) {
        this.kmTitle = kmTitle;
    }

    public String getKaluliTitle() {
        return kaluliTitle;
    }

    public void setKaluliTitle(String kaluliTitle) {
        this.kaluliTitle = kaluliTitle;
    }

    public String getHistoryMaxStepTitle() {
        return historyMaxStepTitle;
    }

    public void setHistoryMaxStepTitle(String historyMaxStepTitle) {
        this.historyMaxStepTitle = historyMaxStepTitle;
    }

    /**
     * The stepListVo field is declared below these accessors; this is valid Java, and the getter
     * returns the stored list without copying it.
     */
    public List<RankingHistoryEntity> getStepListVo() {
        return stepListVo;
    }

    public void setStepListVo(List<RankingHistoryEntity> stepListVo) {
        this.stepListVo = stepListVo;
    }

    private List<RankingHistoryEntity> stepListVo;

    /**
     * Static nested, so a row exists and serializes without an outer bean.
     */
    public static class RankingHistoryEntity implements Serializable{
        /**
         * Boxed Integer, so it may be null; unboxing it into an int in that case throws
         * NullPointerException.
         */
        public Integer stepNum;
        public String sportDate;
        public String km;
        public String kaluli;
        /**
         * A string rather than a boolean, so a caller decides "today" by comparing it with
         * whatever value the source sends.
         */
        public String isToday;
        public String sportFullDate;
    }
}
