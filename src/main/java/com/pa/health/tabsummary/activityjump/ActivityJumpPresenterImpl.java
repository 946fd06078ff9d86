/*
 * Presenter that requests one tip bubble through its model and passes the result or the failure
 * message to its view. It builds its own model and keeps the view given by the caller.
 */
package com.pa.health.tabsummary.activityjump;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.bean.ActivityJumpInfoBean;

public class ActivityJumpPresenterImpl extends BasePresenter<ActivityJumpContract.ActivityJumpModel,
        ActivityJumpContract.ActivityJumpView> implements ActivityJumpContract.ActivityJumpPresenter
{
    public ActivityJumpPresenterImpl(ActivityJumpContract.ActivityJumpView view) {
        super(new ActivityJumpModelImpl(), view);
    }

    /**
     * Does nothing when there is no model. Otherwise each call starts a new subscription.
     */
    public void loadActivityJump(String bubbleId, String operateType)
    {
        if (model == null)
        {
            return;
        }
        // A raw BaseObserver is used, so the payload arrives as Object and is cast below.
        subscribe(model.fetchTipBubble(bubbleId, operateType), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                // Casting assumes the observer passes on the unwrapped ActivityJumpInfoBean from
                // the TopResponse.
                handleResult((ActivityJumpInfoBean) data);

            }

            @Override
            public void onFailure(Throwable e) {
                // The view may be gone by the time the response arrives, so each callback checks
                // it before use.
                if (view == null){
                    return;
                }
                view.showError5(e.getMessage());

            }
            public void handleResult(ActivityJumpInfoBean bubbleBean){
                if (view != null){
                    view.showActivityJump(bubbleBean);
                }
            }
        });
    }
}
