/*
 * Serializable wrapper around a list of image entries, each described by a type code, a type name
 * and a question description held in the nested ImageInfoListBean.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class ClaimServiceAppeal implements Serializable {
    private static final long serialVersionUID = -8425087388141187302L;

    /**
     * Not initialized, so getImageInfoList returns null until setImageInfoList is called.
     */
    private List<ImageInfoListBean> imageInfoList;

    public List<ImageInfoListBean> getImageInfoList() {
        return imageInfoList;
    }

    public void setImageInfoList(List<ImageInfoListBean> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }

    /**
     * Static nested class, so instances need no enclosing ClaimServiceAppeal and can be serialized
     * on their own; all three fields start as null.
     */
    public static class ImageInfoListBean implements Serializable {
        private static final long serialVersionUID = -9067697849443423156L;
        private String imageTypeCode;
        private String imageTypeName;
        private String questionDesc;

        public String getImageTypeCode() {
            return imageTypeCode;
        }

        public void setImageTypeCode(String imageTypeCode) {
            this.imageTypeCode = imageTypeCode;
        }

        public String getImageTypeName() {
            return imageTypeName;
        }

        public void setImageTypeName(String imageTypeName) {
            this.imageTypeName = imageTypeName;
        }

        public String getQuestionDesc() {
            return questionDesc;
        }

        public void setQuestionDesc(String questionDesc) {
            this.questionDesc = questionDesc;
        }
    }
}
