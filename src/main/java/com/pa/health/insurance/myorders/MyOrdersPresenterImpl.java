/*
 * Turns orders-screen actions into repository requests and sends the replies back to the hosting
 * screen. The constructor casts the given Context to both MyOrdersView and AutoRenewOrdersView, so
 * construction throws ClassCastException unless it implements both. Each request decodes its reply
 * with an ObjectCallback into the named bean. The wallet URL and auto-renew requests report both
 * success and failure, syncOrderList and shareOrder only react to success, and checkInsuranceAuth
 * only reports errors. A progress indicator is shown only around the wallet request.
 */
package com.pa.health.insurance.myorders;

import android.content.Context;

import com.pa.health.insurance.bean.CouldAutoRenewOrders;
import com.pa.health.insurance.bean.HeadTipInfo;
import com.pa.health.insurance.bean.OrderListModel;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.cylevo.callback.ObjectCallback;

/**
 * 我的保单订单
 */


public class MyOrdersPresenterImpl implements MyOrdersContract.MyOrdersPresenter {
    private MyOrdersContract.MyOrdersView view;

    private MyOrdersContract.AutoRenewOrdersView autoRenewView;

    private MyOrdersContract.MyOrdersRepository repository;

    /**
     * Sent with every syncOrderList request; nothing in this class changes it from 1.
     */
    private int pageType = 1;

    public MyOrdersPresenterImpl(Context mContext) {
        view = (MyOrdersContract.MyOrdersView) mContext;
        autoRenewView = (MyOrdersContract.AutoRenewOrdersView) mContext;
        repository = new MyOrdersRepositoryImpl(mContext);
    }

    /**
     * 健保钱包获取URL
     *
     * @param orderId           orderId
     * @param probationPolicyNo probationPolicyNo
     * @param probationOrderNno probationOrderNno
     */
    @Override
    public void getWalletUrl(String orderId, String probationPolicyNo, String probationOrderNno) {
        // Shown here and hidden in both callback branches, so the indicator clears whether the
        // wallet request succeeds or fails.
        view.showProgress();
        repository.queryWalletUrl(orderId, probationPolicyNo, probationOrderNno,
                new ObjectCallback<HealthQbUrlInfo>(HealthQbUrlInfo.class) {
                    @Override
                    public void onData(HealthQbUrlInfo data) throws Exception {
                        view.setWalletUrl(data);
                        view.hideProgress();
                    }

                    @Override
                    public boolean handleError(int errorCode, String errorMsg) {
                        view.hideProgress();
                        // Hidden before the error is shown, so the error display is not left under
                        // a spinner.
                        view.setHttpException(errorMsg);
                        return true;
                    }
                });
    }

    /**
     * 查询订单是否能打开自助续保流程
     *
     * @param orderId
     */
    @Override
    public void checkCouldAutoRenew(String orderId) {
        repository.queryCouldAutoRenewOrders(orderId, new ObjectCallback<CouldAutoRenewOrders>(CouldAutoRenewOrders.class) {
            @Override
            public void onData(CouldAutoRenewOrders couldAutoRenewOrders) throws Exception {
                // If the screen is not set as an auto-renew view, the result is dropped and
                // nothing else happens.
                if (autoRenewView != null) {
                    autoRenewView.getCouldAutoRenewOrdersSuccessfully(couldAutoRenewOrders);
                }
            }

            @Override
            public boolean handleError(int code, String message) {
                if (autoRenewView != null) {
                    autoRenewView.getCouldAutoRenewOrdersFailed();
                }
                return true;
            }
        });
    }

    /**
     * 查询保险派单和代扣授权信息
     */
    @Override
    public void checkInsuranceAuth() {
        repository.queryInsuranceAuth(new ObjectCallback<Object>(Object.class) {
            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.setHttpException(errorMsg);
                return true;
            }

            @Override
            public void onData(Object data) throws Exception {

            }
        });
    }


    @Override
    public void syncOrderList(int mPage) {
        repository.queryOrderList(pageType, mPage, new ObjectCallback<OrderListModel>(OrderListModel.class) {
            @Override
            public void onData(OrderListModel data) throws Exception {
                // Only the authorization tip reaches the view, not the order rows; a reply that
                // decodes to null is ignored.
                if (data != null && null != view) {
                    view.onSyncOrderListSuccess(data.getAuthTip());
                }
            }
        });
    }

    /**
     * 分享结果查询
     */
    @Override
    public void shareOrder() {
        repository.queryShareOrder(new ObjectCallback<HeadTipInfo>(HeadTipInfo.class) {
            @Override
            public void onData(HeadTipInfo data) throws Exception {
                // The decoded bean is passed on as it is, with no null check.
                view.getShareOrder(data);
            }
        });
    }

}
