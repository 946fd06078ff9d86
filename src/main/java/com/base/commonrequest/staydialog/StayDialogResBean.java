/*
 * Holds a stay-dialog response as a plain serializable value: a numeric pop type, a show flag, and
 * three nested payloads. The payloads are appointment-pop styling and texts, a link-style pop, and
 * business-source fields. The class does no validation or selection of its own. Callers read
 * popFlag and popType and then the matching nested object, which stays null unless it was set. The
 * nested classes are inner, not static, so each instance keeps a hidden reference to an enclosing
 * StayDialogResBean, and serializing one also writes that outer bean.
 */
package com.base.commonrequest.staydialog;

import java.io.Serializable;

/**
 * Fields default to 0, false and null, so an unpopulated bean reports popFlag as false and has no
 * nested payloads.
 */
public class StayDialogResBean implements Serializable{

    //弹窗类型
    private int popType;

    //弹窗是否展示
    private boolean popFlag;

    //预约弹窗
    private AppointPop appointPop;

    //跳转弹窗
    private JumpLinkPop jumpLinkPop;
    //业务来源数据
    private BizSource bizSource;

    /**
     * popType is a raw int with no range check. Nothing in this class ties its value to whether
     * appointPop or jumpLinkPop is filled, so both may be set or both may be null.
     */
    public int getPopType() {
        return popType;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    /**
     * Returns false by default, so a bean whose popFlag was never set reads as not to be shown.
     */
    public boolean getPopFlag() {
        return popFlag;
    }

    public void setPopFlag(boolean popFlag) {
        this.popFlag = popFlag;
    }

    /**
     * Returns null unless setAppointPop was called, so callers must null-check it before reading
     * any styling field.
     */
    public AppointPop getAppointPop() {
        return appointPop;
    }

    /**
     * Replaces the whole nested object; nothing is merged with a previous value.
     */
    public void setAppointPop(AppointPop appointPop) {
        this.appointPop = appointPop;
    }

    /**
     * Like appointPop, this is null until set; it holds the link-style pop's title, page name,
     * image and route.
     */
    public JumpLinkPop getJumpLinkPop() {
        return jumpLinkPop;
    }

    public void setJumpLinkPop(JumpLinkPop jumpLinkPop) {
        this.jumpLinkPop = jumpLinkPop;
    }

    /**
     * Null until set, so callers must null-check it before reading its page or pop names.
     */
    public BizSource getBizSource() {
        return bizSource;
    }

    public void setBizSource(BizSource bizSource) {
        this.bizSource = bizSource;
    }

    /**
     * Being an inner class, an instance can only be constructed with an enclosing
     * StayDialogResBean and keeps a reference to it. Its field names use underscores, matching the
     * snake_case getters and setters below.
     */
    public class BizSource implements Serializable{
        //页面名称
        private String page_name;
        //弹窗名称
        private String pop_name;
        //弹窗类型
        private String pop_type;
        //人群
        private String crowd;
        /**
         * currency and order are plain flags that default to false; nothing here interprets them
         * beyond the accessors.
         */
        private boolean currency;
        private boolean order;
        //保险id
        private String ins_id;
        //保险名称
        private String insurance_name;
        //跳转名称
        private String router_name;
        //跳转链接
        private String router_url;

        public String getPop_name() {
            return pop_name;
        }

        public void setPop_name(String pop_name) {
            this.pop_name = pop_name;
        }

        public String getPage_name() {
            return page_name;
        }

        public void setPage_name(String page_name) {
            this.page_name = page_name;
        }

        public String getPop_type() {
            return pop_type;
        }

        public void setPop_type(String pop_type) {
            this.pop_type = pop_type;
        }

        public String getRouter_name() {
            return router_name;
        }

        public void setRouter_name(String router_name) {
            this.router_name = router_name;
        }

        public String getRouter_url() {
            return router_url;
        }

        public void setRouter_url(String router_url) {
            this.router_url = router_url;
        }

        public String getCrowd() {
            return crowd;
        }

        public void setCrowd(String crowd) {
            this.crowd = crowd;
        }

        /**
         * This accessor uses a get prefix while order below uses is, so callers must use these
         * exact names.
         */
        public boolean getCurrency() {
            return currency;
        }

        public void setCurrency(boolean currency) {
            this.currency = currency;
        }

        public boolean isOrder() {
            return order;
        }

        public void setOrder(boolean order) {
            this.order = order;
        }

        /**
         * ins_id and insurance_name are independent strings; setting one does not fill the other.
         */
        public String getIns_id() {
            return ins_id;
        }

        public void setIns_id(String ins_id) {
            this.ins_id = ins_id;
        }

        public String getInsurance_name() {
            return insurance_name;
        }

        public void setInsurance_name(String insurance_name) {
            this.insurance_name = insurance_name;
        }
    }

    /**
     * Inner class holding the appointment pop's look and texts. Every field is a String that stays
     * null until set, including the colours, and nothing here parses or checks their format.
     */
    public class AppointPop implements Serializable{

        /**
         * Two backgrounds are kept so that a caller can pick one by login state; this class does
         * not choose between them.
         */
        private String loginBackGround;
        private String unLoginBackGround;
        private String backGroundColor;
        private String popTitle;
        private String popTitleColor;
        private String popAnnotation;
        private String popAnnotationColor;
        private String titleColor;
        private String inputBoxColor;
        private String inputAnnotationColor;
        private String inputTextColor;
        /**
         * Separate text colours for the male and female choices, used alongside the chosen and
         * unchosen images below.
         */
        private String maleTextColor;
        private String femaleTextColor;
        /**
         * Image references for the selected and unselected states of a choice, stored as plain
         * strings.
         */
        private String unChosenImage;
        private String chosenImage;
        /**
         * One colour is kept for the get-code prompt and another for its countdown state, so a
         * caller can switch between them.
         */
        private String verifyCodeGetColor;
        private String verifyCodeCountDownColor;
        /**
         * The left and right buttons each have a text colour, a frame colour, a fill colour and a
         * label, kept as parallel sets of fields.
         */
        private String leftButtonTextColor;
        private String leftButtonFrameColor;
        private String leftButtonFillColor;
        private String leftButtonText;
        private String rightButtonTextColor;
        private String rightButtonFrameColor;
        private String rightButtonFillColor;
        private String rightButtonText;

        public String getLoginBackGround() {
            return loginBackGround;
        }

        public void setLoginBackGround(String loginBackGround) {
            this.loginBackGround = loginBackGround;
        }

        public String getUnLoginBackGround() {
            return unLoginBackGround;
        }

        public void setUnLoginBackGround(String unLoginBackGround) {
            this.unLoginBackGround = unLoginBackGround;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public String getPopTitleColor() {
            return popTitleColor;
        }

        public void setPopTitleColor(String popTitleColor) {
            this.popTitleColor = popTitleColor;
        }

        public String getPopAnnotationColor() {
            return popAnnotationColor;
        }

        public void setPopAnnotationColor(String popAnnotationColor) {
            this.popAnnotationColor = popAnnotationColor;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getInputBoxColor() {
            return inputBoxColor;
        }

        public void setInputBoxColor(String inputBoxColor) {
            this.inputBoxColor = inputBoxColor;
        }

        public String getInputAnnotationColor() {
            return inputAnnotationColor;
        }

        public void setInputAnnotationColor(String inputAnnotationColor) {
            this.inputAnnotationColor = inputAnnotationColor;
        }

        public String getInputTextColor() {
            return inputTextColor;
        }

        public void setInputTextColor(String inputTextColor) {
            this.inputTextColor = inputTextColor;
        }

        public String getMaleTextColor() {
            return maleTextColor;
        }

        public void setMaleTextColor(String maleTextColor) {
            this.maleTextColor = maleTextColor;
        }

        public String getFemaleTextColor() {
            return femaleTextColor;
        }

        public void setFemaleTextColor(String femaleTextColor) {
            this.femaleTextColor = femaleTextColor;
        }

        public String getUnChosenImage() {
            return unChosenImage;
        }

        public void setUnChosenImage(String unChosenImage) {
            this.unChosenImage = unChosenImage;
        }

        public String getChosenImage() {
            return chosenImage;
        }

        public void setChosenImage(String chosenImage) {
            this.chosenImage = chosenImage;
        }

        public String getVerifyCodeGetColor() {
            return verifyCodeGetColor;
        }

        public void setVerifyCodeGetColor(String verifyCodeGetColor) {
            this.verifyCodeGetColor = verifyCodeGetColor;
        }

        public String getVerifyCodeCountDownColor() {
            return verifyCodeCountDownColor;
        }

        public void setVerifyCodeCountDownColor(String verifyCodeCountDownColor) {
            this.verifyCodeCountDownColor = verifyCodeCountDownColor;
        }

        public String getLeftButtonTextColor() {
            return leftButtonTextColor;
        }

        public void setLeftButtonTextColor(String leftButtonTextColor) {
            this.leftButtonTextColor = leftButtonTextColor;
        }

        public String getLeftButtonFrameColor() {
            return leftButtonFrameColor;
        }

        public void setLeftButtonFrameColor(String leftButtonFrameColor) {
            this.leftButtonFrameColor = leftButtonFrameColor;
        }

        public String getLeftButtonFillColor() {
            return leftButtonFillColor;
        }

        public void setLeftButtonFillColor(String leftButtonFillColor) {
            this.leftButtonFillColor = leftButtonFillColor;
        }

        public String getRightButtonTextColor() {
            return rightButtonTextColor;
        }

        public void setRightButtonTextColor(String rightButtonTextColor) {
            this.rightButtonTextColor = rightButtonTextColor;
        }

        public String getRightButtonFrameColor() {
            return rightButtonFrameColor;
        }

        public void setRightButtonFrameColor(String rightButtonFrameColor) {
            this.rightButtonFrameColor = rightButtonFrameColor;
        }

        public String getRightButtonFillColor() {
            return rightButtonFillColor;
        }

        public void setRightButtonFillColor(String rightButtonFillColor) {
            this.rightButtonFillColor = rightButtonFillColor;
        }

        /**
         * popTitle and popAnnotation are stored apart from their colour fields, so setting a text
         * never changes its colour, and the reverse also holds.
         */
        public String getPopTitle() {
            return popTitle;
        }

        public void setPopTitle(String popTitle) {
            this.popTitle = popTitle;
        }

        public String getPopAnnotation() {
            return popAnnotation;
        }

        public void setPopAnnotation(String popAnnotation) {
            this.popAnnotation = popAnnotation;
        }

        public String getLeftButtonText() {
            return leftButtonText;
        }

        public void setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
        }

        public String getRightButtonText() {
            return rightButtonText;
        }

        public void setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
        }
    }

    /**
     * Inner class for a link-style pop holding a title, a page name, an image and a route, all
     * strings that are null until set.
     */
    public class JumpLinkPop implements Serializable{

        private String popTitle;
        private String jumpPageName;
        /**
         * imageUrl and routerUrl are kept as raw strings; no URL parsing or validation happens
         * here.
         */
        private String imageUrl;
        private String routerUrl;

        public String getPopTitle() {
            return popTitle;
        }

        public void setPopTitle(String popTitle) {
            this.popTitle = popTitle;
        }

        public String getJumpPageName() {
            return jumpPageName;
        }

        public void setJumpPageName(String jumpPageName) {
            this.jumpPageName = jumpPageName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Returns null if setRouterUrl was never called, so a caller that routes from this value
         * must check it first.
         */
        public String getRouterUrl() {
            return routerUrl;
        }

        public void setRouterUrl(String routerUrl) {
            this.routerUrl = routerUrl;
        }
    }

}
