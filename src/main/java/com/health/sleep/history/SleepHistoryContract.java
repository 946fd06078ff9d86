/*
 * Declares the MVP roles for the sleep history page: the model fetches one page as a Flowable of
 * TopResponse, the presenter starts a page load, and the view receives either the parsed bean or a
 * failure message with the page that failed.
 */
package com.health.sleep.history;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.SleepHistoryBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

interface SleepHistoryContract {
    interface SleepHistoryModel extends BaseModel {
        Flowable< TopResponse< SleepHistoryBean > > requestSleepHistory(int pageNo);
    }

    interface SleepHistoryView extends BaseView {


        void onSleepHistorySuccess(SleepHistoryBean sleepHistory);

        void onSleepHistoryFailed(String msg, int pageNo);
    }

    interface SleepHistoryPresenter extends Presenter {
        void loadSleepHistory(int pageNo);
    }

}
