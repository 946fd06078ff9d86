/*
 * Presenter that runs image deletion and expense commits for a View2. Each action shows the
 * loading view, asks UploadPhotoModelImpl for a Flowable, and passes it to BasePresenter.subscribe
 * with a BaseObserver. Both outcomes hide the loading view, and success forwards the result while
 * failure reports an error code and message. The commit path first serializes the photos into a
 * JSON array string.
 */
package com.pa.health.lib.photo.httpapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.ImageDeleteInfo;
import com.pa.health.lib.photo.bean.Photo;

import io.reactivex.Flowable;

import java.util.List;

public class UploadPhotoPresenterImpl extends BasePresenter<UploadPhotoContract.Model, UploadPhotoContract.View2> implements UploadPhotoContract.Presenter {

    public UploadPhotoPresenterImpl(UploadPhotoContract.View2 view) {
        super(new UploadPhotoModelImpl(), view);
    }

    @Override
    public void deleteImage(final int position, String imageId) {
        // With no model or view, the request is dropped silently and no loading view is shown.
        if (model == null || view == null)
            return;
        view.showLoadingView();
        Flowable<TopResponse<ImageDeleteInfo>> imageDelete = model.requestImageDelete(imageId);
        subscribe(imageDelete, new BaseObserver() {
            @Override
            public void onSuccess(Object bean) {
                // The cast assumes the observer receives the ImageDeleteInfo payload for this
                // request.
                handleDeleteSuccess((ImageDeleteInfo) bean);
            }

            /**
             * 处理拍照删除请求
             */
            private void handleDeleteSuccess(ImageDeleteInfo bean) {
                // The view is checked again because the callback runs after the request finishes,
                // not during deleteImage.
                if (view != null) {
                    view.hideLoadingView();
                    // The position is captured from the deleteImage argument so the view can
                    // locate the item it asked to delete.
                    view.setImageDelete(position, bean.imageId);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(1, throwable.getMessage());
                }
            }
        });

    }

    @Override
    public void commitExpense(String claimsApplyId, List<Photo> photos, String remark) {
        // The photos list must be non-null past this guard, since its size is read directly.
        if (model == null || view == null)
            return;
        // For two photos the content becomes
        // [{"imageType":t1,"imageId":"a"},{"imageType":t2,"imageId":"b"}]. An empty list still
        // submits "[]".
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < photos.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            Photo info = photos.get(i);
            // Each photo needs a non-null upload photo type, or building the list fails before any
            // request is made.
            jsonObject.put("imageType", info.getUploadPhotoType().getImageTypeKeji());
            jsonObject.put("imageId", info.getImageId());
            jsonArray.add(jsonObject);
        }
        String content = jsonArray.toJSONString();
        view.showLoadingView();
        Flowable<TopResponse<CommitSuccess>> imageDelete = model.requestExpenseCommit(claimsApplyId, content, remark);
        subscribe(imageDelete, new BaseObserver() {
            @Override
            public void onSuccess(Object bean) {
                 handleCommitSuccess((CommitSuccess) bean);
            }

            /**
             * 处理拍照上传提示
             */
            private void handleCommitSuccess(CommitSuccess bean) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setExpenseCommitSuccess(bean);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoadingView();
                    // Code 6 tells the view that the expense commit failed, as opposed to code 1
                    // for delete.
                    view.setHttpException(6, throwable.getMessage());
                }
            }
        });
    }
}
