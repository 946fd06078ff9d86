/*
 * Declares the roles of the image screen. The presenter loads images by a claim or pre-claim ID,
 * and the model returns them as a Flowable of TopResponse. The view receives either the image list
 * or an error message.
 */
package com.pa.health.comp.service.preclaim.preimage;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimsImageList;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface ImageInformationContract {

  interface ImageInformationPresenter extends Presenter {

    /**
     * 通过理赔/预赔 ID 拉取图片列表
     */
    void loadClaimsImage(String claimsApplyId);
  }

  interface ImageInformationView extends BaseView {

    /**
     * 设置理赔/预赔图片列表
     */
    void setClaimsImage(ClaimsImageList claimsImageList);

    /**
     * 设置错误信息
     */
    void setHttpException(String errorMsg);
  }

  interface ImageInformationModel extends BaseModel {

    /**
     * 通过理赔/预赔 ID 拉取图片列表
     */
    Flowable<TopResponse<ClaimsImageList>> getClaimsImageList(String claimsApplyId);
  }
}
