/*
 * Loads one page of visiting cards through the model and passes the result to the view. The
 * caller's refresh flag is passed back so the view can replace or append. Success data is cast to
 * VisitingCardWrapper, and both success and failure are skipped when view is null.
 */
package com.pa.health.comp.service.membercard;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.VisitingCardWrapper;

public class VisitingCardPresenterImpl extends BasePresenter<VisitingCardContract.VisitingCardModel, VisitingCardContract.VisitingCardView>
        implements VisitingCardContract.VisitingCardPresenter {


    public VisitingCardPresenterImpl(VisitingCardContract.VisitingCardView view) {
        // The model is always a new VisitingCardModelImpl; only the view is passed in.
        super(new VisitingCardModelImpl(), view);
    }

    @Override
    public void loadVisitingCards(final boolean isRefresh, String pageNo) {
        subscribe(model.fetchVisitingCards(pageNo), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleCards((VisitingCardWrapper) data);
            }

            public void handleCards(VisitingCardWrapper response) {
                if (view != null) {
                    view.showVisitingCards(isRefresh, response);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (view != null) {
                    // Only the throwable's message reaches the view, so a throwable with no
                    // message arrives there as null.
                    view.showVisitingCardError(isRefresh, error.getMessage());
                }
            }
        });
    }
}
