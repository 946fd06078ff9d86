/*
 * Declares the presenter, model and view roles for the photo guide screen: the presenter asks the
 * model for a guide by type code and reports a result or an error to the view.
 */
package com.pa.health.comp.service.claimapply.claimphotoguide;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimsPictureGuide;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface ClaimsPhotoGuideContract {

    interface ClaimsPhotoGuidePresenter extends Presenter {

        void loadPhotoGuide(String imageTypeCode);
    }

    interface ClaimsPhotoGuideModel extends BaseModel {

        /**
         * The response wrapper is unpacked by the presenter's observer before the view sees it.
         */
        Flowable<TopResponse<ClaimsPictureGuide>> fetchPhotoGuide(String imageTypeCode);
    }

    interface ClaimsPhotoGuideView extends BaseView {

        void setClaimsPhotoGuideSuccess(ClaimsPictureGuide data);

        /**
         * msg comes from the throwable's message and may be null.
         */
        void setHttpException(String msg);
    }
}
