/*
 * Model that maps each contract request straight onto the matching UploadPhotoApi call. The
 * constructor hands UploadPhotoApi.class to BaseApiClient, and the methods call through its
 * mServiceApi field without changing arguments or results.
 */
package com.pa.health.lib.photo.httpapi;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.ImageDeleteInfo;

import io.reactivex.Flowable;

public class UploadPhotoModelImpl extends BaseApiClient<UploadPhotoApi> implements UploadPhotoContract.Model {


    public UploadPhotoModelImpl() {
        super(UploadPhotoApi.class);
    }

    @Override
    public Flowable<TopResponse<ImageDeleteInfo>> requestImageDelete(String imageId) {
        return mServiceApi.queryImageDelete(imageId);
    }

    @Override
    public Flowable<TopResponse<CommitSuccess>> requestExpenseCommit(String claimsApplyId, String content, String remark) {
        // The content string is sent as the imageIdList form field.
        return mServiceApi.queryExpenseCommit(claimsApplyId, content, remark);
    }
}
