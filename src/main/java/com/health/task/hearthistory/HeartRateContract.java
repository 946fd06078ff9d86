package com.health.task.hearthistory;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.HeartRankBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Defines the three roles of the heart-rate history screen. The presenter loads a page by number,
 * the model turns that number into a request returning a Flowable, and the view receives either
 * the parsed page or a failure message with a code.
 */
interface HeartRateContract {

    interface HeartRatePresenter extends Presenter {
        void loadHeartRate(int pageNo);
    }

    interface HeartRateView extends BaseView {
        void onHeartRateSuccess(HeartRankBean rankBean);

        void onHeartRateFailed(String errorMsg, int errCode);
    }

    interface HeartRateModel extends BaseModel {
        Flowable<TopResponse<HeartRankBean>> requestHeartRank(int pageNo);
    }
}
