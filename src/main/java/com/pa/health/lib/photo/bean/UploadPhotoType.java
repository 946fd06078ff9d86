/*
 * Describes one photo upload slot: maximum photo count, numeric image type, an editable-type
 * string and a sample url, plus display state such as guide switch, view index, required flag,
 * title and view tag. The static constants are anonymous subclasses that hard-code count, type and
 * sample source and find their UploadPhotoItemView by a fixed resource id, while the base class
 * finds it by tag. valueOf maps a type number back to a constant. Because the constants are shared
 * instances, setters called on one affect every holder, and clone gives a separate copy to adjust
 * with the chained *Build setters.
 */
package com.pa.health.lib.photo.bean;

import android.view.ViewGroup;

import com.pa.health.lib.photo.R;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.photo.view.UploadPhotoItemView;

import java.io.Serializable;

/**
 * 文件描述：上传照片类型
 */

public class UploadPhotoType implements Serializable, Cloneable {

    /**
     * 可录入的最大图片数
     */
    private int photoCountMax = 0;

    /**
     * 非快赔图片类型
     * <p>
     * 身份证 1
     * 处方单 2
     * 发票 3
     * 体检报告 4
     * 诊断说明 5
     */
    private int imageType = 0;

    /**
     * 可编辑项目类型
     */
    private String imageTypeKeji = "";


    /**
     * 示例图的url地址
     */
    private String exampleUrl = "";

    /**
     * 上传文件夹的名字
     */
    private String uploadPhotoToast;


    /**
     * 是否开启图片指南
     * 0 关闭
     * 1，2，3 开启
     */
    private String guideOpen = "";
    /**
     * 当前type 的在item布局中的索引
     */
    private int viewId = 0;

    /**
     * 是否必填
     */
    private boolean isMust = false;

    /**
     * 标题
     */
    private String leftTitle;

    /**
     * 区别不同类型的item类型
     */
    private String uploadPhotoItemViewTag;

    /**
     * Fills only the four core fields, so guideOpen stays "", viewId 0 and isMust false, and the
     * title, tag and toast stay null.
     */
    public UploadPhotoType(int photoCountMax, int imageType, String imageTypeKeji, String exampleUrl) {
        this.photoCountMax = photoCountMax;
        this.imageType = imageType;
        this.imageTypeKeji = imageTypeKeji;
        this.exampleUrl = exampleUrl;
    }

    /**
     * Stores the limit, but every constant except SUPPLEMENT_DEPARTMENT_TYPE overrides
     * getPhotoCountMax, so on those the stored value is ignored. On SUPPLEMENT_DEPARTMENT_TYPE or
     * a clone of it, this is the only way to raise the limit from 0.
     */
    public void setPhotoCountMax(int photoCountMax) {
        this.photoCountMax = photoCountMax;
    }

    public String getUploadPhotoToast() {
        return uploadPhotoToast;
    }

    public void setUploadPhotoToast(String uploadPhotoToast) {
        this.uploadPhotoToast = uploadPhotoToast;
    }

    public int getPhotoCountMax() {
        return photoCountMax;
    }

    public int getImageType() {
        return imageType;
    }

    /**
     * Every predefined constant overrides getImageType, so on a constant or its clone this changes
     * the field but not what the getter returns.
     */
    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImageTypeKeji() {
        return imageTypeKeji;
    }

    public void setImageTypeKeji(String imageTypeKeji) {
        this.imageTypeKeji = imageTypeKeji;
    }

    /**
     * Every constant overrides getExampleUrl to read from PhotoAppFacade, so the stored url only
     * takes effect on a plain instance.
     */
    public void setExampleUrl(String exampleUrl) {
        this.exampleUrl = exampleUrl;
    }

    public String getExampleUrl() {
        return exampleUrl;
    }

    /**
     * Gives count 0, type 0 and empty strings; every constant is built from this and relies on its
     * overrides for its real values.
     */
    public UploadPhotoType() {
        this(0, 0, "", "");
    }

    public String getUploadPhotoItemViewTag() {
        return uploadPhotoItemViewTag;
    }

    public void setUploadPhotoItemViewTag(String uploadPhotoItemViewTag) {
        this.uploadPhotoItemViewTag = uploadPhotoItemViewTag;
    }

    /**
     * 身份证或户口本
     */
    public static final UploadPhotoType ID_CARD_TYPE = new UploadPhotoType() {
        @Override
        public int getPhotoCountMax() {
            // Fixed at 2 whatever photoCountMax holds, and getUploadPhotoItemView passes this
            // limit on to the view.
            return 2;
        }

        @Override
        public int getImageType() {
            return 1;
        }

        @Override
        public String getExampleUrl() {
            // Each constant takes its sample value from a PhotoAppFacade getter instead of the
            // exampleUrl field.
            return PhotoAppFacade.getUserEmail();
        }

        @Override
        public UploadPhotoItemView getUploadPhotoItemView(ViewGroup rootView) {
            // Returns null only when the root is null. Otherwise the root must contain the view
            // with this id, because the lookup result is used directly.
            if (rootView == null) {
                return null;
            }
            UploadPhotoItemView uploadView = rootView.findViewById(R.id.photo_shenfenzhengItemView);
            uploadView.setPhotoCountMax(getPhotoCountMax());
            return uploadView;
        }
    };

    /**
     * 处方单
     */
    public static final UploadPhotoType MANUAL_TYPE = new UploadPhotoType() {
        @Override
        public int getPhotoCountMax() {
            // Same limit of 100 as BAOGAO_TYPE; the other fixed limits are 2, 40 and 60.
            return 100;
        }

        @Override
        public int getImageType() {
            return 2;
        }

        @Override
        public String getExampleUrl() {
            return PhotoAppFacade.getUserAddress();
        }

        @Override
        public UploadPhotoItemView getUploadPhotoItemView(ViewGroup rootView) {
            if (rootView == null) {
                return null;
            }
            UploadPhotoItemView uploadView = rootView.findViewById(R.id.photo_photo_photo_fapiaoItemView);
            uploadView.setPhotoCountMax(getPhotoCountMax());
            return uploadView;
        }
    };

    /**
     * 发票
     */
    public static final UploadPhotoType INCOICE_TYPE = new UploadPhotoType() {
        @Override
        public int getPhotoCountMax() {
            // 40, the same limit as STATEMENT_TYPE and CRITICAL_DISEASE_TYPE.
            return 40;
        }

        @Override
        public int getImageType() {
            return 3;
        }

        @Override
        public String getExampleUrl() {
            return PhotoAppFacade.getUserRegion();
        }

        @Override
        public UploadPhotoItemView getUploadPhotoItemView(ViewGroup rootView) {
            if (rootView == null) {
                return null;
            }
            UploadPhotoItemView uploadView = rootView.findViewById(R.id.photo_fapiaoItemView);
            uploadView.setPhotoCountMax(getPhotoCountMax());
            return uploadView;
        }
    };

    /**
     * 体检报告
     */
    public static final UploadPhotoType BAOGAO_TYPE = new UploadPhotoType() {

        @Override
        public int getPhotoCountMax() {
            return 100;
        }

        @Override
        public int getImageType() {
            return 4;
        }

        @Override
        public String getExampleUrl() {
            return PhotoAppFacade.getUserProvince();
        }

        @Override
        public UploadPhotoItemView getUploadPhotoItemView(ViewGroup rootView) {
            if (rootView == null) {
                return null;
            }
            UploadPhotoItemView uploadView = rootView.findViewById(R.id.photo_baogaoItemView);
            uploadView.setPhotoCountMax(getPhotoCountMax());
            return uploadView;
        }
    };

    /**
     * 诊断说明
     */
    public static final UploadPhotoType STATEMENT_TYPE = new UploadPhotoType() {
        @Override
        public int getPhotoCountMax() {
            return 40;
        }

        @Override
        public int getImageType() {
            return 5;
        }

        @Override
        public String getExampleUrl() {
            return PhotoAppFacade.getUserCountry();
        }

        @Override
        public UploadPhotoItemView getUploadPhotoItemView(ViewGroup rootView) {
            if (rootView == null) {
                return null;
            }
            UploadPhotoItemView uploadView = rootView.findViewById(R.id.photo_shengmingItemView);
            uploadView.setPhotoCountMax(getPhotoCountMax());
            return uploadView;
        }
    };

    /**
     * 重疾等项目上传资料页面
     */
    public static final UploadPhotoType CRITICAL_DISEASE_TYPE = new UploadPhotoType() {
        @Override
        public int getPhotoCountMax() {
            return 40;
        }

        @Override
        public int getImageType() {
            // Type 9, which valueOf maps back to this constant.
            return 9;
        }

        @Override
        public String getExampleUrl() {
            return PhotoAppFacade.getUserCity();
        }

        @Override
        public UploadPhotoItemView getUploadPhotoItemView(ViewGroup rootView) {
            if (rootView == null) {
                return null;
            }
            UploadPhotoItemView uploadView = rootView.findViewById(R.id.photo_zhongjiItemView);
            uploadView.setPhotoCountMax(getPhotoCountMax());
            return uploadView;
        }
    };

    /**
     * 补充资料拍照上传部门
     */
    public static final UploadPhotoType UPLOAD_DEPARTMENT_TYPE = new UploadPhotoType() {

        @Override
        public int getPhotoCountMax() {
            // 60 photos, while SUPPLEMENT_DEPARTMENT_TYPE, bound to the same view, uses the field
            // value instead.
            return 60;
        }

        @Override
        public int getImageType() {
            return 7;
        }


        @Override
        public String getExampleUrl() {
            return PhotoAppFacade.getUserAddress();
        }

        @Override
        public UploadPhotoItemView getUploadPhotoItemView(ViewGroup rootView) {
            if (rootView == null) {
                return null;
            }
            // Same view id as SUPPLEMENT_DEPARTMENT_TYPE, so both constants bind the one view and
            // each passes its own limit to it.
            UploadPhotoItemView uploadView = rootView.findViewById(R.id.photo_uploadPhotoItemView);
            uploadView.setPhotoCountMax(getPhotoCountMax());
            return uploadView;
        }
    };
    /**
     * 补充资料相册上传部门
     */
    public static final UploadPhotoType SUPPLEMENT_DEPARTMENT_TYPE = new UploadPhotoType() {
        // Overrides type, sample and view lookup but not getPhotoCountMax. Its limit is therefore
        // the photoCountMax field, which is 0 from the no-arg constructor unless setPhotoCountMax
        // is called.
        @Override
        public int getImageType() {
            return 8;
        }

        @Override
        public String getExampleUrl() {
            return PhotoAppFacade.getUserAddress();
        }

        @Override
        public UploadPhotoItemView getUploadPhotoItemView(ViewGroup rootView) {
            if (rootView == null) {
                return null;
            }
            UploadPhotoItemView uploadView = rootView.findViewById(R.id.photo_uploadPhotoItemView);
            // Passes the field-backed limit, e.g. 0 on the untouched constant, or 20 after
            // setPhotoCountMax(20) on a clone.
            uploadView.setPhotoCountMax(getPhotoCountMax());
            return uploadView;
        }
    };

    public String getGuideOpen() {
        return guideOpen;
    }

    public void setGuideOpen(String guideOpen) {
        this.guideOpen = guideOpen;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    /**
     * Returns this so calls chain, e.g. valueOf(3).clone().setMustBuild(true).setViewIdBuild(1).
     * Calling it on a constant itself changes the shared instance.
     */
    public UploadPhotoType setMustBuild(boolean must) {
        setMust(must);
        return this;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public UploadPhotoType setViewIdBuild(int viewId) {
        setViewId(viewId);
        return this;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public UploadPhotoType setLeftTitleBuild(String leftTitle) {
        setLeftTitle(leftTitle);
        return this;
    }

    /**
     * Default lookup for plain instances: uploadPhotoItemViewTag must match the tag of a view in
     * the root, while the constants replace this with fixed id lookups. The limit comes from
     * getPhotoCountMax, so a subclass override takes precedence over the field.
     */
    public UploadPhotoItemView getUploadPhotoItemView(ViewGroup rootView) {
        if (rootView == null) {
            return null;
        }
        UploadPhotoItemView uploadView = rootView.findViewWithTag(getUploadPhotoItemViewTag());
        uploadView.setPhotoCountMax(getPhotoCountMax());
        return uploadView;
    }

    /**
     * 浅克隆
     */
    @Override
    public UploadPhotoType clone() throws CloneNotSupportedException {
        // super.clone keeps the runtime class, so cloning a constant yields another instance of
        // its anonymous subclass with the same overrides. Fields are copied as plain values and
        // references, not deep copies.
        return (UploadPhotoType) super.clone();
    }

    /**
     * Maps 1 to 5, 7, 8 and 9 to their constants; any other number, such as 0 or 6, falls back to
     * ID_CARD_TYPE. Returns the shared instance, not a copy.
     */
    public static UploadPhotoType valueOf(int imageType) {
        switch (imageType) {
            case 1:
                return UploadPhotoType.ID_CARD_TYPE;
            case 2:
                return UploadPhotoType.MANUAL_TYPE;
            case 3:
                return UploadPhotoType.INCOICE_TYPE;
            case 4:
                return UploadPhotoType.BAOGAO_TYPE;
            case 5:
                return UploadPhotoType.STATEMENT_TYPE;
            case 7:
                return UploadPhotoType.UPLOAD_DEPARTMENT_TYPE;
            case 8:
                return UploadPhotoType.SUPPLEMENT_DEPARTMENT_TYPE;
            case 9:
                return UploadPhotoType.CRITICAL_DISEASE_TYPE;
            default:
                return UploadPhotoType.ID_CARD_TYPE;
        }
    }

}
