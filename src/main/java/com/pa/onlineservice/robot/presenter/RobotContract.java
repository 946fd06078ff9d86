/*
 * Declares the presenter, model and view roles for the robot chat's server requests. Each
 * presenter method maps to one model method with the same leading arguments, and the model returns
 * a Flowable of TopResponse wrapping the payload that ends up in a view callback. A new request
 * therefore needs a method in all three interfaces.
 */
package com.pa.onlineservice.robot.presenter;

import androidx.annotation.NonNull;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.netty.message.NewAppMessage;
import com.pa.onlineservice.robot.bean.EnterLenovoMsg;
import com.pa.onlineservice.robot.bean.NpsMsg;

import io.reactivex.Flowable;

public interface RobotContract {

    interface  RobotPresenter extends Presenter {
       /**
        * Each call also takes the view to report to, separate from the view a presenter may
        * already hold.
        */
       void  getRobotRecommendTips(String sceneFirst, String sceneSecond, String sceneThird, @NonNull RobotServiceview robotServiceview);
       void  sendNps(String conditionCode, String userId, String sessionId,String phone, @NonNull RobotServiceview robotServiceview);
       void getLenovoData(String question, String sessionId,@NonNull RobotServiceview robotServiceview);
       void getMsgRecordData(String msgId, int direction, String sessionId,int pageNo, @NonNull RobotServiceview robotServiceview);
    }

    interface RobotModel extends BaseModel {
        Flowable<TopResponse<RobotRecommendTipsBean>> getRobotRecommendTips(String sceneFirst, String sceneSecond, String sceneThird);
        Flowable<TopResponse<NpsMsg>> getSendNps(String conditionCode, String userId, String sessionId,String phone);
        Flowable<TopResponse<EnterLenovoMsg>> getLenovoData(String question, String sessionId);
        Flowable<TopResponse<NewAppMessage>> getMsgRecordData(String msgId, int direction, String sessionId,int pageNo);
    }

    interface RobotServiceview extends BaseView {
      void  handleRecommendTips(RobotRecommendTipsBean recommendTipsBeanList);
      /**
       * May be called with null, which RobotPresenterImpl uses to signal a failed NPS send.
       */
      void  npsFinish(NpsMsg npsMsg);
      void  handleEnterLenovoMsg(EnterLenovoMsg enterLenovoMsg);
        void handleEnterLenovoFailed(String errorMsg);
        void handleMsgRecordFailed(String errorMsg);
        void handMsgRecord(NewAppMessage newAppMessage);
    }
}
