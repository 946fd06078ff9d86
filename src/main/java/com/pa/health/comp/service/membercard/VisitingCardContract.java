/*
 * Declares the card screen roles on the base MVP types. The model returns a Flowable of the
 * wrapped card response for a uid, and the presenter loads cards with a show flag. The view
 * receives either the cards or an error header, each tagged with whether the load was a refresh.
 */
package com.pa.health.comp.service.membercard;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.VisitingCardWrapper;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class VisitingCardContract {

    /**
     * This interface is package-private, unlike the other two, so only code in this package can
     * name it.
     */
    interface VisitingCardModel extends BaseModel {

        Flowable<TopResponse<VisitingCardWrapper>> fetchVisitingCards(String uid);
    }

    public interface VisitingCardPresenter extends Presenter {

        void loadVisitingCards(boolean show, String uid);
    }

    public interface VisitingCardView extends BaseView {

        void showVisitingCards(boolean refresh, VisitingCardWrapper claimEntry);

        void showVisitingCardError(boolean refresh, String apiHeader);
    }
}
