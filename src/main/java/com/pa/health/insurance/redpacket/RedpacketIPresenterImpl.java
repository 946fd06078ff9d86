/*
 * Runs the two requests for the red packet screen. Each load shows the view's loading state, asks
 * the model for a Flowable and subscribes to it through the base presenter with an observer. On
 * success the observer casts the object to the expected bean, hides loading and hands the bean to
 * the view. On failure it hides loading and passes the exception message, which may be null, to
 * setHttpException.
 */
package com.pa.health.insurance.redpacket;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.RedPacketDetailInfo;
import com.pa.health.insurance.bean.RedPacketResultInfo;
import com.pa.health.insurance.redpacket.RedPacketContract.RedPacketModel;
import com.pa.health.insurance.redpacket.RedPacketContract.RedPacketPresenter;
import com.pa.health.insurance.redpacket.RedPacketContract.RedPacketView;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * @desciption: 续期活动
 */
public class RedpacketIPresenterImpl
        extends BasePresenter<RedPacketModel, RedPacketView>
        implements RedPacketPresenter {
    private RedPacketModel model;
    private RedPacketView view;
    /**
     * Latest request of each kind; replaced on every load.
     */
    private Flowable<TopResponse<RedPacketDetailInfo>> detailObservable;
    private Flowable<TopResponse<RedPacketResultInfo>> resultObservable;

    public RedpacketIPresenterImpl(RedPacketModel model, RedPacketView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadDetail(String policyNo, String policyId) {
        view.showLoadingView();
        detailObservable = model.requestDetail(policyNo, policyId);
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onSuccess(Object object) {
                // The object must be a RedPacketDetailInfo; any other type makes the cast throw.
                showDetail((RedPacketDetailInfo) object);
            }

            public void showDetail(RedPacketDetailInfo info) {
                RedpacketIPresenterImpl.this.view.hideLoadingView();
                RedpacketIPresenterImpl.this.view.setAiDiseaseInfo(info);
            }

            @Override
            public void onFailure(Throwable e) {
                // Loading is hidden on both paths, so a failed request does not leave the view in
                // its loading state.
                RedpacketIPresenterImpl.this.view.hideLoadingView();
                RedpacketIPresenterImpl.this.view.setHttpException(e.getMessage());
            }
        };
        subscribe(detailObservable, observer);
    }

    @Override
    public void loadResult(String policyNo, String policyId) {
        // Same flow as loadDetail, ending in setRedMoney, which then starts a new detail load
        // itself.
        view.showLoadingView();
        resultObservable = model.requestResult(policyNo, policyId);
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onSuccess(Object object) {
                showResult((RedPacketResultInfo) object);
            }

            public void showResult(RedPacketResultInfo info) {
                RedpacketIPresenterImpl.this.view.hideLoadingView();
                RedpacketIPresenterImpl.this.view.setRedMoney(info);
            }

            @Override
            public void onFailure(Throwable e) {
                RedpacketIPresenterImpl.this.view.hideLoadingView();
                RedpacketIPresenterImpl.this.view.setHttpException(e.getMessage());
            }
        };
        subscribe(resultObservable, observer);
    }
}
