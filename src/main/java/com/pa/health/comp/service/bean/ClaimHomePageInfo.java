/*
 * Describes the claim home page: case, service, wikipedia and guide modules, a list of main
 * buttons, advert banners and a customer service link. Each module is a ClaimHomeItemBean holding
 * a code, name, router and title. Each item can also carry lists of ClaimListButtonBean for
 * instructions, main buttons and guide documents, plus a single guide video. Values are only
 * stored and returned; nothing here builds, filters or orders them.
 */
package com.pa.health.comp.service.bean;

import com.pa.health.lib.common.bean.BannerModel;
import com.cylevo.bean.ClaimListButtonBean;

import java.io.Serializable;
import java.util.List;

public class ClaimHomePageInfo implements Serializable {

    private ClaimHomeItemBean caseModule;
    private ClaimHomeItemBean serviceModule;
    private ClaimHomeItemBean wikipediaModule;
    /**
     * Top-level buttons, typed as ClaimHomeItemBean. The nested bean's field of the same name
     * holds ClaimListButtonBean instead, so keep the two apart when changing either.
     */
    private List<ClaimHomeItemBean> mainButtonList;
    /**
     * Public with no accessors, unlike the other modules; it is read and written as a field.
     */
    public ClaimHomeItemBean guideModule;
    private List<BannerModel> adverts;
    /**
     * Starts as an empty string, so it reads "" when never set; the other fields start null.
     */
    private String cusServiceUrl = "";

    public List<ClaimHomeItemBean> getMainButtonList() {
        return mainButtonList;
    }

    public void setMainButtonList(List<ClaimHomeItemBean> mainButtonList) {
        this.mainButtonList = mainButtonList;
    }

    public ClaimHomeItemBean getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(ClaimHomeItemBean serviceModule) {
        this.serviceModule = serviceModule;
    }

    public ClaimHomeItemBean getCaseModule() {
        return caseModule;
    }

    public void setCaseModule(ClaimHomeItemBean caseModule) {
        this.caseModule = caseModule;
    }

    public ClaimHomeItemBean getWikipediaModule() {
        return wikipediaModule;
    }

    public void setWikipediaModule(ClaimHomeItemBean wikipediaModule) {
        this.wikipediaModule = wikipediaModule;
    }

    public List<BannerModel> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<BannerModel> adverts) {
        this.adverts = adverts;
    }

    public String getCusServiceUrl() {
        return cusServiceUrl;
    }

    public void setCusServiceUrl(String cusServiceUrl) {
        this.cusServiceUrl = cusServiceUrl;
    }

    /**
     * One module or button on the page. Only the fields a given module uses are expected to be
     * filled, and the rest stay null.
     */
    public static class ClaimHomeItemBean implements Serializable {

        private String buttonCode;
        private String buttonName;
        /**
         * Route text stored as given; the bean neither checks nor resolves it.
         */
        private String router;
        private String title;
        private List<ClaimListButtonBean> instructionsInfoList;
        private List<ClaimListButtonBean> mainButtonList;
        /**
         * Public without accessors, like guideVideo, and both start null.
         */
        public List<ClaimListButtonBean> guideDocumentList;
        public ClaimListButtonBean guideVideo;

        public String getButtonCode() {
            return buttonCode;
        }

        public void setButtonCode(String buttonCode) {
            this.buttonCode = buttonCode;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ClaimListButtonBean> getInstructionsInfoList() {
            return instructionsInfoList;
        }

        public void setInstructionsInfoList(List<ClaimListButtonBean> instructionsInfoList) {
            this.instructionsInfoList = instructionsInfoList;
        }

        public List<ClaimListButtonBean> getMainButtonList() {
            return mainButtonList;
        }

        public void setMainButtonList(List<ClaimListButtonBean> mainButtonList) {
            this.mainButtonList = mainButtonList;
        }
    }
}
