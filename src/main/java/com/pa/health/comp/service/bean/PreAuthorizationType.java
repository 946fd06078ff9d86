/*
 * Describes the available pre-authorization types. Each ContentBean holds a display name, a code
 * and its own list of detail-item beans, and each item has a code, a name and a selected flag.
 * PreAutApplySubmit.PreStep2 keeps a list of these item beans and builds its submit strings from
 * their names and codes. Every field, including each nested list, is null until set.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预授权类型及细项bean
 */

public class PreAuthorizationType implements Serializable{

    /**
     * Null when never set; an empty list and a null one are different states to a caller.
     */
    private List<ContentBean> content;


    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable{
        private String preAuthorizationType;
        private String preAuthorizationTypeCode;
        /**
         * Items belonging to this type only; it may be null, so iterate it only after a check.
         */
        private List<PreAuthorizationTypeItmeBean> preAuthorizationTypeItme;

        public String getPreAuthorizationType() {
            return preAuthorizationType;
        }

        public void setPreAuthorizationType(String preAuthorizationType) {
            this.preAuthorizationType = preAuthorizationType;
        }

        public String getPreAuthorizationTypeCode() {
            return preAuthorizationTypeCode;
        }

        public void setPreAuthorizationTypeCode(String preAuthorizationTypeCode) {
            this.preAuthorizationTypeCode = preAuthorizationTypeCode;
        }

        public List<PreAuthorizationTypeItmeBean> getPreAuthorizationTypeItme() {
            return preAuthorizationTypeItme;
        }

        public void setPreAuthorizationTypeItme(List<PreAuthorizationTypeItmeBean> preAuthorizationTypeItme) {
            this.preAuthorizationTypeItme = preAuthorizationTypeItme;
        }

        public static class PreAuthorizationTypeItmeBean implements Serializable{

            private String preAuthorizationTypeItmeCode;
            private String preAuthorizationTypeItmeName;
            /**
             * Starts false and is changed only by setSelected. PreStep2's getSubmitParamName and
             * getSubmitParamCode ignore this flag and include every bean in the list they are
             * given.
             */
            private boolean isSelected;

            public String getPreAuthorizationTypeItmeCode() {
                return preAuthorizationTypeItmeCode;
            }

            public void setPreAuthorizationTypeItmeCode(String preAuthorizationTypeItmeCode) {
                this.preAuthorizationTypeItmeCode = preAuthorizationTypeItmeCode;
            }

            public String getPreAuthorizationTypeItmeName() {
                return preAuthorizationTypeItmeName;
            }

            public void setPreAuthorizationTypeItmeName(String preAuthorizationTypeItmeName) {
                this.preAuthorizationTypeItmeName = preAuthorizationTypeItmeName;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
