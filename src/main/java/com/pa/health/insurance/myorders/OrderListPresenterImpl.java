/*
 * Loads the paged order list for one order type, keeps the rows gathered so far, and hands them to
 * the view with the tip, account manager and operation configs of the latest page. The presenter
 * passes itself as the ResponseCallback, so onSuccess and onError run for every list request.
 * pageNo is shared by loadOrderList, loadMore, setPageNo and those replies, and it decides whether
 * a reply replaces orderList or extends it. Page 1 bodies are also stored in AppPrefs under the
 * user id plus order type, and loadLocalCache reads that back to draw a list before the network
 * answers. Renewal checks and dialogs use their own request paths.
 */
package com.pa.health.insurance.myorders;

import android.content.Context;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradavik.api.InsuranceApi;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.OrderListModel;
import com.pa.health.insurance.bean.QueryIsRenewalBean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.renewal.plan.RenewalContract;
import com.pa.health.insurance.renewal.plan.RenewalPresenter;
import com.pa.health.insurance.renewal.service.RenewalServiceContract;
import com.pa.health.insurance.renewal.service.RenewalServiceImpl;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.OrderInfo;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.JsonUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OrderListPresenterImpl implements OrderListContract.OrderListPresenter, OrderListContract.ResponseCallback {

    private final OrderListContract.OrderListView view;
    private final OrderListContract.OrderListRepository repository;
    private final String logTag = getClass().getSimpleName();

    /**
     * Starts at 1. Page 1 replaces orderList and refreshes the cache; any other page appends. A
     * failed load-more steps pageNo back, and a refresh has to call setPageNo(1) first.
     */
    private int pageNo = 1;
    /**
     * Holds rows from every page loaded so far; the same list object is handed to showOrderList on
     * each success.
     */
    private List<OrderInfo> orderList = new ArrayList<>();
    private Context context;
    // 续保
    private RenewalContract.RenewalSubmitter renewalApi;
    //续保订单
    private RenewalServiceContract.RenewalService renewalInfoApi;

    public OrderListPresenterImpl(OrderListContract.OrderListView view, Context context) {
        this.view = view;
        repository = new OrderListRepositoryImpl(context);
        renewalApi = new RenewalPresenter(context);
        renewalInfoApi = new RenewalServiceImpl(context);
        this.context = context;
    }


    /**
     * Requests the current pageNo without changing it, so the page that is loaded depends on
     * earlier loadMore and setPageNo calls.
     */
    @Override
    public void loadOrderList(final int type, boolean showProgress) {
        LogUtil.e(logTag, "syncClaimList, type:" + type + ", mPageNo:" + pageNo);
        // Stored because onSuccess needs the type for the cache key, and that callback does not
        // receive it.
        this.orderType = type;
        if (showProgress) {
            view.showProgress();
        }
        repository.queryOrderList(pageNo, type, this);
    }

    @Override
    public boolean loadLocalCache(int type) {
        Login loginInfo = InsuranceCallbackFacade.getLogin();
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserId())) {
            // The key is the user id string with the type appended, so user "u1" with type 6 reads
            // key "u16".
            String result = AppPrefs.getOrderList(loginInfo.getUserId() + type);
            if (StringUtils2.isEmpty(result)) {
                LogUtil.e(logTag, " local cache data is empty");
                return false;
            } else {
                // The cache holds the raw response body, so it is decoded the same way as a fresh
                // network reply.
                String decoded = InsuranceApi.parseData(result).toString();
                OrderListModel orderListModel = JsonUtil.parseObjectSafely(decoded, OrderListModel.class);
                if (orderListModel != null && orderListModel.getContent() != null) {
                    LogUtil.e(logTag, "load local cache size:" + orderListModel.getContent().size());
                    // The cached render passes null for the authorization tip; only a live reply
                    // supplies one.
                    view.showOrderList(orderListModel.getContent(), null, orderListModel.getAccountManager(), orderListModel.operationSupportConfigs, orderListModel);
                }
                // Returns true once a non-empty string was found, even when it decoded to nothing
                // and no list was shown.
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(String body) {
        LogUtil.e(logTag, "onSyncRankSuccess");
        try {
            // Hidden first so the indicator clears even if decoding below throws.
            view.hideProgress();
            String decoded = InsuranceApi.parseData(body).toString();
            OrderListModel claimListModel = JsonUtil.parseObjectSafely(
                    decoded, OrderListModel.class);
            if (claimListModel != null && claimListModel.getContent() != null) {
                if (pageNo == 1) {
                    // Page 1 replaces the old rows; later pages fall through and are appended.
                    orderList.clear();
                }
                orderList.addAll(claimListModel.getContent());

                // A page with fewer than 10 rows is treated as the last one, so only
                // pull-to-refresh stays enabled. For example, 7 rows gives PULL_FROM_START, while
                // exactly 10 keeps BOTH, so one more load-more can still be requested.
                if (claimListModel.getContent().size() < 10) {
                    view.setLoadMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    view.setLoadMode(PullToRefreshBase.Mode.BOTH);
                }

                // Only page 1 bodies are cached, so the cache always holds a single first page
                // rather than the whole list.
                if (pageNo == 1) {
                    Login loginInfo = InsuranceCallbackFacade.getLogin();
                    if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserId())) {
                        // orderType here is the type of the latest loadOrderList call, so the key
                        // matches what loadLocalCache reads for that type.
                        AppPrefs.setOrderList(context, loginInfo.getUserId() + orderType, body);
                    }
                }
                view.showOrderList(orderList, claimListModel.getAuthTip(), claimListModel.getAccountManager(), claimListModel.operationSupportConfigs, claimListModel);

            } else {
                // A reply that decodes to null, or has no content list, is shown as the
                // parse-error message.
                view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
            }
        } catch (Exception exp) {
            LogUtil.d(logTag, "exception:" + exp.getMessage());
            view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
        }

    }

    @Override
    public void onError(String msg) {
        // pageNo never drops below 1: a failure at page 3 leaves 2, and a failure at page 1 leaves
        // 1.
        if (pageNo > 1) {
            pageNo--;
        }
        view.hideProgress();
        view.setHttpException(msg);
    }

    private Method pageMethod;
    /**
     * The type from the most recent loadOrderList call; it is read only to build the cache key in
     * onSuccess.
     */
    private int orderType;

    @Override
    public void loadMore(int type) { // 分页加载请求数据
        // Incremented before the request; onError steps it back, so after a failure the next call
        // asks for the failed page again.
        pageNo++;
        LogUtil.log("load more data mPage:" + pageNo);
        try {
            pageMethod = OrderListPresenterImpl.class
                    .getDeclaredMethod("subApplicationPage");
        } catch (Exception exp) {
            LogUtil.d(logTag, exp.getMessage());
        }
        // Passes false, so loading more pages does not show the progress indicator.
        loadOrderList(type, false);
    }

    @Override
    public void setPageNo(int page) {
        this.pageNo = page;
    }

    @Override
    public void checkRenewal(final OrderInfo orderInfo) {
        // A null view or order does nothing at all, and no progress indicator is shown.
        if (view != null && orderInfo != null) {
            view.showProgress();
            repository.queryIsRenewal(orderInfo.getPolicyId(), orderInfo.getOrderNo(), new ObjectCallback<QueryIsRenewalBean>(QueryIsRenewalBean.class) {
                @Override
                public void onData(QueryIsRenewalBean data) throws Exception {
                    view.hideProgress();
                    view.showRenewalCheck(orderInfo, data);
                }

                @Override
                public boolean handleError(int code, String msg) {
                    view.hideProgress();
                    view.setHttpException(msg);
                    return true;
                }
            });
        }

    }

    /**
     * 查询标准保险续保
     *
     * @param renewalPolicyNo
     * @param renewalOrderNo
     */
    @Override
    public void queryStandardGroupRenewal(String renewalPolicyNo, String renewalOrderNo) {
        view.showProgress();
        renewalApi.submit(renewalPolicyNo, renewalOrderNo, new ObjectCallback<StandardGroupRenewalInfo>(StandardGroupRenewalInfo.class) {
            @Override
            public void onData(StandardGroupRenewalInfo data) throws Exception {
                view.hideProgress();
                // An empty or missing renewal list only hides progress, and no dialog appears.
                if (data == null || data.getRenewalInfo() == null || data.getRenewalInfo().size() == 0) {
                    return;
                }
                // 生日由秒转换为毫秒
                Long aLong = data.getHolder().getHolderBirthday();
                data.getHolder().setHolderBirthday(aLong * 1000L);

                // Every insured person is marked with renew state 2 and the renewal flag, and
                // their birthday is converted from seconds the same way as the holder's.
                for (Insurant insurant : data.getInsurant()) {
                    insurant.setIsRenew(2);
                    insurant.setEjbRenewalInsurant(true);
                    insurant.setInsurantBirthday(insurant.getInsurantBirthday() * 1000L);

                }
                // The policy and order numbers that were requested are passed back to the dialog,
                // with the policy number in the ceId position.
                view.showRenewalDialog(data, renewalPolicyNo, renewalOrderNo);
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideProgress();
                view.setHttpException(msg);
                return true;
            }
        });
    }

    @Override
    public void checkRenewalRecord(String renewalPolicyNo, String renewalOrderNo) {
        // The reply is read as a String and passed to handleBody, which is overridden to do
        // nothing. Errors are consumed, so this request never updates the view.
        repository.queryRenewalRecord(renewalPolicyNo, renewalOrderNo, new ObjectCallback(String.class) {
            @Override
            public void onData(Object data) throws Exception {
                handleBody((String) data);
            }

            @Override
            public void handleBody(String body) {
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                return true;
            }
        });
    }

}
