/*
 * Holds a list of reminder entries. Each entry combines a title, a position string, button text,
 * two color strings and a router string with the display conditions and tracking strings it
 * inherits from FloorItemBaseInfoBean. The class only stores values: setters assign, getters hand
 * back the same references, and nothing is validated.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

//完善个人信息
public class FloorImprovePersonInfoListBean implements Serializable {
    /**
     * Null until setRemindDataList is called. The getter returns this same list instance, so a
     * caller that changes it changes this object too. Java serialization of this object also needs
     * the list implementation and its elements to be serializable.
     */
    private List<RemindDataListBean> remindDataList;

    public List<RemindDataListBean> getRemindDataList() {
        return remindDataList;
    }

    public void setRemindDataList(List<RemindDataListBean> remindDataList) {
        this.remindDataList = remindDataList;
    }

    /**
     * Each entry inherits the int condition fields, tracking strings and bind/identify URLs of
     * FloorItemBaseInfoBean, so one list item carries both its content and its display conditions.
     */
    public static class RemindDataListBean extends FloorItemBaseInfoBean implements Serializable {
        private String buttonRouter;
        private String mainTitle;
        private String currentPosition;
        private String buttonText;
        private String buttonColor;
        private String buttonBgColor;

        public String getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(String currentPosition) {
            this.currentPosition = currentPosition;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getButtonRouter() {
            return buttonRouter;
        }

        public void setButtonRouter(String buttonRouter) {
            this.buttonRouter = buttonRouter;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public void setButtonColor(String buttonColor) {
            this.buttonColor = buttonColor;
        }

        public String getButtonBgColor() {
            return buttonBgColor;
        }

        public void setButtonBgColor(String buttonBgColor) {
            this.buttonBgColor = buttonBgColor;
        }
    }
}
