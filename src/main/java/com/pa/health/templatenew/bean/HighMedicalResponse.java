/*
 * Wraps a HighMedicalResponseBean that holds a background image URL and a list of
 * HightEndServicesBean items.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

//享有尖端医疗资源最顶部实体
public class HighMedicalResponse implements Serializable {
    /**
     * Public with no accessors, so callers read and assign it directly. It is null until assigned.
     */
    public HighMedicalResponseBean highMedicalResponse;

    public static class HighMedicalResponseBean implements Serializable{
        /**
         * These public fields also have getters and setters; both routes reach the same values.
         */
        public String backImgUrl;
        public List<HightEndServicesBean> highMedicalListDataList;

        public String getBackImgUrl() {
            return backImgUrl;
        }

        public void setBackImgUrl(String backImgUrl) {
            this.backImgUrl = backImgUrl;
        }

        public List<HightEndServicesBean> getHighMedicalListDataList() {
            return highMedicalListDataList;
        }

        public void setHighMedicalListDataList(List<HightEndServicesBean> highMedicalListDataList) {
            this.highMedicalListDataList = highMedicalListDataList;
        }
    }


}
