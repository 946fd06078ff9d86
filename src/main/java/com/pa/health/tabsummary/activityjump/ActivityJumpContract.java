/*
 * Groups the model, presenter and view interfaces of the activity-jump bubble feature. The model
 * fetches the bubble, and the view receives either the bubble or an error message.
 */
package com.pa.health.tabsummary.activityjump;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.bean.ActivityJumpInfoBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ActivityJumpContract
{
    /**
     * Takes the same two arguments as the API call and passes them on unchanged.
     */
    public interface ActivityJumpModel extends BaseModel
    {
        Flowable<TopResponse<ActivityJumpInfoBean>> fetchTipBubble(String bubbleId, String operateType);
    }

    public interface ActivityJumpPresenter extends Presenter
    {
    }

    /**
     * The presenter calls exactly one of these two methods for each request it subscribes to.
     */
    public interface ActivityJumpView extends BaseView
    {
        void showError5(String msg);

        void showActivityJump(ActivityJumpInfoBean bubbleBean);


    }
}
