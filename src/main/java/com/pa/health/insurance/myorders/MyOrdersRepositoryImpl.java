/*
 * Implements the orders repository by forwarding each query to an InsuranceApi client, adding the
 * current user id and token from AppPrefs where the endpoint takes them. Two clients are built
 * from the same factory and context. Order list, wallet URL and share queries use orderService;
 * auto-renew and authorization queries use renewalService. Replies go straight to the caller's
 * callback with no processing here.
 */
package com.pa.health.insurance.myorders;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class MyOrdersRepositoryImpl implements MyOrdersContract.MyOrdersRepository {
    private InsuranceApi orderService;

    private InsuranceApi renewalService;

    public MyOrdersRepositoryImpl(Context context) {
        orderService = ApiClientFactory.create(context);
        renewalService = ApiClientFactory.create(context);
    }

    @Override
    public void queryOrderList(int pageType, int mPage, BaseCallback baseCallback) {
        // The interface receives pageType before the page number, but the API takes the page
        // first, so the two are swapped here.
        orderService.queryPolicyList(mPage, pageType, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), baseCallback);
    }

    /**
     * @param orderId          orderId
     * @param probationPolicyNo probationPolicyNo
     * @param probationOrderNno probationOrderNno
     * @param baseCallback     baseCallback
     */
    @Override
    public void queryWalletUrl(String orderId, String probationPolicyNo, String probationOrderNno, BaseCallback baseCallback) {
        // The user id and token are inserted between orderId and the two probation values, in the
        // order the API expects.
        orderService.queryWalletUrl(orderId, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), probationPolicyNo, probationOrderNno, baseCallback);
    }

    @Override
    public void queryCouldAutoRenewOrders(String orderId, BaseCallback callback) {
        renewalService.getCouldAutoRenewCount(orderId, callback);
    }

    @Override
    public void queryInsuranceAuth(BaseCallback baseCallback) {
        // This authorization query sends the closeAutoRenewReminderDialog request with no order or
        // user arguments.
        renewalService.closeAutoRenewReminderDialog(baseCallback);
    }


    @Override
    public void queryShareOrder(BaseCallback baseCallback) {
        orderService.getShareOrder(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), baseCallback);

    }
}
