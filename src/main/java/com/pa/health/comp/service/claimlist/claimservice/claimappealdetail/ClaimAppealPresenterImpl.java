/*
 * Loads an appeal detail for the view: it shows progress, then requests the detail with the
 * current user id and token from AppPrefs. On either outcome it hides progress before reporting.
 * On success it first flattens the grouped claim images into a single list, so the adapter's photo
 * row can display them.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimappealdetail;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.pa.health.comp.service.bean.ClaimAppealDetail;
import com.cylevo.bean.ImageInfo;
import com.cylevo.callback.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

public class ClaimAppealPresenterImpl implements ClaimAppealDetailContract.ClaimAppealDetailPresenter {
    private ClaimAppealDetailContract.ClaimAppealDetailView view;
    private ClaimAppealDetailContract.ClaimAppealDetailModel model;

    public ClaimAppealPresenterImpl(Context context, ClaimAppealDetailContract.ClaimAppealDetailView view) {
        this.view = view;
        model = new ClaimAppealModelImpl(context);
    }

    @Override
    public void loadDetail(String appealId) {
        view.showProgress();
        // Both callbacks hide progress first, so the loading view is dismissed whether the request
        // succeeds or fails.
        model.requestDetail(appealId, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), new ObjectCallback<ClaimAppealDetail>(ClaimAppealDetail.class) {
            @Override
            public void onData(ClaimAppealDetail claimAppealListResult) throws Exception {
                view.hideProgress();
                collectImages(claimAppealListResult);
                view.claimAppealDetail(claimAppealListResult);
            }

            @Override
            public boolean handleError(int i, String errorMessage) {
                view.hideProgress();
                view.onFailure(i, errorMessage);
                return true;
            }
        });
    }

    // 将各组理赔图片合并为一个列表
    private void collectImages(ClaimAppealDetail appealDetail) {
        // Flattening keeps group order: groups holding 2 and 3 images give one list of 5, with the
        // first group's images first. When the group list is null or empty, the existing image
        // list is left as it is.
        if (appealDetail == null) {
            return;
        }
        if (appealDetail.getAppealInfo() == null) {
            return;
        }
        if (appealDetail.getAppealInfo().getClaimsImageInfos() != null && appealDetail.getAppealInfo().getClaimsImageInfos().size() > 0) {
            List<ImageInfo> imageInfos = new ArrayList<>();
            for (ClaimAppealDetail.AppealInfosBean.ClaimImageHolder holder : appealDetail.getAppealInfo().getClaimsImageInfos()) {
                for (ImageInfo im : holder.getImageInfos()) {
                    imageInfos.add(im);
                }
            }
            appealDetail.getAppealInfo().setImageList(imageInfos);
        }
    }
}
