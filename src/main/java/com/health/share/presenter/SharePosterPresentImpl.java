/*
 * Fetches share-poster data through ShareDataModel and forwards the result to the view handed to
 * requestSharePoster. On success the cast bean goes to showShareData even when it is null. On
 * failure the throwable's message goes to showError, and that message may itself be null. Both
 * paths do nothing when the view is null.
 */
package com.health.share.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.share.bean.ShareDataBean;
import com.health.share.model.ShareDataModel;

public class SharePosterPresentImpl extends BasePresenter<SharePosterContract.Model, SharePosterContract.View2> implements SharePosterContract.Presenter {

    public SharePosterPresentImpl(SharePosterContract.View2 view) {
        super(new ShareDataModel(), view);
    }

    @Override
    public void requestSharePoster(String type, String shareId, String channel, SharePosterContract.View2 view) {
        subscribe(model.queryShareData(type, shareId, channel), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleData((ShareDataBean) o);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.showError(e.getMessage());
                }
            }

            public void handleData(ShareDataBean bean) {
                if (view != null) {
                    view.showShareData(bean);
                }
            }
        });
    }
}
