/*
 * Second form of the reminder list. Its entries hold tip and icon picture strings, a tip text
 * color, a title and a router, in place of the first form's button text and colors. It extends
 * FloorBaseDataResponse, so whatever that parent declares travels with this list.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

//完善个人信息v2
public class FloorImprovePersonInfoV2ListBean extends FloorBaseDataResponse {

    /**
     * Stored and returned as the same reference, and null until set.
     */
    private List<RemindDataV2ListBean> remindDataList;

    public List<RemindDataV2ListBean> getRemindDataList() {
        return remindDataList;
    }

    public void setRemindDataList(List<RemindDataV2ListBean> remindDataList) {
        this.remindDataList = remindDataList;
    }

    /**
     * As in the first form, each item inherits the condition fields, tracking strings and URLs of
     * FloorItemBaseInfoBean alongside its own five strings.
     */
    public static class RemindDataV2ListBean extends FloorItemBaseInfoBean implements Serializable {
        private String tipPic;
        private String iconPic;
        private String tipTextColor;
        private String mainTitle;
        private String buttonRouter;

        public String getTipPic() {
            return tipPic;
        }

        public void setTipPic(String tipPic) {
            this.tipPic = tipPic;
        }

        public String getIconPic() {
            return iconPic;
        }

        public void setIconPic(String iconPic) {
            this.iconPic = iconPic;
        }

        public String getTipTextColor() {
            return tipTextColor;
        }

        public void setTipTextColor(String tipTextColor) {
            this.tipTextColor = tipTextColor;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getButtonRouter() {
            return buttonRouter;
        }

        public void setButtonRouter(String buttonRouter) {
            this.buttonRouter = buttonRouter;
        }
    }
}
