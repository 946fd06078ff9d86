/*
 * Pairs the inherited title data from FloorItemTitleBean with a list of items, each an image
 * address and a route.
 */
package com.pa.health.templatenew.bean;

import java.util.List;

/**
 * 专家咨询
 */

public class FloorExpertConsultBean extends FloorItemTitleBean {
    //专家咨询
    private List<ExpertConsultBean> materialInsuranceExpertConsultResponse;

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * bean.
     */
    public List<ExpertConsultBean> getMaterialInsuranceExpertConsultResponse() {
        return materialInsuranceExpertConsultResponse;
    }

    public void setMaterialInsuranceExpertConsultResponse(List<ExpertConsultBean> materialInsuranceExpertConsultResponse) {
        this.materialInsuranceExpertConsultResponse = materialInsuranceExpertConsultResponse;
    }

    /**
     * Static nested, so items can be created without an enclosing FloorExpertConsultBean instance.
     */
    public static class ExpertConsultBean extends FloorItemBaseInfoBean {

        //banner图路由
        private String router;
        //banner图链接
        private String imgUrl;

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }


        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
