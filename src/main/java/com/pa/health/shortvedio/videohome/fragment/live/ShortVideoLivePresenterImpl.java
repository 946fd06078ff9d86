/*
 * Connects the live fragment to ShortVideoLiveModel. loadLives sends one request through the base
 * class subscribe helper and routes the outcome to the view: success goes to onLivesLoaded with
 * the load-more flag captured at call time, and failure goes to onLoadError.
 */
package com.pa.health.shortvedio.videohome.fragment.live;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.cylevo.shortvideo.bean.ContentEntity;

public class ShortVideoLivePresenterImpl extends BasePresenter<LiveContract.Model, LiveContract.View2> implements LiveContract.Presenter {

    public ShortVideoLivePresenterImpl(LiveContract.View2 view) {
        super(new ShortVideoLiveModel(), view);
    }

    @Override
    public void loadLives(final boolean loadMore, int page, int pageSize, String fromSource, int agentId) {
        // The target type is always sent as the text "8".
        subscribe(model.getLiveList(String.valueOf(8), page, pageSize, fromSource, agentId), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to ContentEntity, so a payload of another type would throw
                // here.
                handleLives((ContentEntity) result);
            }

            public void handleLives(ContentEntity contentEntity) {
                view.onLivesLoaded(loadMore, contentEntity);
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures carry code 0 and the exception's message, which may be null; the view
                // replaces an empty message with a generic one.
                view.onLoadError(0, e.getMessage());
            }
        });
    }
}
