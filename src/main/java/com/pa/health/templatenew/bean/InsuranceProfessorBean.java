/*
 * Describes a floor of expert entries grouped by tab. It holds a "more" FloorTitleBean,
 * FloorItemBaseClassifyBean entries and InsuranceExpertTab objects. Each tab holds a classifyId
 * and a two-level list of InsuranceExpert items. Each expert has image, title, resourceIndex,
 * router and businessType strings plus the inherited conditions.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceProfessorBean implements Serializable {

    private FloorTitleBean floorMoreDataResponse;
    private List<FloorItemBaseClassifyBean> classifyList;
    private List<InsuranceExpertTab> tabDataList;

    public FloorTitleBean getFloorMoreDataResponse() {
        return floorMoreDataResponse;
    }

    public void setFloorMoreDataResponse(FloorTitleBean floorMoreDataResponse) {
        this.floorMoreDataResponse = floorMoreDataResponse;
    }

    public List<FloorItemBaseClassifyBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<FloorItemBaseClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    public List<InsuranceExpertTab> getTabDataList() {
        return tabDataList;
    }

    public void setTabDataList(List<InsuranceExpertTab> tabDataList) {
        this.tabDataList = tabDataList;
    }

    public static class InsuranceExpertTab implements Serializable {

        private int classifyId;
        /**
         * Two levels: each element of the outer list is itself a list of experts, so a reader
         * iterates twice. Either level may be null or empty, since nothing here fills or checks
         * it.
         */
        private List<List<InsuranceExpert>> insuranceExpertList;

        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        public List<List<InsuranceExpert>> getInsuranceExpertList() {
            return insuranceExpertList;
        }

        public void setInsuranceExpertList(List<List<InsuranceExpert>> insuranceExpertList) {
            this.insuranceExpertList = insuranceExpertList;
        }

        /**
         * Serializable through FloorItemBaseInfoBean even though it does not declare Serializable
         * itself.
         */
        public static class InsuranceExpert extends FloorItemBaseInfoBean {
            private String imgUrl;
            private String mainTitle;
            private String resourceIndex;
            private String router;

            public String getResourceIndex() {
                return resourceIndex;
            }

            public void setResourceIndex(String resourceIndex) {
                this.resourceIndex = resourceIndex;
            }

            public String getRouter() {
                return router;
            }

            public void setRouter(String router) {
                this.router = router;
            }

            /**
             * These accessors precede the businessType field declared below. Field declaration
             * order matters only for initializers, and this field has none.
             */
            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            private String businessType;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getMainTitle() {
                return mainTitle;
            }

            public void setMainTitle(String mainTitle) {
                this.mainTitle = mainTitle;
            }
        }
    }
}
