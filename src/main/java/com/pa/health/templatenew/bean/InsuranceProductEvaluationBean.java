/*
 * Describes a floor of classification entries and per-tab content. classifyList holds
 * FloorItemBaseClassifyBean entries, tabDataList holds InsuranceEvaluationTab objects, and a
 * "more" FloorTitleBean sits alongside them. Each tab has its own id, name, background image URL
 * and a list of InsuranceEvaluationData items. Each item carries image, title, icon, router and
 * resourceIndex strings along with the inherited conditions. Tabs and classification entries share
 * only a classifyId value, and this class does not check that the values agree.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceProductEvaluationBean implements Serializable {

    private FloorTitleBean floorMoreDataResponse;
    private List<FloorItemBaseClassifyBean> classifyList;
    private List<InsuranceEvaluationTab> tabDataList;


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

    public List<InsuranceEvaluationTab> getTabDataList() {
        return tabDataList;
    }

    public void setTabDataList(List<InsuranceEvaluationTab> tabDataList) {
        this.tabDataList = tabDataList;
    }

    /**
     * Carries its own classifyName as well as a classifyId, so a tab can hold a name that also
     * appears in a classifyList entry. Nothing here keeps the two in step.
     */
    public static class InsuranceEvaluationTab implements Serializable {
        private int classifyId;
        private String classifyName;
        private String classifyBackGroundImgUrl;

        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClassifyBackGroundImgUrl() {
            return classifyBackGroundImgUrl;
        }

        public void setClassifyBackGroundImgUrl(String classifyBackGroundImgUrl) {
            this.classifyBackGroundImgUrl = classifyBackGroundImgUrl;
        }

        /**
         * These accessors come before the field they use, which Java allows because field
         * declarations may appear anywhere in the class body.
         */
        public List<InsuranceEvaluationData> getMaterialInsuranceEvaluationList() {
            return materialInsuranceEvaluationList;
        }

        public void setMaterialInsuranceEvaluationList(List<InsuranceEvaluationData> materialInsuranceEvaluationList) {
            this.materialInsuranceEvaluationList = materialInsuranceEvaluationList;
        }

        private List<InsuranceEvaluationData> materialInsuranceEvaluationList;

        /**
         * Does not repeat implements Serializable, yet it is serializable because
         * FloorItemBaseInfoBean implements it. It is static and nested within a static class, so
         * it can be created without any outer instance.
         */
        public static class InsuranceEvaluationData extends FloorItemBaseInfoBean {
            private String imgUrl;
            private String mainTitle;
            private String iconPic;
            private String router;
            /**
             * A String here, while MaterialData in FloorImproveSecurityBean keeps resourceIndex as
             * an int, so code that moves values between the two must convert them.
             */
            private String resourceIndex;

            public String getResourceIndex() {
                return resourceIndex;
            }

            public void setResourceIndex(String resourceIndex) {
                this.resourceIndex = resourceIndex;
            }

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

            public String getIconPic() {
                return iconPic;
            }

            public void setIconPic(String iconPic) {
                this.iconPic = iconPic;
            }

            public String getRouter() {
                return router;
            }

            public void setRouter(String router) {
                this.router = router;
            }
        }
    }
}
