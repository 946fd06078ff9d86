/*
 * Declares the view, presenter and model roles for loading a claim appeal and submitting its
 * photos. The presenter takes a claim number and user id, or a photo list. The model returns each
 * server answer as a Flowable of TopResponse. The view receives the appeal, the success info, or
 * an error code with its message.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.comp.service.bean.ClaimServiceAppeal;
import com.pa.health.comp.service.bean.ClaimServiceAppealSuccessInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.Photo;

import io.reactivex.Flowable;

import java.util.List;

public interface  ClaimPhotoContract {
    /**
     * 视图层
     */
    interface View2 extends BaseView {
        /**
         * 显示理赔申诉
         * @param data
         */
        void showClaimAppeal(ClaimServiceAppeal data);

        /**
         * 显示申诉成功信息
         * @param data
         */
        void showAppealSuccessInfo(ClaimServiceAppealSuccessInfo data);

        /**
         * 显示失败信息
         * @param code
         * @param msg
         */
        void showError(int code,String msg);
    }

    /**
     * 控制层
     */
    interface Presenter extends com.base.mvp.Presenter {
        /**
         * 加载理赔申诉
         */
        void loadClaimAppeal(String claimNo,String userId);

        /**
         * 提交图片
         */
        void submitPhotos(String uid, String claimNo, List<Photo> photoList);

    }

    /**
     * 数据层
     */
    interface Model extends BaseModel {
        /**
         * 查询理赔申诉信息
         */
        Flowable<TopResponse<ClaimServiceAppeal>> queryClaimAppeal(String claimNo, String userId);

        /**
         * ClaimPhotoModel answers this through the submitClaimAppeal endpoint, passing user id,
         * claim number and appeal number in that order.
         */
        Flowable<TopResponse<ClaimServiceAppealSuccessInfo>> queryAppealSuccessInfo(String uid, String claimNo,String appealNo);
    }
}
