/*
 * Turns photo lists and claim numbers into network requests and reports the results to a view.
 * Each method shows progress and reads the current token, plus the uid where needed, from
 * AppPrefs. Any photos are serialised as a JSON array of imageType/imageId objects. The request
 * then goes through PhotoNetworkClient, and each callback hides progress and passes the data or
 * the error to a PhotoView2 method.
 */
package com.pa.health.lib.photo;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.CommitSupplementImage;
import com.pa.health.lib.photo.bean.CaseImage;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.SupplyClaimInfo;
import com.cylevo.callback.ObjectCallback;

import java.util.List;

public class PhotoCommitPresenter implements PhotoContract.PhotoCommitApi {

    /**
     * This is the context passed to the constructor, cast, so that context must implement
     * PhotoView2.
     */
    private PhotoContract.PhotoView2 view;
    private PhotoContract.PhotoNetworkApi networkApi;

    public PhotoCommitPresenter(Context context) {
        this.view = (PhotoContract.PhotoView2) context;
        // The same context is handed to the network client.
        this.networkApi = new PhotoNetworkClient(context);
    }

    @Override
    public void commitClaimImages(String claimNo, List<Photo> photos, String notUploadReason) {
        view.showProgress();
        JSONArray array = new JSONArray();
        for (Photo photo : photos) {
            JSONObject json = new JSONObject();
            json.put("imageType", photo.getUploadPhotoType().getImageType());
            json.put("imageId", photo.getImageId());
            array.add(json);
        }
        String images = array.toJSONString();
        String uid = AppPrefs.getCurrentUid();
        String userToken = AppPrefs.getCurrentUserToken();
        networkApi
                .postClaimImages(claimNo, images, notUploadReason, uid, userToken, new ObjectCallback<CommitSuccess>(CommitSuccess.class) {
                    @Override
                    public void onData(CommitSuccess data) throws Exception {
                        view.commitSuccess(data);
                        view.hideProgress();
                    }

                    @Override
                    public boolean handleError(int code, String errorMsg) {
                        view.hideProgress();
                        view.commitFailure(code, errorMsg);
                        return true;
                    }
                });
    }


    @Override
    public void commitCaseImage(String caseNo, String ossIds) {
        view.showProgress();
        String uid = AppPrefs.getCurrentUid();
        String userToken = AppPrefs.getCurrentUserToken();
        networkApi.postCaseImage(ossIds, caseNo, uid, userToken, new ObjectCallback<CaseImage>(CaseImage.class) {
            @Override
            public void onData(CaseImage data) throws Exception {
                view.hideProgress();
                view.caseImageCommit(data);
            }


            @Override
            public boolean handleError(int code, String errorMsg) {
                view.hideProgress();
                view.onFailure(code, errorMsg);
                return true;
            }

        });
    }

    @Override
    public void querySupplementInfo(String rqsOverdueReturnNos, String rsqSupplyBatchNos) {
        view.showProgress();
        String UserToken = AppPrefs.getCurrentUserToken();
        networkApi
                .postSupplementInfo(rqsOverdueReturnNos, rsqSupplyBatchNos, UserToken, new ObjectCallback<SupplyClaimInfo>(SupplyClaimInfo.class) {
                    @Override
                    public void onData(SupplyClaimInfo data) throws Exception {
                        view.hideProgress();
                        view.showSupplementInfo(data);
                    }

                    @Override
                    public boolean handleError(int code, String errorMsg) {
                        view.hideProgress();
                        // The failure type here is the fixed value 6, not the code the callback
                        // received.
                        view.onFailure(6, errorMsg);
                        return true;
                    }
                });
    }

    @Override
    public void commitSupplementImages(String claimNo, String submitDate, String requestNo, List<Photo> photos) {
        JSONArray array = new JSONArray();
        for (Photo photo : photos) {
            JSONObject json = new JSONObject();
            json.put("imageType", photo.getUploadPhotoType().getImageTypeKeji());
            json.put("imageId", photo.getImageId());
            array.add(json);
        }
        String images = array.toJSONString();
        view.showProgress();

        String UserToken = AppPrefs.getCurrentUserToken();

        networkApi
                .postSupplementImages(claimNo, submitDate, requestNo, images, UserToken, new ObjectCallback<CommitSupplementImage>(CommitSupplementImage.class) {
                    @Override
                    public void onData(CommitSupplementImage data) {
                        view.hideProgress();
                        view.commitSupplementClaimSuccess(data);
                    }

                    @Override
                    public boolean handleError(int code, String errorMsg) {
                        view.hideProgress();
                        view.onFailure(code, errorMsg);
                        // Returns false, whereas the other three error handlers here return true.
                        return false;
                    }
                });

    }

}
