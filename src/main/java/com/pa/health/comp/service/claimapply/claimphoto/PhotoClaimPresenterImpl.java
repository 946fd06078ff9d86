/*
 * Drives two server calls for the claim photo screen: loading an appeal and submitting uploaded
 * photos. Both flows do nothing unless model and view are present. Each subscribes the model's
 * Flowable with a BaseObserver, casts the success payload and passes it to the view. Failures go
 * to showError with code 1 for the appeal query and 2 for the photo submission, so the view can
 * tell the two apart.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimServiceAppeal;
import com.pa.health.comp.service.bean.ClaimServiceAppealSuccessInfo;
import com.pa.health.lib.photo.bean.Photo;

import java.util.List;

public class PhotoClaimPresenterImpl extends BasePresenter<ClaimPhotoContract.Model, ClaimPhotoContract.View2>
        implements ClaimPhotoContract.Presenter {
    public PhotoClaimPresenterImpl(ClaimPhotoContract.View2 view) {
        super(new ClaimPhotoModel(), view);
    }

    @Override
    public void loadClaimAppeal(String docuno, String claimsType) {
        // With either side missing, no request is made and no callback fires.
        if (model == null || view == null) {
            return;
        }
        this.subscribe(model.queryClaimAppeal(docuno, claimsType), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                // The payload is cast without a check, so a different type from the model call
                // would throw ClassCastException.
                onAppealSubmitted((ClaimServiceAppeal) data);
            }

            public void onAppealSubmitted(ClaimServiceAppeal claimAppeal) {
                // The view is checked again here because the response arrives asynchronously,
                // after the earlier check.
                if (view != null) {
                    view.showClaimAppeal(claimAppeal);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null) {
                    view.showError(1, t.getMessage());
                }
            }
        });
    }

    @Override
    public void submitPhotos(String docuno, String claimsType, List<Photo> uploadPhotoList) {
        if (model == null || view == null) {
            return;
        }
        // Serialises the photos as [{"imageType":…, "imageId":…}, …]; an empty list yields "[]",
        // and a null list throws before any request.
        JSONArray imgArray = new JSONArray();
        for (Photo imgObj : uploadPhotoList) {
            JSONObject json = new JSONObject();
            // Each photo must carry an upload photo type, or this line throws
            // NullPointerException.
            json.put("imageType", imgObj.getUploadPhotoType().getImageTypeKeji());
            json.put("imageId", imgObj.getImageId());
            imgArray.add(json);
        }
        String imageData = imgArray.toJSONString();
        this.subscribe(model.queryAppealSuccessInfo(docuno, claimsType, imageData), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                onSupplementSubmitted((ClaimServiceAppealSuccessInfo) data);
            }

            public void onSupplementSubmitted(ClaimServiceAppealSuccessInfo successInfo) {
                if (view != null) {
                    view.showAppealSuccessInfo(successInfo);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null) {
                    view.showError(2, t.getMessage());
                }
            }
        });
    }
}
