/*
 * The MVP contract for awarding points from the float ball. The presenter takes a type, scene and
 * content id. The model adds play-rate and play-duration strings and returns a Flowable of the
 * wrapped response. The view then gets the bean or an error message.
 */
package com.pa.health.shortvedio.widget.floatball.base;

import com.base.mvp.BaseModel;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.bean.GainPointsBean;
import com.pa.health.shortvedio.widget.floatball.FloatBallView;

import io.reactivex.Flowable;

public interface FloatBallContract {
    interface View2 extends FloatBallView {
        void showGainPoints(GainPointsBean gainPointsBean);

        void showGainPointsError(String message);
    }

    interface Model extends BaseModel {
        Flowable<TopResponse<GainPointsBean>> requestGainPoints(
                int type, int scene, String contentId,
                String playRate, String playDuration);
    }

    interface Presenter extends com.base.mvp.Presenter {
        void requestGainPoints(int type ,int scene ,String contentId);
    }
}
