/*
 * Model backed by the Retrofit interface RobotResponseInfoAPI: each method returns the matching
 * service call's Flowable as is, with no caching, mapping or error handling, so request timing and
 * threading are left to whoever subscribes.
 */
package com.pa.onlineservice.robot.presenter;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.netty.message.NewAppMessage;
import com.pa.onlineservice.robot.bean.EnterLenovoMsg;
import com.pa.onlineservice.robot.bean.NpsMsg;

import io.reactivex.Flowable;

public class RobotModelImpl extends BaseApiClient<RobotResponseInfoAPI> implements RobotContract.RobotModel {

    public RobotModelImpl() {
        // The base client is handed the API interface type, and mServiceApi used below is typed as
        // that interface.
        super(RobotResponseInfoAPI.class);
    }

    @Override
    public Flowable<TopResponse<RobotRecommendTipsBean>> getRobotRecommendTips(String sceneFirst, String sceneSecond, String sceneThird) {
        return this.mServiceApi.getRobotRecommendTips(sceneFirst,sceneSecond,sceneThird);
    }

    @Override
    public Flowable<TopResponse<NpsMsg>> getSendNps(String conditionCode, String userId, String sessionId,String phone) {
        // The model name getSendNps maps to the API method sendNps, with the arguments in the same
        // order.
        return this.mServiceApi.sendNps(conditionCode,userId,sessionId,phone);
    }

    @Override
    public Flowable<TopResponse<EnterLenovoMsg>> getLenovoData(String question,String sessionId) {
        return this.mServiceApi.getLenovoData(question,sessionId);
    }

    @Override
    public Flowable<TopResponse<NewAppMessage>> getMsgRecordData(String msgId, int direction, String sessionId, int pageNo) {
       return this.mServiceApi.getMsgRecord(msgId,direction,sessionId,pageNo);
    }
}
