/*
 * Sends order list, renewal-support and renewal-record requests through one InsuranceApi client,
 * adding the current user id and token from AppPrefs to each. Order list replies pass through
 * OrderListCallbackAdapter, which converts a BaseCallback into the presenter's ResponseCallback: a
 * body becomes onSuccess with the raw string, and an error becomes onError with only the message.
 * The other queries hand the caller's BaseCallback straight to the client.
 */
package com.pa.health.insurance.myorders;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class OrderListRepositoryImpl implements OrderListContract.OrderListRepository {
    private final InsuranceApi orderService;

    public OrderListRepositoryImpl(Context mContext) {
        orderService = ApiClientFactory.create(mContext);
    }

    @Override
    public void queryOrderList(int page, int pageType, final OrderListContract.ResponseCallback callback) {
        // The page goes first, then pageType, then the user credentials.
        orderService.queryPolicyList(page, pageType, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), new OrderListCallbackAdapter(callback));
    }

    @Override
    public void queryIsRenewal(String policyNo, String bpOrderNo, BaseCallback callback) {
        orderService.queryIsRenewal(policyNo, bpOrderNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }


    @Override
    public void queryRenewalRecord(String renewalPolicyNo, String renewalOrderNo, BaseCallback basecallback) {
        orderService.queryRenewalRecord(renewalPolicyNo, renewalOrderNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), basecallback);
    }


    /**
     * 订单列表回调
     */
    private static final class OrderListCallbackAdapter extends BaseCallback {
        /**
         * Being a static nested class, the adapter holds only this callback and no reference to
         * the repository.
         */
        private final OrderListContract.ResponseCallback callback;

        OrderListCallbackAdapter(OrderListContract.ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleBody(String body) {
            callback.onSuccess(body);
        }

        @Override
        public boolean handleError(int errorCode, String errorMessage) {
            // The error code is dropped; the presenter only ever sees the message.
            callback.onError(errorMessage);
            return true;
        }
    }
}
