/*
 * Loads the photo guide through the model and forwards the outcome to the view. The loading view
 * is shown before the request and hidden on both success and failure. Each callback checks for a
 * null view, since the response can arrive after the view has gone.
 */
package com.pa.health.comp.service.claimapply.claimphotoguide;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimsPictureGuide;
import com.pa.health.comp.service.claimapply.claimphotoguide.ClaimsPhotoGuideContract.ClaimsPhotoGuideModel;
import com.pa.health.comp.service.claimapply.claimphotoguide.ClaimsPhotoGuideContract.ClaimsPhotoGuidePresenter;
import com.pa.health.comp.service.claimapply.claimphotoguide.ClaimsPhotoGuideContract.ClaimsPhotoGuideView;

public class ClaimsPhotoGuidePresenterImpl extends BasePresenter<ClaimsPhotoGuideModel, ClaimsPhotoGuideView> implements ClaimsPhotoGuidePresenter {

    public ClaimsPhotoGuidePresenterImpl(ClaimsPhotoGuideView view) {
        super(new ClaimsPhotoGuideModelImpl(), view);
    }

    @Override
    public void loadPhotoGuide(String imageTypeCode) {
        // Without a model nothing is requested, and no loading view is shown.
        if (model == null) return;
        if (view != null) {
            view.showLoadingView();
        }
        // subscribe comes from BasePresenter and runs the request; the observer calls onSuccess
        // with the unpacked data or onFailure with the error.
        subscribe(model.fetchPhotoGuide(imageTypeCode), new BaseObserver<ClaimsPictureGuide>() {
            @Override
            public void onSuccess(ClaimsPictureGuide data) {
                showGuide(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoadingView();
                    // getMessage may return null; the view skips the toast in that case.
                    view.setHttpException(throwable.getMessage());
                }
            }
        });
    }

    private void showGuide(ClaimsPictureGuide data) {
        if (view != null) {
            view.hideLoadingView();
            view.setClaimsPhotoGuideSuccess(data);
        }
    }
}
