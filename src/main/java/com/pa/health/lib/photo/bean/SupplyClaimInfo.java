/*
 * Carries a supplementary-materials response: a claim id, a remarks switch and a list of
 * SupplyClaim entries. Each entry holds an image type code, its name and a problem description.
 * Only showRemarks has a default (""), so claimsApplyId and imageList stay null until set. The
 * nested class is static, so entries can be built without an outer instance, and both classes
 * implement Serializable.
 */
package com.pa.health.lib.photo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：补充资料返回的数据
 */

public class SupplyClaimInfo implements Serializable {

    /**
     * claimsApplyId : 3052
     * showRemarks : N
     * imageList : [{"imageType":"321052","imageTypeName":"理赔确认书","imageProblemDes":"12312313"}]
     */
    //理赔id
    private String claimsApplyId;
    //理赔确认书	0	也有filed来验证
    private String showRemarks = "";
    /**
     * Null until setImageList is called, unlike the category list in ClaimsImageTypeList, which
     * starts empty; callers iterating it must allow for null.
     */
    private List<SupplyClaim> imageList;

    public String getClaimsApplyId() {
        return claimsApplyId;
    }

    public void setClaimsApplyId(String claimsApplyId) {
        this.claimsApplyId = claimsApplyId;
    }

    public String getShowRemarks() {
        return showRemarks;
    }

    public void setShowRemarks(String showRemarks) {
        this.showRemarks = showRemarks;
    }

    /**
     * Returns the stored reference, not a copy, so edits by the caller show up here.
     */
    public List<SupplyClaim> getImageList() {
        return imageList;
    }

    public void setImageList(List<SupplyClaim> imageList) {
        this.imageList = imageList;
    }

    /**
     * One entry per listed image, e.g. type code "321052" with its name and a free-text problem
     * note, as in the sample above; all three fields start null.
     */
    public static class SupplyClaim implements Serializable {
        /**
         * imageType : 321052
         * imageTypeName : 理赔确认书
         * imageProblemDes : 12312313
         */
        // 编辑前的图片类型编码	字符类型	图片类型编号
        private String imageType;
        //编辑前的图片类型名称	字符类型	图片类型名称

        private String imageTypeName;
        // 图片问题描述	字符类型	图片问题说明

        private String imageProblemDes;

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public String getImageTypeName() {
            return imageTypeName;
        }

        public void setImageTypeName(String imageTypeName) {
            this.imageTypeName = imageTypeName;
        }

        public String getImageProblemDes() {
            return imageProblemDes;
        }

        public void setImageProblemDes(String imageProblemDes) {
            this.imageProblemDes = imageProblemDes;
        }
    }
}
