/*
 * Declares the MVP contract for the share poster: the model queries share data by type, share id
 * and channel, the presenter issues that request for a given view, and the view shows the data or
 * an error message.
 */
package com.health.share.presenter;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.health.share.bean.ShareDataBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface SharePosterContract {

    interface Model extends BaseModel {

        Flowable<TopResponse<ShareDataBean>> queryShareData(String type, String shareId, String channel);
    }

    interface Presenter extends com.base.mvp.Presenter {
        void requestSharePoster(String type, String shareId, String channel, View2 view);
    }

    interface View2 extends BaseView {
        void showShareData(ShareDataBean data);

        void showError(String message);
    }

}
