/*
 * Shows a user's insurance orders in a pull-to-refresh list and routes each action on an order
 * card to the matching screen, web page or presenter request. Five presenters, built when the view
 * is created, load the list and fetch renewal, service, doctor-entrance and health-user data;
 * their results come back through the view callbacks this class implements. The last list response
 * is kept in orderListModel, and most click handlers first check one of its blocking flags,
 * showing a BlockingDialog when the flag equals "2" and an image is set. Fields such as
 * selectedOrder, sportGiftOrder, pendingOrder and insuranceCode are written before a request or
 * navigation so that a later callback or event can read them.
 */
package com.pa.health.insurance.myorders;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.image.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.share.ShareActionListener;
import com.health.share.ShareData;
import com.health.share.SharePopupWindow;
import com.health.share.ShareUtil;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.HealthUserInfo;
import com.pa.health.insurance.bean.MedicalServiceInfo;
import com.pa.health.insurance.bean.MyOrderAuthTipInfo;
import com.pa.health.insurance.bean.OrderListADConfig;
import com.pa.health.insurance.bean.OrderListModel;
import com.pa.health.insurance.bean.PolicyServiceInfo;
import com.pa.health.insurance.bean.QueryIsRenewalBean;
import com.pa.health.insurance.bean.RenewalJumpToH5Bean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.myorders.callback.LifecycleCallback;
import com.pa.health.insurance.myorders.entrance.EntranceContract;
import com.pa.health.insurance.myorders.entrance.EntrancePresenterImpl;
import com.pa.health.insurance.myorders.healthuserinfo.HealthUserInfoContract;
import com.pa.health.insurance.myorders.healthuserinfo.HealthUserInfoPresenterImpl;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailContract;
import com.pa.health.insurance.myorders.orderdetail.RenewalUrlPresenterImpl;
import com.pa.health.insurance.myorders.serviceinfo.ServiceInfoContract;
import com.pa.health.insurance.myorders.serviceinfo.ServiceInfoPresenterImpl;
import com.pa.health.insurance.myorders.view.BlockingDialog;
import com.pa.health.insurance.myorders.view.RecommendEmptyView;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.insurance.util.RenewalEventTracker;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.EntranceToDoctor;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.OrderListRefreshEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.bean.SensorsClaimHomeBean;
import com.pa.health.jlogger.JLogger;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseFragment;
import com.cylevo.autostart.StartupPermissionUtils;
import com.cylevo.event.OrderUpdateEvent;
import com.cylevo.event.PayResultEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getOrderType is protected and returns 1 here; overriding it changes which list the presenter
 * loads, the tab name sent with resource clicks, and whether the account-manager entry may appear
 * (it never does for type 2). Card clicks arrive through OrderActionListener, presenter results
 * through the five view contracts.
 */
public class MyOrdersBaseFragment extends BaseFragment implements
        ServiceInfoContract.ServiceInfoView, EntranceContract.EntranceView, OrderListAdapter.OrderActionListener, HealthUserInfoContract.HealthUserInfoView, OrderListContract.OrderListView, OrderDetailContract.RenewalUrlView {


    /**
     * Loads list pages, the local cache, renewal checks and group-renewal queries. It is created
     * in onViewCreated and used by the pull listener and onActivityCreated, so it must exist
     * before either runs.
     */
    private OrderListContract.OrderListPresenter orderListPresenter;
    /**
     * Created in onActivityCreated with this fragment as its action listener, so every card click
     * lands in one of the on...Click methods below.
     */
    private OrderListAdapter adapter;

    /**
     * Shown instead of the list when the user is logged out or the list is empty; it can also
     * carry the account-manager entry and the ad banners.
     */
    @BindView(R.id.layout_empty)
    RecommendEmptyView mLayoutEmpty;

    /**
     * Pull-to-refresh wrapper; its inner RecyclerView is taken in onViewCreated and its pull mode
     * is set from the presenter through setLoadMode.
     */
    @BindView(R.id.mPullToRefreshListView)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    private RecyclerView recyclerView;
    /**
     * Serves policy-service, service-detail, medical-service and case-manage requests; detached in
     * onDestroyView before the view is torn down.
     */
    private ServiceInfoContract.ServiceInfoPresenter policyOrderPresenter;
    /**
     * Requests the renewal link for renewal permission type 7; queryRenewalUrlSuccessfully is the
     * matching RenewalUrlView callback.
     */
    private OrderDetailContract.RenewalUrlPresenter orderDetailPresenter;
    /**
     * Order whose service or doctor request is in flight. entranceToDoctor reads its policy and
     * sub-policy numbers, so it is assigned before each request is sent.
     */
    private OrderInfo selectedOrder;
    /**
     * Copied from the order on each renewal, alongside insuranceCode and renewalOrder.
     */
    private int renewalPermissionType;
    /**
     * Last doctor-entrance result; written before the null check in entranceToDoctor, so a null
     * result also clears it.
     */
    private EntranceToDoctor doctorEntrance;
    /**
     * Resolved through ARouter by path in onViewCreated and used to open URIs and web pages.
     */
    private AppProvider appProvider;
    /**
     * Replaced on every showOrderList call; only the first config and its images are ever read.
     */
    private List<OrderListADConfig> adConfigs;
    /**
     * Also replaced on every showOrderList call; onFooterClick reads it again and repeats the
     * display checks before opening its URL.
     */
    private OrderListModel.AccountManagerDisplay accountManagerDisplay;
    /**
     * Order just sent to payment; consumed once by the next PayResultEvent that arrives while the
     * fragment is visible.
     */
    private OrderInfo pendingOrder;
    /**
     * Order whose sport reward was tapped; refreshHealthUserInfo reads it when the type-75 health
     * info returns, and trackSportsReward builds its content from it.
     */
    private OrderInfo sportGiftOrder;
    /**
     * Insurance code of the last renewal click, used as the fallback bizSourceId when
     * showRenewalDialog builds its JSON.
     */
    private String insuranceCode;
    private HealthUserInfoContract.HealthUserInfoPresenter healthUserPresenter;
    /**
     * Trace id returned by TraceBackSensorUtil when a payment starts; left unchanged when
     * payOrRenewal is neither 1 nor 2.
     */
    private String traceId;
    /**
     * Order of the last renewal click; the standard-renewal screen takes its policy number and id.
     */
    private OrderInfo renewalOrder;
    /**
     * Last list response, holding every blocking flag and BlockingInfo the click handlers check.
     * It is null until the first showOrderList, and while null no action is blocked.
     */
    private OrderListModel orderListModel;
    private EntranceContract.EntrancePresenter hospitalizePresenter;
    /**
     * Built from the application context in onViewCreated; its getResponsed value is sent with the
     * step-count request.
     */
    private SpartaHandler spartaHandler;
    /**
     * Starts as an empty string and keeps its previous value whenever getResponsed throws.
     */
    private String sportResponsed = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.insurance_fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inner RecyclerView is needed here so onActivityCreated can give it a layout manager
        // and adapter and shareOrder can anchor its popup on it.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        // Presenters are built before the listener is registered; each receives this fragment as
        // its view, so results call back into the methods below.
        orderListPresenter = new OrderListPresenterImpl(this, getActivity());
        orderDetailPresenter = new RenewalUrlPresenterImpl(this, getActivity());
        healthUserPresenter = new HealthUserInfoPresenterImpl(this, activity);
        hospitalizePresenter = new EntrancePresenterImpl(this, activity);
        policyOrderPresenter = new ServiceInfoPresenterImpl(this, activity);
        // OnRefreshListener2 gives separate callbacks for pulling down (reload) and pulling up
        // (next page).
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resets paging to the first page, then reloads the current order type with the
                // presenter's isLoading argument set to false.
                orderListPresenter.setPageNo(1);
                setLoading(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.log("onPullUpToRefresh");
                // Asks for the next page of the current order type; page state lives in the
                // presenter and is only reset by setPageNo.
                orderListPresenter.loadMore(getOrderType());
            }
        });
        // The provider is the result of an ARouter navigation to the given path, cast to
        // AppProvider.
        appProvider = (AppProvider) ARouter.getInstance().build("/provider/app").navigation();
        // Uses the application context, so the handler does not keep a reference to the hosting
        // activity.
        spartaHandler = new SpartaHandler(activity.getApplicationContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fixed size lets RecyclerView skip re-measuring itself when item contents change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter(getActivity());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // For a logged-in user the cache is tried first and its result is inverted into the
        // loading flag: true from loadLocalCache starts the load with isLoading false, false
        // starts it with isLoading true.
        if (InsuranceCallbackFacade.isLoggedIn()) {
            setLoading(!orderListPresenter.loadLocalCache(getOrderType()));
        } else {
            // Logged-out users see only the empty view and no load is started.
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order type of this list. getTabName maps 1, 2, 6 and 7 to tab names, and showOrderList
     * suppresses the account-manager entry when it is 2.
     */
    protected int getOrderType() {
        return 1;
    }

    /**
     * Starts a list load of the current order type; the argument is passed straight through as the
     * presenter's isLoading flag.
     */
    private void setLoading(boolean isLoading) {
        orderListPresenter.loadOrderList(getOrderType(), isLoading);
    }

    @Override
    public void onEventMainThread(Object message) {
        if (message instanceof ResultEvent) {
            showProgress();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setLoading(true);
                }
            }, 2000);
        } else if (message instanceof PayResultEvent) {
            // Opens the result page only for an order this fragment sent to payment and only while
            // visible; clearing pendingOrder afterwards means a repeated PayResultEvent does
            // nothing.
            if (pendingOrder == null || !isVisible()) {
                return;
            }
            InsuranceNavigator.openPaymentResult(activity, pendingOrder, false, true);
            pendingOrder = null;
        } else if(message instanceof OrderListRefreshEvent){
            showProgress();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setLoading(true);
                }
            }, 2000);
        }else if(message instanceof OrderUpdateEvent){
            showProgress();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setLoading(true);
                }
            }, 2000);
        }
        // super receives every message, whether or not a branch above handled it.
        super.onEventMainThread(message);
    }

    @Override
    public void onRenewClick(final OrderInfo orderInfo) {
        // Renewal has its own flag and dialog data, renewalBlocking and renewalBlockingInfo. With
        // flag "2" and an image, the dialog's start callback runs jumpRouter(true) and its stop
        // callback continues to handleRenewalPermission; any other flag renews at once.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getRenewalBlocking()) && TextUtils.equals(orderListModel.getRenewalBlocking(), "2")) {
            if (null != orderListModel.getRenewalBlockingInfo() && !TextUtils.isEmpty(orderListModel.getRenewalBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getRenewalBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpRouter(true);
                    }

                    @Override
                    public void stop() {
                        handleRenewalPermission(orderInfo);
                    }
                });
            }
        } else {
            handleRenewalPermission(orderInfo);
        }
    }

    private void handleRenewalPermission(OrderInfo orderInfo) {
        // Tracking and field writes come before the switch so that showRenewalDialog and the
        // standard-renewal screen can read insuranceCode and renewalOrder.
        trackOriginalOrder(orderInfo);
        renewalOrder = orderInfo;
        this.insuranceCode = orderInfo.getInsuranceCode();
        this.renewalPermissionType = orderInfo.getRenewalPermissionType();

        trackEventWithContent("My_InsPolicy_renewal");

        // Each permission type picks one path: 7 requests a renewal link, 9 and 11 open a web page
        // when the order carries that URL, 5 and 8 open the standard-renewal screen, 1 queries
        // group renewal. Any other value ends after the tracking above.
        switch (orderInfo.getRenewalPermissionType()) {

            case 7:
                orderDetailPresenter.loadRenewalUrl(orderInfo.getPolicyId(), orderInfo.getPolicyNo());

                break;
            case 9:
                if (!TextUtils.isEmpty(orderInfo.getRenewalH5Url())) {
                    ARouter.getInstance().navigation(AppProvider.class).openWebPage(orderInfo.getRenewalH5Url());
                }
                break;
            case 8:
            case 5:
                // renewalOrder was set to orderInfo just above. The bizSource JSON falls back to
                // "251", "1" and the insurance code only where the host activity has no value of
                // its own.
                InsuranceNavigator.openStandardRenewalLast(activity, renewalOrder.getPolicyNo(),renewalOrder.getPolicyId(), orderInfo.getRenewalPermissionType(), buildBizSourceJson("251","1",insuranceCode));
                break;
            case 1:
                orderListPresenter.queryStandardGroupRenewal(orderInfo.getPolicyNo(), orderInfo.getPolicyId());

                break;
            case 11:
                if (!TextUtils.isEmpty(orderInfo.getRenewalMigrateUrl())) {
                    ARouter.getInstance().navigation(AppProvider.class).openWebPage(orderInfo.getRenewalMigrateUrl());
                }
                break;
        }

    }

    /**
     * Sends the enter-renewal event with the original order's numbers, names, limit, price and
     * guarantee dates; a null order sends nothing.
     */
    private void trackOriginalOrder(OrderInfo orderInfo) {
        if(orderInfo == null){
            return;
        }
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("resource","保单列表页");
        builder.putString("original_order_no", orderInfo.getOrderNo());
        builder.putString("original_policy_no", orderInfo.getPolicyNo());
        builder.putString("original_insurance_code", orderInfo.getInsuranceCode());
        builder.putString("original_insurance_name", orderInfo.getInsuranceName());
        builder.putString("original_ins_plan_name", orderInfo.getInsPlanName());
        builder.putString("orginal_lines", orderInfo.getOriginLimit());
        builder.putDouble("original_order_amount", orderInfo.getPrice());
        builder.putString("original_guarantee_period_start", orderInfo.getStartDateStr());
        builder.putString("original_guarantee_period_end", orderInfo.getEndDate());

        // The same builder is passed on whole, so every key put above is part of one event.
        RenewalEventTracker.trackEnterRenewal(builder);
    }

    @Override
    public void showRenewalDialog(StandardGroupRenewalInfo renewalGroupInfo, String shareTitle, String shareContent) {
        // Attaches the bizSource JSON before opening the service page, falling back to "251", "1"
        // and the insuranceCode stored by the last renewal click.
        renewalGroupInfo.setAwakeInfo(buildBizSourceJson("251", "1", insuranceCode));
        InsuranceNavigator.openAppServiceWithObject(activity, renewalGroupInfo, shareTitle, shareContent);

    }

    /**
     * Builds a JSON object of up to three keys. Each key takes the host MyOrdersActivity's
     * matching field when non-empty, else the argument when non-empty, else is left out. Example:
     * empty host fields with "251", "1", "X1" give
     * {"bizSourceCate":"251","bizSourceType":"1","bizSourceId":"X1"}; a host bizSourceType of "3"
     * replaces only the type. The cast throws ClassCastException if the host is another activity.
     */
    private String buildBizSourceJson(String cate, String type, String id) {
        String result;
        try {
            JSONObject object = new JSONObject();
            if (getActivity() != null && !TextUtils.isEmpty(((MyOrdersActivity) getActivity()).bizSourceCate)) {
                object.put("bizSourceCate", ((MyOrdersActivity) getActivity()).bizSourceCate);
            } else if (!TextUtils.isEmpty(cate)) {
                object.put("bizSourceCate", cate);
            }
            if (getActivity() != null && !TextUtils.isEmpty(((MyOrdersActivity) getActivity()).bizSourceType)) {
                object.put("bizSourceType", ((MyOrdersActivity) getActivity()).bizSourceType);
            } else if (!TextUtils.isEmpty(type)) {
                object.put("bizSourceType", type);
            }
            if (getActivity() != null && !TextUtils.isEmpty(((MyOrdersActivity) getActivity()).bizSourceId)) {
                object.put("bizSourceId", ((MyOrdersActivity) getActivity()).bizSourceId);
            } else if (!TextUtils.isEmpty(id)) {
                object.put("bizSourceId", id);
            }
            result = JSONObject.toJSONString(object);
        } catch (JSONException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    @Override
    public void showRenewalCheck(OrderInfo orderInfo, QueryIsRenewalBean bean) {
        // Result of checkRenewal. continuePay "1" goes on to payment; otherwise the server's
        // speechCraft text, if any, is shown as a toast and nothing opens. A null order or bean
        // ends here.
        if (null == orderInfo || null == bean) {
            return;
        }
        if (TextUtils.equals("1", bean.getContinuePay())) {
            openPayment(orderInfo);
        } else if (!TextUtils.isEmpty(bean.getSpeechCraft())) {
            ToastUtil2.getInstance().show(bean.getSpeechCraft());
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        // Skips the view work once the fragment is detached; onRefreshComplete then ends any
        // running pull-to-refresh animation.
        if (isDetached()) {
            return;
        }
        hideLoadingView();
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void policyServiceRes(PolicyServiceInfo policyServiceInfo) {
        // tipCode 1 shows the tip in a one-button dialog whose click only reports the click to
        // CrashTrail; any other code opens the green-channel service URL.
        if (policyServiceInfo.getTipCode() == 1) {
            DialogFactory.getInstance().showConfirmDialog(mContext, policyServiceInfo.getTip(), getString(R.string.dialog_sure), (String) null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MyOrdersBaseFragment.class);
                }
            }, (View.OnClickListener) null);
        } else {
            InsuranceNavigator.openAppService(mContext, policyServiceInfo.getGreenChannelServiceUrl(), true, null);
        }
    }

    @Override
    public void medicalServiceInfo(MedicalServiceInfo medicalServiceInfo) {
        if (medicalServiceInfo != null) {
            // A non-empty route URL wins and opens through the provider with two fixed "2"
            // arguments; otherwise the plain service URL opens in the app service page. A null
            // result does nothing.
            if (!TextUtils.isEmpty(medicalServiceInfo.getRouteServiceUrl())) {
                InsuranceCallbackFacade.openProvider(mContext, appProvider, String.valueOf(2), String.valueOf(2), medicalServiceInfo.getRouteServiceUrl());
            } else {
                InsuranceNavigator.openAppService(mContext, medicalServiceInfo.getServiceUrl(), true, null);
            }
        }
    }

    @Override
    public void caseManageInfo(MedicalServiceInfo medicalServiceInfo) {
        // Stops when the context is no longer a valid activity; an empty service URL also opens
        // nothing.
        if (!ActivityUtils.isActivityValid(mContext)) {
            return;
        }
        if (medicalServiceInfo != null) {
            if (!TextUtils.isEmpty(medicalServiceInfo.getServiceUrl())) {
                appProvider.openUri(Uri.parse(medicalServiceInfo.getServiceUrl()));
            }
        }
    }

    @Override
    public void entranceToDoctor(EntranceToDoctor entranceToDoctor) {
        this.doctorEntrance = entranceToDoctor;
        if (null != entranceToDoctor) {
            // isSenior 3 keeps the flow in the app: pre-authorize 1 opens the see-doctor URL
            // directly, any other value opens the pre-authorize page with the see-doctor URL and
            // the selected order's policy numbers. Other isSenior values route to the see-doctor
            // entrance with the result serialized to JSON under two keys.
            if (3 == entranceToDoctor.getIsSenior()) {
                if (entranceToDoctor.getGoodDoctorInquiryPreAuthorize() == 1) {
                    if (!TextUtils.isEmpty(entranceToDoctor.getGoodDoctorSeeDoctorInterfaceUrl())) {
                        InsuranceNavigator.openAppService(activity, entranceToDoctor.getGoodDoctorSeeDoctorInterfaceUrl(), false, null);
                    }
                } else {
                    if (!TextUtils.isEmpty(entranceToDoctor.getGoodDoctorInquiryPreAuthorizeH5Url())) {
                        // selectedOrder was set by openHospitalization before
                        // requestEntranceToDoctor was sent.
                        InsuranceNavigator.openAppServiceFull(activity, entranceToDoctor.getGoodDoctorInquiryPreAuthorizeH5Url(), entranceToDoctor.getGoodDoctorSeeDoctorInterfaceUrl(), selectedOrder.getPolicyNo(), selectedOrder.getSubPolicyNo());
                    }
                }
            } else {
                ARouter.getInstance().build("/services/seeDoctorEntrance").withString("intent_key_order_info", JSON.toJSONString(entranceToDoctor)).withString("intent_content", JSON.toJSONString(entranceToDoctor)).navigation();
            }

        }

    }

    @Override
    public void refreshHealthUserInfo(int type, HealthUserInfo info) {
        // Handles only type 75 with a stored sportGiftOrder, the pair that openSportReward and the
        // sport buttons set up; other types are ignored. A new service needs flag 1 plus a
        // non-empty URL; otherwise the sport award page opens with the order's policy number and
        // id.
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        if (75 == type && null != sportGiftOrder) {
            boolean hasNewService = 1 == sportGiftOrder.getSportGiftNewService() && !TextUtils.isEmpty(sportGiftOrder.getSportGiftNewUrl()) ? true : false;
            if (hasNewService) {
                if (null != appProvider) {


                    appProvider.openUri(Uri.parse(sportGiftOrder.getSportGiftNewUrl()));
                    trackSportsReward();
                }
            } else {
                ARouter.getInstance().build("/insur/sportaward").withString("policyNo", sportGiftOrder.getPolicyNo()).withString("policyId", sportGiftOrder.getPolicyId()).navigation();
                // Tracked without the content map, unlike the same event name in openSportReward.
                trackEventName("My_InsPolicy_sportsReward");
            }
        }
    }


    @Override
    public void setHttpException(String errorMsg) {
        if (!ActivityUtils.isActivityValid(mContext)) {
            return;
        }
        // Shows the error as a toast only while the context is still a valid activity.
        ToastUtil2.getInstance(getActivity()).show(errorMsg);
    }

    @Override
    public void queryRenewalUrlSuccessfully(RenewalJumpToH5Bean bean) {
        if (!ActivityUtils.isActivityValid(getActivity())) {
            return;
        }
        if (null != bean) {
            // isRenewal "1" opens the link as a web page when present; otherwise speechCraft, if
            // any, is shown as a toast.
            if (TextUtils.equals("1", bean.getIsRenewal())) {
                if (!TextUtils.isEmpty(bean.getLink())) {
                    ARouter.getInstance().navigation(AppProvider.class).openWebPage(bean.getLink());
                }
            } else if (!TextUtils.isEmpty(bean.getSpeechCraft())) {
                ToastUtil2.getInstance().show(bean.getSpeechCraft());
            }
        }
    }

    @Override
    public void showOrderList(List<OrderInfo> items, MyOrderAuthTipInfo tipInfo, OrderListModel.AccountManagerDisplay accountManagerDisplay, List<OrderListADConfig> adConfigs, OrderListModel orderListModel) {
        // The three models are stored first, so later clicks can read blocking flags and the
        // footer URL even when the list is empty.
        this.accountManagerDisplay = accountManagerDisplay;
        this.adConfigs = adConfigs;
        this.orderListModel = orderListModel;
        // Null or empty list: hide the list, show the empty view, and move the account-manager
        // entry and the ads into it.
        if (items == null || items.size() < 1) {
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
            // The entry shows only with isDisplay "1", a non-empty URL and an order type other
            // than 2; otherwise the empty view's bottom entry is turned off.
            if (accountManagerDisplay != null && TextUtils.equals("1", accountManagerDisplay.getIsDisplay()) && !TextUtils.isEmpty(accountManagerDisplay.getUrl())
                    && getOrderType() != 2) {
                mLayoutEmpty.setBottomAccountManager(true, accountManagerDisplay);
            } else {
                mLayoutEmpty.setBottomAccountManager(false, null);
            }
            if (hasAdConfig()) {
                mLayoutEmpty.setTabName(getTabName());
                // Only the first ad config is used, turned into banners with this fragment as
                // click listener, labelled with the current tab name.
                mLayoutEmpty.setOrderListAdvertList(toBannerList(adConfigs.get(0).images), this);
            }
            if (adapter != null) {
                // Clears header and footer while the empty view carries these entries.
                adapter.setHeaderView(null, null);
                adapter.setFooterView((View) null);
            }

        } else {
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            if (adapter != null) {
                if (hasAdConfig()) {
                    // The header is inflated with recyclerView as parent but not attached, and the
                    // adapter gets the first config's images to fill it.
                    adapter.setHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.insurance_fragment_order_list_header, recyclerView, false), adConfigs.get(0).images);
                }
            }
            adapter.setOrders(items);
            if (adapter != null) {
                if (accountManagerDisplay != null && TextUtils.equals("1", accountManagerDisplay.getIsDisplay()) && !TextUtils.isEmpty(accountManagerDisplay.getUrl())
                        && getOrderType() != 2) {
                    // Footer rules match the empty-list entry: isDisplay "1", a non-empty URL and
                    // an order type other than 2.
                    adapter.setFooterView(LayoutInflater.from(getContext()).inflate(R.layout.insurance_fragment_order_list_footer, recyclerView, false));
                }
            }
        }
    }

    private boolean hasAdConfig() {
        // True only when a first config exists and has images; configs after the first are never
        // checked.
        return ListUtil.isNotEmpty(adConfigs) && ListUtil.isNotEmpty(adConfigs.get(0).images);
    }

    /**
     * Maps each image's URL and app link into a BannerModel, keeping list order; an empty list
     * gives a model with no banners.
     */
    private BannerListModel toBannerList(List<OrderListADConfig.OrderBannerImage> images) {
        BannerListModel bannerListModel = new BannerListModel();
        List<BannerModel> bannerModels = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            BannerModel bannerModel = new BannerModel();
            bannerModel.setThumbnailImage(images.get(i).imageUrl);
            bannerModel.setLinkUrl(images.get(i).appLink);
            bannerModels.add(bannerModel);
        }
        bannerListModel.setContent(bannerModels);
        return bannerListModel;
    }

    @Override
    public void setLoadMode(PullToRefreshBase.Mode mode) {
        // The presenter picks the mode, which decides whether pull-up paging is available.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    @Override
    public void onItemClick(final OrderInfo info) {
        // Type 2 cards follow the same payment path as onPayClick; other cards open the detail
        // page, behind the server blocking dialog when flagged.
        if (info.getType() == 2) {
            if (TextUtils.isEmpty(info.getPolicyId()) || TextUtils.isEmpty(info.getOrderNo())) {
                openPayment(info);
            } else {
                orderListPresenter.checkRenewal(info);
            }
        } else {
            if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
                if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                    showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                        @Override
                        public void start() {
                            jumpToBlockingRouter();
                        }

                        @Override
                        public void stop() {
                            openOrderDetail(info);
                        }
                    });
                }
            } else {
                openOrderDetail(info);
            }
        }

    }

    private void openOrderDetail(OrderInfo info) {
        trackEventName("policy_clickmougebaoxianchanpin");
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_order_info", info);
        // Passes the order as Serializable plus the host's three bizSource values (empty string
        // when unset) and starts the detail page with request code 10.
        ARouter.getInstance().build("/insur/orderdetail").with(bundle).
                withString("bizSourceCate", getActivity() != null && !TextUtils.isEmpty(((MyOrdersActivity) getActivity()).bizSourceCate) ? ((MyOrdersActivity) getActivity()).bizSourceCate : "").
                withString("bizSourceType", getActivity() != null && !TextUtils.isEmpty(((MyOrdersActivity) getActivity()).bizSourceType) ? ((MyOrdersActivity) getActivity()).bizSourceType : "").
                withString("bizSourceId", getActivity() != null && !TextUtils.isEmpty(((MyOrdersActivity) getActivity()).bizSourceId) ? ((MyOrdersActivity) getActivity()).bizSourceId : "").
                navigation(getActivity(), 10);
        trackEventWithContent("Ins_Policy_detail");
    }

    @Override
    public void onPayClick(final OrderInfo info) {
        // Without both a policy id and an order number the order is paid directly; otherwise
        // checkRenewal runs and showRenewalCheck decides.
        if (TextUtils.isEmpty(info.getPolicyId()) || TextUtils.isEmpty(info.getOrderNo())) {
            openPayment(info);
        } else {
            orderListPresenter.checkRenewal(info);
        }
    }

    private void openPayment(OrderInfo info) {
        // pendingOrder is set first so the PayResultEvent handler can open the result page for
        // this order.
        pendingOrder = info;
        OrderInfo.TraceablePoint tp = info.getTraceablePoint();
        // payOrRenewal 1 pushes a new-purchase trace, 2 a continue trace carrying the original
        // order and policy numbers; a missing TraceablePoint gives an empty uuid and system code.
        if (info.getPayOrRenewal() == 1) {
            traceId = TraceBackSensorUtil.pushNewWithUuid(tp != null ? tp.traceableUuid : "", tp != null ? tp.traceableAppSystemCode : "", info.getInsuranceId(), info.getInsuranceName());
        } else if (info.getPayOrRenewal() == 2) {
            traceId = TraceBackSensorUtil.pushContinueWithUuid(tp != null ? tp.traceableUuid : "", tp != null ? tp.traceableAppSystemCode : "", info.getInsuranceCode(), info.getInsuranceName(), info.getOriginalOrderNo(), info.getOriginalPolicyNo());
        }
        // wxPayAndSignFlag "1" chooses the pay-and-sign route; any other value opens the payment
        // page with the product name, id and a fixed renewal extra of 3.
        if (TextUtils.equals("1", info.getWxPayAndSignFlag())) {
            ARouter.getInstance().build("/insur/wechatPayAndSign").withSerializable("intent_key_order_info", info).navigation();
        } else {
            ARouter.getInstance().build("/insur/payment").withSerializable("intent_key_order_info", info).
                    withString("intent_name_product_name", info.getInsuranceName()).withInt("intent_name_product_renewal", 3).
                    withString("intent_name_product_id", info.getInsuranceId()).navigation();
        }

        trackEventWithContent("My_InsPolicy_pay");
    }

    @Override
    public void onPolicyServiceClick(final OrderInfo info) {
        // Same blocking pattern as onItemClick: serverBlocking "2" with a blocking image shows the
        // dialog, whose start opens the blocking router and whose stop continues to the
        // hospitalization request.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openHospitalization(info);
                    }
                });
            }
        } else {
            openHospitalization(info);
        }

    }

    private void openHospitalization(OrderInfo info) {
        // selectedOrder must be set before the request because entranceToDoctor reads it.
        selectedOrder = info;
        hospitalizePresenter.requestEntranceToDoctor(info.getPolicyNo(), info.getSubPolicyNo());
        trackOrderEvent("My_InsPolicy_hospitalize", info);
    }

    @Override
    public void onServiceTypeClick(final OrderInfo selected, final int action) {
        // Service-type clicks share serverBlocking and the general blockingInfo with most card
        // actions.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openOrderByType(selected, action);
                    }
                });
            }
        } else {
            openOrderByType(selected, action);
        }

    }

    /**
     * Actions 1, 2 and 3 choose the tracked event; every action, including others, is sent to
     * requestPolicyService with the order number.
     */
    private void openOrderByType(OrderInfo selected, int action) {
        selectedOrder = selected;

        if (action == 1) {
            trackEventWithContent("My_InsPolicy_hosOrder");

        } else if (action == 2) {
            trackEventWithContent("My_InsPolicy_outOrder");
        } else if (action == 3) {
            trackEventWithContent("My_InsPolicy_overview");
        }
        policyOrderPresenter.requestPolicyService(selected.getOrderNo(), action);
    }

    @Override
    public void onApplyClaimClick(final OrderInfo info) {
        // Claims are gated by serverBlocking like most card actions; the dialog's stop callback
        // continues to openClaim.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openClaim(info);
                    }
                });
            }
        } else {
            openClaim(info);
        }

    }

    /**
     * Sends two order events, then opens the claims home with a claim bean; isGroupInsurance is
     * true only when isGroupApp is 1.
     */
    private void openClaim(OrderInfo info) {
        trackOrderEvent("My_InsPolicy_claim", info);
        trackOrderEvent("policy_clickzizhulipei", info);
        SensorsClaimHomeBean claimHomeBean = new SensorsClaimHomeBean();
        claimHomeBean.orderNo = info.getOrderNo();
        claimHomeBean.insId = info.getInsuranceId();
        claimHomeBean.insuranceName = info.getInsuranceName();
        claimHomeBean.isGroupInsurance = 1 == info.getIsGroupApp();
        Bundle bundle = new Bundle();
        bundle.putString("resource", "保单列表页-自助理赔-自助理赔");
        bundle.putSerializable("insurance_order", claimHomeBean);
        ARouter.getInstance().build("/services/claimsHome").with(bundle).navigation();
    }

    @Override
    public void onVitalityClick(final OrderInfo info) {
        // Vitality uses its own flag, vitalityPermissionBlocking, but the shared blockingInfo for
        // the dialog.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getVitalityPermissionBlocking()) && TextUtils.equals(orderListModel.getVitalityPermissionBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openVitality(info);
                    }
                });
            }
        } else {
            openVitality(info);
        }

    }

    private void openVitality(OrderInfo info) {
        openVitalityRoute(info);
        trackEventWithContent("My_InsPolicy_vitality1");
    }

    @Override
    public void onDentalServiceClick(final OrderInfo info) {
        // Dental clicks use serverBlocking and, once past the dialog, open the service through
        // openPawjService.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openPawjService(info);
                    }
                });
            }
        } else {
            openPawjService(info);
        }

    }

    private void openPawjService(OrderInfo info) {
        // Opens with two string resources as title and right text plus the order's entrance and
        // appointment-list URLs.
        InsuranceNavigator.openAppServiceWithFour(activity, activity.getString(R.string.insurance_title_pawj), activity.getString(R.string.insurance_title_right_text), info.getEntranceToDoctorPawjzsUrl(), info.getMyAppointListPawjzsUrl());
        trackEventWithContent("My_InsPolicy_mouthOrder");
    }

    @Override
    public void onRenewRewardClick(final OrderInfo info) {
        // Reward clicks go through serverBlocking before openSportReward, which may start a
        // health-user request.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openSportReward(info);
                    }
                });
            }
        } else {
            openSportReward(info);
        }

    }

    /**
     * Three outcomes: with a positive step count inside the daily window, the count goes to the
     * health-user presenter as type 75 and refreshHealthUserInfo finishes the flow; otherwise a
     * new service opens its URL, else the sport award page opens. Example: stepCount 0 skips the
     * request whatever the window; stepCount 5000 outside the window with flag 1 and a URL opens
     * that URL.
     */
    private void openSportReward(OrderInfo orderInfo) {
        sportGiftOrder = orderInfo;
        boolean hasNewService = null != sportGiftOrder && 1 == sportGiftOrder.getSportGiftNewService() && !TextUtils.isEmpty(sportGiftOrder.getSportGiftNewUrl());
        int stepCount = AppConfig2.getStepCount();
        if (stepCount > 0) {
            // Text and unit are both derived from the same count, and all three values travel
            // together in the request below.
            String stepNum = DensityUtil2.getStepText(stepCount);
            String timeUnit = DensityUtil2.getStepUnit(stepCount);
            if (StartupPermissionUtils.isWithinDailyWindow()) {
                JLogger.log(mContext, "jlogger_up_step_15", "stepNum=" + stepCount);
                if (null != spartaHandler) {
                    try {
                        // A throwing getResponsed only prints the stack trace; the request still
                        // goes out with the previous sportResponsed.
                        sportResponsed = spartaHandler.getResponsed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                healthUserPresenter.requestHealthUserInfo(75, String.valueOf(stepCount), stepNum, timeUnit, sportResponsed);
            } else if (hasNewService) {
                if (null != appProvider) {
                    appProvider.openUri(Uri.parse(sportGiftOrder.getSportGiftNewUrl()));
                    trackSportsReward();
                }
            } else {
                ARouter.getInstance().build("/insur/sportaward").withString("policyNo", orderInfo.getPolicyNo()).withString("policyId", orderInfo.getPolicyId()).navigation();
                trackEventWithContent("My_InsPolicy_sportsReward");
            }
        } else if (hasNewService) {
            if (null != appProvider) {
                appProvider.openUri(Uri.parse(sportGiftOrder.getSportGiftNewUrl()));
                trackSportsReward();
            }
        } else {
            ARouter.getInstance().build("/insur/sportaward").withString("policyNo", orderInfo.getPolicyNo()).withString("policyId", orderInfo.getPolicyId()).navigation();
            trackEventWithContent("My_InsPolicy_sportsReward");
        }
    }

    private void trackSportsReward() {
        // Content is the stored order's name and id joined by "_"; with no stored order the event
        // is sent without parameters.
        Map<String, String> map;
        if (sportGiftOrder != null) {
            map = new HashMap<>();
            map.put("content", sportGiftOrder.getInsuranceName() + "_" + sportGiftOrder.getInsuranceId());
        } else {
            map = null;
        }
        StatisticsInitializer.trackClickWithParams("My_InsPolicy_sports_reward", "My_InsPolicy_sports_reward", map);
    }

    @Override
    public void onRedPacketClick(final OrderInfo info) {
        // Red-packet clicks use serverBlocking; past the dialog they open the disease red-packet
        // page.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openRenewalAward(info);
                    }
                });
            }
        } else {
            openRenewalAward(info);
        }

    }

    private void openRenewalAward(OrderInfo info) {
        // The page receives only the order's policy number and policy id.
        ARouter.getInstance().build("/insur/diseaseRedPacket").withString("policyNo", info.getPolicyNo()).withString("policyId", info.getPolicyId()).navigation();
        trackEventWithContent("My_InsPolicy_renewalAward");
    }

    @Override
    public void onEmployeeRenewClick(final OrderInfo info) {
        // Employee renewal uses serverBlocking and then opens the order's employee-renewal URL.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openEmployeeRenewal(info);
                    }
                });
            }
        } else {
            openEmployeeRenewal(info);
        }

    }

    private void openEmployeeRenewal(OrderInfo info) {
        trackEventWithContent("My_InsPolicy_onekeyrenewal");
        // The URL opens through the provider with two fixed "2" arguments, as for the medical card
        // and URL buttons.
        InsuranceCallbackFacade.openProvider(mContext, appProvider, String.valueOf(2), String.valueOf(2), info.getEmployeeRenewalUrl());
    }

    @Override
    public void onSpecialMedicineClick(final OrderInfo selected, final int action) {
        // Special-medicine clicks carry the caller's action through the blocking dialog to
        // openSpecialMedicine.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openSpecialMedicine(selected, action);
                    }
                });
            }
        } else {
            openSpecialMedicine(selected, action);
        }

    }

    private void openSpecialMedicine(OrderInfo selected, int action) {
        selectedOrder = selected;
        trackEventWithContent("My_InsPolicy_SpecialMedicine");
        // The action comes from the caller; dispatchButtonClick passes 4.
        policyOrderPresenter.requestPolicyServiceDetail(selected.getOrderNo(), action);
    }


    @Override
    public void onServiceCodeClick(final OrderInfo info, final String servicecode) {
        // Medical service has its own flag, medicalServiceBlocking, but uses the shared
        // blockingInfo.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getMedicalServiceBlocking()) && TextUtils.equals(orderListModel.getMedicalServiceBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openMedicalService(info, servicecode);
                    }
                });
            }
        } else {
            openMedicalService(info, servicecode);
        }

    }

    private void openMedicalService(OrderInfo info, String servicecode) {
        trackEventWithContent("My_InsPolicy_MedicalService");

        // The service code is passed through unchanged; button clicks always send "HH001".
        policyOrderPresenter.requestMedicalService(info.getOrderNo(), servicecode);
    }

    /**
     * Sends no tracking event; caseManageInfo is the matching view callback and opens the returned
     * service URL.
     */
    private void openCaseManage(OrderInfo info, String servicecode) {

        policyOrderPresenter.requestCaseManage(info.getOrderNo(), servicecode);
    }

    @Override
    public void onFooterClick() {
        // Repeats the isDisplay and URL checks used when the footer was added, then opens the
        // common web view with the parameter flag false.
        if (null != accountManagerDisplay && TextUtils.equals("1", accountManagerDisplay.getIsDisplay()) && !TextUtils.isEmpty(accountManagerDisplay.getUrl())) {
            ARouter.getInstance().build("/app/commonWebView").withString("urlString", accountManagerDisplay.getUrl()).withBoolean("intent_name_webview_common_parameter", false).navigation();
        }
    }

    @Override
    public void onBannerClick(String appLink, String imageUrl) {
        if (!TextUtils.isEmpty(appLink)) {
            appProvider.openUri(Uri.parse(appLink));
        }
        // Tracked whether or not a link opened, always with has_insurance true.
        trackResourceClick(imageUrl, true, appLink);
    }

    @Override
    public void onMedicalCardClick(final OrderInfo info) {
        // Medical card uses showMedicalCardBlocking for the flag.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getShowMedicalCardBlocking()) && TextUtils.equals(orderListModel.getShowMedicalCardBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        openMedicalCard(info);
                    }
                });
            }
        } else {
            openMedicalCard(info);
        }

    }

    private void openMedicalCard(OrderInfo info) {
        trackEventWithContent("My_InsPolicy_medicalcard");
        if (!TextUtils.isEmpty(info.getMedicalCardUrl())) {
            // An empty medical-card URL opens nothing, though the event above is still tracked.
            InsuranceCallbackFacade.openProvider(mContext, appProvider, String.valueOf(2), String.valueOf(2), info.getMedicalCardUrl());
        }
    }

    @Override
    public void onButtonInfoClick(final OrderInfo orderInfo, final OrderInfo.ButtonInfo buttonInfo) {
        // The flag comes from the button itself. A renewalPermission button with a renewal
        // blocking image uses renewalBlockingInfo and jumpRouter(true); every other button uses
        // the general blockingInfo. When neither applies no dialog is shown.
        if (!TextUtils.isEmpty(buttonInfo.getServerBlocking()) && TextUtils.equals(buttonInfo.getServerBlocking(), "2")) {
            OrderListModel.BlockingInfo blockingInfo = null;
            boolean renewal=false;
            if (TextUtils.equals(buttonInfo.getButtonCode(),"renewalPermission") && null != orderListModel && null != orderListModel.getRenewalBlockingInfo() && !TextUtils.isEmpty(orderListModel.getRenewalBlockingInfo().getImageUrl())) {
                 blockingInfo = orderListModel.getRenewalBlockingInfo();
                 renewal=true;
            } else {
                if (null != orderListModel && null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                    blockingInfo = orderListModel.getBlockingInfo();
                }

            }
            if(null != blockingInfo){
                // Copied into an effectively final local so the anonymous callback can read it.
                boolean finalRenewal = renewal;
                showBlockingDialog(blockingInfo, new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpRouter(finalRenewal);
                    }

                    @Override
                    public void stop() {
                        dispatchButtonClick(orderInfo, buttonInfo);

                    }
                });
            }
        } else {
            dispatchButtonClick(orderInfo, buttonInfo);
        }
    }

    private void dispatchButtonClick(final OrderInfo orderInfo, OrderInfo.ButtonInfo buttonInfo) {
        // buttonType 1 is a plain URL button: it tracks its data code and opens its URL. Other
        // types dispatch by buttonCode to the same open methods the dedicated clicks use, without
        // their blocking checks; unmatched codes do nothing.
        if (buttonInfo.getButtonType() == 1) {
            trackEventWithContent(buttonInfo.getDataCode());
            InsuranceCallbackFacade.openProvider(mContext, appProvider, String.valueOf(2), String.valueOf(2), buttonInfo.getButtonUrl());
        } else {
            if (TextUtils.equals(buttonInfo.getButtonCode(), "nodesShareInfoData")) {

            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "showMedicalCard")) {

            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "payPermission")) {
                onPayClick(orderInfo);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "renewalPermission")) {
                handleRenewalPermission(orderInfo);
            }else if(TextUtils.equals(buttonInfo.getButtonCode(), "renewalRewardPermission") || TextUtils.equals(buttonInfo.getButtonCode(), "sportGiftNewService")){
                sportGiftOrder = orderInfo;
                boolean hasNewService = null != sportGiftOrder && 1 == sportGiftOrder.getSportGiftNewService() && !TextUtils.isEmpty(sportGiftOrder.getSportGiftNewUrl()) ? true : false;
                int stepCount = AppConfig2.getStepCount();
                if (stepCount > 0) {
                    String stepNum = DensityUtil2.getStepText(stepCount);
                    String timeUnit = DensityUtil2.getStepUnit(stepCount);
                    boolean authorized = StartupPermissionUtils.isWithinDailyWindow();
                    if(authorized){
                        JLogger.log(mContext,"jlogger_up_step_19","stepNum="+stepCount);
                        if (null !=  spartaHandler){
                            try{
                                sportResponsed = spartaHandler.getResponsed();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        healthUserPresenter.requestHealthUserInfo(75, String.valueOf(stepCount),stepNum,timeUnit,sportResponsed);
                    }else{
                        if(hasNewService) {
                            if (null != appProvider) {
                                appProvider.openUri(Uri.parse(sportGiftOrder.getSportGiftNewUrl()));
                                trackSportsReward();
                            }
                        }else{
                            ARouter.getInstance().build("/insur/sportaward").withString("policyNo", orderInfo.getPolicyNo()).withString("policyId", orderInfo.getPolicyId()).navigation();
                            trackEventWithContent("My_InsPolicy_sportsReward");
                        }
                    }
                }else{
                    if(hasNewService) {
                        if (null != appProvider) {
                            appProvider.openUri(Uri.parse(sportGiftOrder.getSportGiftNewUrl()));
                            trackSportsReward();
                        }
                    }else{
                        ARouter.getInstance().build("/insur/sportaward").withString("policyNo", orderInfo.getPolicyNo()).withString("policyId", orderInfo.getPolicyId()).navigation();
                        trackEventWithContent("My_InsPolicy_sportsReward");
                    }
                }
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "vitalityPermission")) {
                openVitality(orderInfo);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "aiDiseasePermission")) {
                openRenewalAward(orderInfo);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "greenChannelHospital")) {
                // Hospital and outpatient buttons map to actions 1 and 2, secondOutpatient to 3,
                // matching the tracked events in openOrderByType.
                openOrderByType(orderInfo, 1);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "greenChannelOutpatient")) {
                openOrderByType(orderInfo, 2);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "mouthAppointMent")) {
                openPawjService(orderInfo);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "secondOutpatient")) {
                openOrderByType(orderInfo, 3);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "claimsPermission")) {
                openClaim(orderInfo);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "doctorPermission")) {
                openHospitalization(orderInfo);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "specialMedicineApply")) {
                openSpecialMedicine(orderInfo, 4);
            } else if (TextUtils.equals(buttonInfo.getButtonCode(), "medicalService")) {
                openMedicalService(orderInfo, "HH001");
            }else if(TextUtils.equals(buttonInfo.getButtonCode(), "employeeRenewalPermission")){
            }else if(TextUtils.equals(buttonInfo.getButtonCode(), "caseManage")){
                openCaseManage(orderInfo, "");

            }
        }
    }

    @Override
    public void onShareClick(final OrderInfo info) {
        // Share clicks pass through serverBlocking before shareOrder builds the popup.
        if (null != orderListModel && !TextUtils.isEmpty(orderListModel.getServerBlocking()) && TextUtils.equals(orderListModel.getServerBlocking(), "2")) {
            if (null != orderListModel.getBlockingInfo() && !TextUtils.isEmpty(orderListModel.getBlockingInfo().getImageUrl())) {
                showBlockingDialog(orderListModel.getBlockingInfo(), new LifecycleCallback() {
                    @Override
                    public void start() {
                        jumpToBlockingRouter();
                    }

                    @Override
                    public void stop() {
                        shareOrder(info);
                    }
                });
            }

        } else {
            shareOrder(info);
        }

    }

    private void shareOrder(final OrderInfo info) {
        User user = InsuranceCallbackFacade.getUser();
        Login login = InsuranceCallbackFacade.getLogin();
        // Needs a user, a login, the order and its share data; if any is null the click is dropped
        // without tracking.
        if (user == null || login == null || info == null || info.getNodesShareInfoData() == null) {
            return;
        }
        trackEventWithContent("My_InsPolicy_shareActivity");
        ShareData mShareData = new ShareData();
        mShareData.setShareReward(ShareData.ShareReward.SHARE_COMMON);
        mShareData.setStartTypeID(21);
        mShareData.setDialogTitle(info.getNodesShareInfoData().getShareText());
        mShareData.setDescription(info.getNodesShareInfoData().getShareSubTitle());
        mShareData.setTitle(info.getNodesShareInfoData().getShareTitle());

        // Channel comes from manifest meta-data; agent code and channel stay null when the user
        // has no agent info.
        String channel = DensityUtil2.getMetaData(mContext, "UMENG_CHANNEL");
        String agentCode = null;
        String agentAid = null;

        if (user.getAgentInfo() != null) {
            agentCode = user.getAgentInfo().getAgentCode();
            agentAid = user.getAgentInfo().getAgentChannel();
        }

        // The share URL combines the order's share URL with the user id, phone, agent values and
        // channel.
        String url = ShareUtil.buildShareUrl(mContext, info.getNodesShareInfoData().getShareUrl(), login.getUserId(), login.getPhone(), agentCode, agentAid, channel);
        mShareData.setURL(url);

        mShareData.setImageUrl(info.getNodesShareInfoData().getShareImage());
        mShareData.setAppImage("");


        // The image listener hides the popup image when popImage is empty, otherwise loads it with
        // a gray placeholder; mContext is cast to Activity for the loader.
        SharePopupWindow shareWindow = new SharePopupWindow(mContext, mShareData, new SharePopupWindow.ImageReadyListener() {
            @Override
            public void onImageReady(final ImageView imgShareImage) {

                if (TextUtils.isEmpty(info.getNodesShareInfoData().getPopImage())) {
                    imgShareImage.setVisibility(View.GONE);
                } else {
                    imgShareImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadPlaceholderImage((Activity) mContext, info.getNodesShareInfoData().getPopImage(), imgShareImage, com.cylevo.lib.R.drawable.bg_image_gray);
                }
            }
        });
        // Anchored on recyclerView and centred on screen with no offset.
        shareWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        shareWindow.setActionListener(new ShareActionListener() {
            @Override
            public void onConfirm() {
                // Progress shows on confirm and is hidden again on cancel through the same
                // hideProgress used for list loads.
                showProgress();
            }

            @Override
            public void onCancel() {
                hideProgress();
            }

        });
        shareWindow.setItemListener(new SharePopupWindow.ItemSelectListener() {
            @Override
            public void onSelected(int position) {
                // Positions 0 and 1 are tracked under their own event codes; other positions send
                // nothing.
                switch (position) {
                    case 0:
                        StatisticsInitializer.trackClick("My_InsPolicy_shareActivity_toDialog", "My_InsPolicy_shareActivity_toDialog");
                        break;
                    case 1:
                        StatisticsInitializer.trackClick("My_InsPolicy_shareActivity_toCircle", "My_InsPolicy_shareActivity_toCircle");
                        break;
                }
            }
        });
    }

    private void openVitalityRoute(OrderInfo info) {
        // A non-empty vitalityRoute opens as a URI; otherwise the default vitality route opens.
        if (info != null && !TextUtils.isEmpty(info.getVitalityRoute())) {
            appProvider.openUri(Uri.parse(info.getVitalityRoute()));
        } else {
            ARouter.getInstance().build("/vitalityGroup/vitality").navigation();
        }
    }


    /**
     * A null map sends a plain click; otherwise the map is attached. trackEventName uses the first
     * form, trackEventWithContent and trackOrderEvent the second.
     */
    private void trackEvent(String eventCode, Map<String, String> map) {
        if (map == null) {
            StatisticsInitializer.trackClick(eventCode, eventCode);
        } else {
            StatisticsInitializer.trackClickWithParams(eventCode, eventCode, map);
        }
    }

    private void trackEventName(String eventCode) {
        trackEvent(eventCode, null);
    }

    private void trackEventWithContent(String eventCode) {
        Map<String, String> map = new HashMap<>();
        map.put("content", "1");
        trackEvent(eventCode, map);
    }

    /**
     * Adds the insurance name as pad_title next to content "1"; info must not be null.
     */
    private void trackOrderEvent(String eventCode, OrderInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("content", "1");
        map.put("pad_title", info.getInsuranceName());
        trackEvent(eventCode, map);
    }

    @Override
    public void onDestroyView() {
        // Only this presenter is checked for null and detached here.
        if (policyOrderPresenter != null) {
            policyOrderPresenter.detach();
        }

        super.onDestroyView();
    }

    /**
     * Sends one resource-click event with the page name, the current tab name, the image,
     * has_insurance and the router URL.
     */
    private void trackResourceClick(String image, boolean has, String routerUrl) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("page_name", "我的保单");
        builder.putString("tab_name", getTabName());
        builder.putString("image", image);
        builder.putBoolean("has_insurance", has);
        builder.putString("router_url", routerUrl);
        SensorsTracker.getInstance().track("my_insurance_resource_click", builder);
    }

    /**
     * Starts from the all-orders name, so order types outside 1, 2, 6 and 7 keep it.
     */
    private String getTabName() {
        String tabName = getString(R.string.insurance_my_order_tab_all);
        switch (getOrderType()) {
            case 1:
                tabName = getString(R.string.insurance_my_order_tab_all);
                break;
            case 2:
                tabName = getString(R.string.insurance_my_order_tab_not_paid);
                break;
            case 6:
                tabName = getString(R.string.insurance_my_order_tab_effective);
                break;
            case 7:
                tabName = getString(R.string.insurance_my_order_tab_renewal);
                break;
        }
        return tabName;
    }

    /**
     * Does nothing once the host activity is gone or finishing. show(this, info) gets the fragment
     * and blocking info, the callback is attached after, and a plain show() runs only if the
     * dialog is not yet showing.
     */
    public void showBlockingDialog(OrderListModel.BlockingInfo info, LifecycleCallback callback) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        BlockingDialog loseDialog = new BlockingDialog(this.mContext,
                R.style.CustomUploadChannelDialog);
        loseDialog.show(this, info);
        loseDialog.setCallback(callback);
        if (!loseDialog.isShowing()) {
            loseDialog.show();
        }
    }

    /**
     * Jump for the general blockingInfo; renewal blocking calls jumpRouter(true) directly.
     */
    private void jumpToBlockingRouter() {
        jumpRouter(false);
    }

    // Opens the router page of the renewal or general blocking info and reports its scene
    private void jumpRouter(boolean renewalPermission) {
        // Both values stay empty when the model or the chosen info is null, which skips both the
        // page and the report below.
        String routerUrl = "";
        String sceneId = "";
        if (renewalPermission) {
            if (null != orderListModel && null != orderListModel.getRenewalBlockingInfo()) {
                routerUrl = orderListModel.getRenewalBlockingInfo().getRouterUrl();
            }
            if (null != orderListModel && null != orderListModel.getRenewalBlockingInfo()) {
                sceneId = orderListModel.getRenewalBlockingInfo().getSceneId();
            }
        } else {
            if (null != orderListModel && null != orderListModel.getBlockingInfo()) {
                routerUrl = orderListModel.getBlockingInfo().getRouterUrl();
            } if (null != orderListModel && null != orderListModel.getBlockingInfo()) {
                sceneId = orderListModel.getBlockingInfo().getSceneId();
            }
        }
        // The router URL opens as a web page through the AppProvider found by ARouter.
        if (!TextUtils.isEmpty(routerUrl)) {
            ARouter.getInstance().navigation(AppProvider.class).openWebPage(routerUrl);
        }
        // Reports the scene with the fixed tag "qianyi" only when a scene id exists and the list
        // presenter has been created.
        if (null != orderListPresenter && !TextUtils.isEmpty(sceneId)) {
            orderListPresenter.checkRenewalRecord("qianyi", sceneId);
        }
    }

}
