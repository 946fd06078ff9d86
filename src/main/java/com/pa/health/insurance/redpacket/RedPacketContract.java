/*
 * Declares the three roles of the renewal red packet screen: a model with two Flowable requests
 * keyed by policy number and ID, a presenter that starts them, and a view that receives the
 * detail, the claim result or an error message.
 */
package com.pa.health.insurance.redpacket;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.RedPacketDetailInfo;
import com.pa.health.insurance.bean.RedPacketResultInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RedPacketContract {

    public interface RedPacketModel extends BaseModel {
        /**
         * 详情
         */
        Flowable<TopResponse<RedPacketDetailInfo>> requestDetail(String policyNo, String policyId);

        /**
         * 领取红包
         */
        Flowable<TopResponse<RedPacketResultInfo>> requestResult(String policyNo, String policyId);
    }

    public interface RedPacketPresenter extends Presenter {
        void loadDetail(String policyNo, String policyId);

        void loadResult(String policyNo, String policyId);
    }

    /**
     * Callbacks the presenter invokes when a request ends, whether it succeeds or fails.
     */
    public interface RedPacketView extends BaseView {
        void setAiDiseaseInfo(RedPacketDetailInfo detailInfo);

        void setRedMoney(RedPacketResultInfo resultInfo);

        void setHttpException(String msg);
    }
}
