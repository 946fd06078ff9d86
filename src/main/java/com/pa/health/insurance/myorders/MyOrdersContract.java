/*
 * Groups the orders screen's contracts: a view that receives results, a separate view for the
 * auto-renew check, a presenter the screen calls, and a repository that issues requests. The
 * presenter takes a UI action, calls the matching repository query with a BaseCallback, and
 * reports the decoded reply through a view interface. MyOrdersPresenterImpl casts one Context to
 * both view interfaces, so the hosting screen has to implement both.
 */
package com.pa.health.insurance.myorders;

import com.pa.health.insurance.bean.CouldAutoRenewOrders;
import com.pa.health.insurance.bean.HeadTipInfo;
import com.pa.health.insurance.bean.MyOrderAuthTipInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.cylevo.callback.BaseCallback;

public class MyOrdersContract {

    public interface MyOrdersView {
        /**
         * 设置网络异常数据
         */
        void setHttpException(String desc);

        /**
         * 保单订单列表数据回调
         *
         * @param authTip
         */
        void onSyncOrderListSuccess(MyOrderAuthTipInfo authTip);

        /**
         * 健保钱包获取URL回调
         *
         * @param info
         */
        void setWalletUrl(HealthQbUrlInfo info);


        /**
         * 标题右边分享状态样式回调
         *
         * @param info
         */
        void getShareOrder(HeadTipInfo info);

        /**
         * show progress bar
         */
        void showProgress();

        /**
         * hide progress bar
         */
        void hideProgress();
    }

    /**
     * Receives the outcome of checkCouldAutoRenew. The implementation calls exactly one of these
     * per reply, and only when the view is set.
     */
    public interface AutoRenewOrdersView {
        void getCouldAutoRenewOrdersSuccessfully(CouldAutoRenewOrders autoRenewOrders);

        /**
         * Carries no code or message, so the screen cannot tell one failure from another.
         */
        void getCouldAutoRenewOrdersFailed();
    }


    /**
     * Every call starts an asynchronous request, and its result arrives later through the view
     * interfaces rather than as a return value.
     */
    public interface MyOrdersPresenter {
        /**
         * 同步订单列表
         *
         * @param mPage
         */
        void syncOrderList(int mPage);

        /**
         * 查询保险派单和代扣授权信息
         */
        void checkInsuranceAuth();

        /**
         * 健保钱包获取URL
         */
        void getWalletUrl(String authType, String probationPolicyNo, String orderNno);


        /**
         * 标题右侧分享状态返回数据
         */
        void shareOrder();


        /**
         * 查询订单是否能打开自助续保流程
         */
        void checkCouldAutoRenew(String orderId);
    }

    /**
     * Each query hands its reply to the supplied callback; nothing is returned directly.
     * Implementations add the logged-in user's id and token where the endpoint needs them.
     */
    public interface MyOrdersRepository {
        /**
         * 保单订单数据请求
         *
         * @param pageType
         * @param mPage
         */
        void queryOrderList(int pageType, int mPage, BaseCallback callback);

        /**
         * 查询保险派单和代扣授权信息
         */
        void queryInsuranceAuth(BaseCallback baseCallback);

        /**
         * 健保钱包获取URL
         *
         * @param orderId          orderId
         * @param probationPolicyNo probationPolicyNo
         * @param probationOrderNno probationOrderNno
         * @param baseCallback     baseCallback
         */
        void queryWalletUrl(String orderId, String probationPolicyNo, String probationOrderNno, BaseCallback baseCallback);

        /**
         * 标题右侧分享状态信息接口
         *
         * @param baseCallback
         */
        void queryShareOrder(BaseCallback baseCallback);

        /**
         * 自助续保：查询订单是否能打开自助续保流程
         */
        void queryCouldAutoRenewOrders(String orderId, BaseCallback callback);

    }


}
