/*
 * Declares the MVP contract for deleting claim images and committing expense materials. The
 * presenter turns a view request into a model call, and the model returns Flowables of
 * TopResponse. The presenter then reports the outcome back to the view.
 */
package com.pa.health.lib.photo.httpapi;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.ImageDeleteInfo;
import com.pa.health.lib.photo.bean.Photo;

import io.reactivex.Flowable;

import java.util.List;

public interface UploadPhotoContract {

    interface Model extends BaseModel {

        Flowable<TopResponse<ImageDeleteInfo>> requestImageDelete(String imageId);

        /**
         * The content argument is the serialized image list that the presenter builds from its
         * Photo list.
         */
        Flowable<TopResponse<CommitSuccess>> requestExpenseCommit(String claimsApplyId, String content, String remark);
    }

    interface View2 extends BaseView {

        /**
         * The position is the one the view passed to deleteImage, and the imageId comes from the
         * server response.
         */
        void setImageDelete(int position, String imageId);

        void setExpenseCommitSuccess(CommitSuccess bean);

        /**
         * http异常
         */
        void setHttpException(int code, String message);
    }

    interface Presenter extends com.base.mvp.Presenter {

        void deleteImage(int position, String imageId);

        void commitExpense(String claimsApplyId, List<Photo> lists, String remark);
    }

}
