/*
 * Subscribes each model Flowable through BasePresenter.subscribe with a BaseObserver typed on the
 * payload rather than on the TopResponse wrapper. Successes always go to the view passed into the
 * call. Failures are handled per request: tips failures are dropped, NPS failures call
 * npsFinish(null), and suggestion or history failures go to the inherited view field only when it
 * is non-null, carrying the exception message.
 */
package com.pa.onlineservice.robot.presenter;

import androidx.annotation.NonNull;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.netty.message.NewAppMessage;
import com.pa.onlineservice.robot.bean.EnterLenovoMsg;
import com.pa.onlineservice.robot.bean.NpsMsg;

public class RobotPresenterImpl extends BasePresenter<RobotContract.RobotModel, RobotContract.RobotServiceview> implements RobotContract.RobotPresenter {

    public RobotPresenterImpl(RobotContract.RobotServiceview myExpensesServiceview) {
        // Each presenter builds its own RobotModelImpl, so callers cannot supply a different
        // model.
        super(new RobotModelImpl(), myExpensesServiceview);
    }

    @Override
    public void getRobotRecommendTips(String sceneFirst, String sceneSecond, String sceneThird, @NonNull RobotContract.RobotServiceview robotServiceview) {
        subscribe(model.getRobotRecommendTips(sceneFirst,sceneSecond,sceneThird), new BaseObserver<RobotRecommendTipsBean>() {
            @Override
            public void onSuccess(RobotRecommendTipsBean recommendTipsBeanList) {
                robotServiceview.handleRecommendTips(recommendTipsBeanList);
            }

            // Left empty, so a failed tips request gives the view no callback at all.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    @Override
    public void sendNps(String conditionCode, String userId, String sessionId, String phone, @NonNull RobotContract.RobotServiceview robotServiceview) {
        subscribe(model.getSendNps(conditionCode, userId, sessionId, phone), new BaseObserver<NpsMsg>() {
            @Override
            public void onSuccess(NpsMsg npsMsg) {
                robotServiceview.npsFinish(npsMsg);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Success and failure share npsFinish, and null here is the only sign of failure,
                // so the view must check for it.
                robotServiceview.npsFinish(null);
            }
        });
    }

    @Override
    public void getLenovoData(String question, String sessionId, @NonNull RobotContract.RobotServiceview robotServiceview) {
        subscribe(model.getLenovoData(question,sessionId), new BaseObserver<EnterLenovoMsg>() {
            @Override
            public void onSuccess(EnterLenovoMsg enterLenovoMsg) {
                robotServiceview.handleEnterLenovoMsg(enterLenovoMsg);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Uses the view field from BasePresenter, not the robotServiceview argument, so
                // success and failure may reach different objects; the message passed on may be
                // null.
                if (view != null){
                    view.handleEnterLenovoFailed(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void getMsgRecordData(String msgId, int direction, String sessionId, int pageNo, @NonNull RobotContract.RobotServiceview robotServiceview) {
        subscribe(model.getMsgRecordData(msgId,direction,sessionId,pageNo), new BaseObserver<NewAppMessage>() {
            @Override
            public void onSuccess(NewAppMessage newAppMessage) {
                robotServiceview.handMsgRecord(newAppMessage);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view !=null){
                    view.handleMsgRecordFailed(throwable.getMessage());
                }
            }

        });
    }
}
