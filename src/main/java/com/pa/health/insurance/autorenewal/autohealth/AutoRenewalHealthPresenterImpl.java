/*
 * Presenter for the health-wallet auto-renewal screen. Each public request shows the loading view,
 * subscribes to one model Flowable through BasePresenter.subscribe, and on success or failure
 * hides the loading view and calls back into the view. Opening and closing both go through
 * requestDialogMsg, which passes the rule back so the view can tell an open from a close; the
 * channel-change path always reports "A". Errors reach the view only as the Throwable's message.
 */
package com.pa.health.insurance.autorenewal.autohealth;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.DialogMsg;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Description:接口类的对应实现类
 */
public class AutoRenewalHealthPresenterImpl extends BasePresenter<AutoRenewalHealthContract.AutoRenewalHealthModel, AutoRenewalHealthContract.AutoRenewalHealthView> implements AutoRenewalHealthContract.AutoRenewalHealthPresenter {


    /**
     * Held here as well as in the base class, and used directly by every request.
     */
    private AutoRenewalHealthContract.AutoRenewalHealthModel model;
    private AutoRenewalHealthContract.AutoRenewalHealthView view;

    /**
     * Replaced on each call, so only the latest Flowable is kept.
     */
    private Flowable<TopResponse<HealthQbOpenInfo>> openInfoObservable; //查询健康钱包账户开通情况
    private Flowable<TopResponse<DialogMsg>> dialogMsgObservable; //开通（关闭）自动续保接口

    /**
     * Constructor.
     *
     * @param model
     * @param view
     */
    public AutoRenewalHealthPresenterImpl(AutoRenewalHealthContract.AutoRenewalHealthModel model, AutoRenewalHealthContract.AutoRenewalHealthView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    /**
     * 代扣卡变更自动续保账户接口
     */
    @Override
    public void updateAutoRenewalAccount(String periodization,
                                         String DataEntry,
                                         String autoRenewal,
                                         String currPayChannel) {

        view.showLoadingView();
        // The activity calls this with (sourceCode, "8", policyId, customerAccountId), filling
        // periodization, DataEntry, autoRenewal and currPayChannel in that order before they reach
        // the model unchanged.
        subscribe(model.updateAutoRenewalAccount(periodization,
                DataEntry, autoRenewal, currPayChannel),
                new BaseObserver<UpdateAutoRenewalCard>() {

                    @Override
                    public void onSuccess(UpdateAutoRenewalCard data) {
                        onCardLoaded(data);
                    }

                    public void onCardLoaded(UpdateAutoRenewalCard data) {
                        view.hideLoadingView();
                        DialogMsg msg = new DialogMsg();
                        // With null data the message is null, which the view treats as "no dialog"
                        // and finishes at once. "A" is reported because the view uses this path
                        // only when opening.
                        msg.setDialogMsg(data == null ? null : data.getDialogMsg());
                        view.setAutoRenewalInfoForHeathpurse(msg, "A");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.hideLoadingView();
                        // Only the message text is passed on, and it may be null.
                        view.setHttpException(t.getMessage());
                    }
                });
    }


    /**
     * 开通（关闭）自动续保接口    健康钱包开通（关闭）
     *
     * @param policyID 保单号
     * @param rule    A --- 开通  D---关闭
     * @param customerAccountId 客户信息表
     */
    public void requestDialogMsg(final String policyID, final String rule,
                                 String customerAccountId) {

        view.showLoadingView();
        dialogMsgObservable = model.updateAutoRenewalInfoForHeathpurse(policyID,
                rule, customerAccountId);

        BaseObserver<DialogMsg> observer = new BaseObserver<DialogMsg>() {
            @Override
            public void onSuccess(DialogMsg healthWalletBindInfo) {
                onDialogMsgLoaded(healthWalletBindInfo);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoadingView();
                view.setHttpException(t.getMessage());
            }

            public void onDialogMsgLoaded(DialogMsg bindInfo) {
                view.hideLoadingView();
                // The rule passes through unchanged: "A" makes the view record opened, and
                // anything else gives the close toast.
                view.setAutoRenewalInfoForHeathpurse(bindInfo, rule);
            }
        };

        subscribe(dialogMsgObservable, observer);
    }

    /**
     * 查询客户路由
     */
    @Override
    public void queryUserAccountInfo() {

        view.showLoadingView();
        openInfoObservable = model.queryUserAccountInfo();
        BaseObserver<HealthQbOpenInfo> observer = new BaseObserver<HealthQbOpenInfo>() {
            @Override
            public void onSuccess(HealthQbOpenInfo healthQbOpenInfo) {
                onHealthWalletStatusLoaded(healthQbOpenInfo);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoadingView();
                view.setHttpException(t.getMessage());
            }

            public void onHealthWalletStatusLoaded(HealthQbOpenInfo healthQbOpenInfo) {
                view.setQueryUserAccountInfo(healthQbOpenInfo);
                // On success the view gets the data before the loading view is hidden, the reverse
                // of the failure order.
                view.hideLoadingView();
            }
        };
        subscribe(openInfoObservable, observer);
    }

    /**
     * 获取健康钱包
     */
    @Override
    public void getWalletUrl(String channel, String riskInfo) {

        view.showLoadingView();
        // The screen calls this with channel "1" and its anti-fraud response as riskInfo, and
        // setWalletUrl opens the returned URL.
        subscribe(model.getWalletUrl(channel, riskInfo),
                new BaseObserver<HealthQbUrlInfo>() {

                    @Override
                    public void onSuccess(HealthQbUrlInfo data) {
                        onCardLoaded(data);
                    }

                    public void onCardLoaded(HealthQbUrlInfo data) {
                        view.setWalletUrl(data);
                        view.hideLoadingView();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.hideLoadingView();
                        view.setHttpException(t.getMessage());
                    }
                });

    }

    /**
     * 开通（关闭）
     */
    @Override
    public void updateAutoRenewalInfoForHeathpurse(final String policyID, final String periodization,
                                                   String currPayChannel) {

        // The names do not match requestDialogMsg: periodization is used as the rule and
        // currPayChannel as the customer account id, so the view's (policyId, "A",
        // customerAccountId) arrives unchanged.
        requestDialogMsg(policyID, periodization, currPayChannel);
    }


    /**
     * @param policyID 保单号
     * @param rule    A --- 开通  D---关闭
     * @param customerAccountId 客户信息表
     */
    @Override
    public void requestAutoRenewalInfoForHeathpurse(String policyID, String rule, String customerAccountId) {
        // The close confirmation reaches this method with rule "D".
        requestDialogMsg(policyID, rule, customerAccountId);
    }


}
