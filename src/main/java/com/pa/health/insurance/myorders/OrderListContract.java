/*
 * Declares the order list screen's contract. The view draws the list, progress, errors and renewal
 * dialogs; the presenter loads pages, restores a cached list and runs renewal checks; the
 * repository sends the requests. Order list replies come back through ResponseCallback as a raw
 * body string, while the other repository queries use BaseCallback. OrderListPresenterImpl
 * implements both the presenter and ResponseCallback, so it receives its own list replies.
 */
package com.pa.health.insurance.myorders;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.insurance.bean.MyOrderAuthTipInfo;
import com.pa.health.insurance.bean.OrderListADConfig;
import com.pa.health.insurance.bean.OrderListModel;
import com.pa.health.insurance.bean.QueryIsRenewalBean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.lib.common.bean.OrderInfo;
import com.cylevo.callback.BaseCallback;

import java.util.List;

public class OrderListContract {
    public interface OrderListView {
        // show Progress
        void showProgress();

        //hide progress
        void hideProgress();
        /**
         * Gets the order that was checked together with the reply, so the screen can act on that
         * order.
         */
        void showRenewalCheck(OrderInfo orderInfo, QueryIsRenewalBean isSupportRenewal);
        // 设置加载模型
        void setLoadMode(PullToRefreshBase.Mode mode);

        //set Http Exception
        void setHttpException(String desc);

        //显示标准保险续保弹窗
        void showRenewalDialog(StandardGroupRenewalInfo standardGroupRenewalInfo, String ceId, String mOrderNo);

        //显示数据
        void showOrderList(List<OrderInfo> orderList, MyOrderAuthTipInfo authTipInfo, OrderListModel.AccountManagerDisplay accountManagerDisplay, List<OrderListADConfig> operationSupportConfigs, OrderListModel model);
    }

    public interface OrderListRepository {
        void queryIsRenewal(String policyId, String orderNo,  BaseCallback baseCallback);


        /**
         * Takes the page first and then pageType, which is the reverse of
         * MyOrdersRepository.queryOrderList.
         */
        void queryOrderList(int page, int pageType, ResponseCallback callback);

        // 查询续保记录
        void queryRenewalRecord(String renewalPolicyNo, String renewalOrderNo, BaseCallback basecallback);
    }

    public interface OrderListPresenter {
        void loadOrderList(int type, boolean showProgress);

        /**
         * Returns true when a cached list string exists for the current user and this type,
         * meaning the screen already has something to draw.
         */
        boolean loadLocalCache(int type);

        void checkRenewal(OrderInfo order);

        void queryStandardGroupRenewal(String renewalPolicyNo, String renewalOrderNo);
        //加载分页
        void loadMore(int type);

        //设置页码
        void setPageNo(int pageNo);

        //续保记录查询
        void checkRenewalRecord(String renewalPolicyNo, String renewalOrderNo);
    }

    /**
     * onSuccess gets the body still undecoded; onError gets only the message, because the error
     * code is dropped before it arrives here.
     */
    public interface ResponseCallback {

        void onSuccess(String data);

        void onError(String msg);
    }
}
