/*
 * Shows the user's insurance orders in four tabs, along with a notice bar and an auto-renew badge
 * in the title area. onCreate builds the pager and tabs, selects the starting tab and creates two
 * presenters, then asks one presenter for auto-renew eligibility and an order-list sync. Results
 * come back through the view callbacks below, which update the badge, the notice bar and the
 * stored tip data. The notice bar acts either as an authentication prompt or as a share banner,
 * and gotoAuth picks the share path first. Badge and dialog clicks set needRefresh so that
 * onResume checks eligibility again, and event-bus events trigger a fresh sync.
 */
package com.pa.health.insurance.myorders;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.google.android.material.tabs.TabLayout;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.CouldAutoRenewOrders;
import com.pa.health.insurance.bean.HeadTipInfo;
import com.pa.health.insurance.bean.MyOrderAuthTipInfo;
import com.pa.health.insurance.myorders.view.AutoRenewDialog;
import com.pa.health.insurance.myorders.view.ConfirmDialogs;
import com.pa.health.insurance.payment.active618.ShareInfoContract;
import com.pa.health.insurance.payment.active618.ShareInfoPresenterImpl;
import com.pa.health.insurance.util.RenewalEventTracker;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.ShareInfoBean;
import com.pa.health.lib.common.event.ActivityShareEvent;
import com.pa.health.lib.common.event.OrderListRefreshEvent;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.jlogger.JLogger;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.cylevo.widget.TitledMessageDialog;
import com.health.share.util.ShareSensorsTracker;
import com.health.sp.AppPrefs;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under /insur/myPolicy, the same path passed in the share and notice-bar
 * tracking calls below.
 */
@Route(path = "/insur/myPolicy", name = "我的保单页")
public class MyOrdersActivity extends BaseActivity implements MyOrdersContract.AutoRenewOrdersView, MyOrdersContract.MyOrdersView , ShareInfoContract.ShareInfoView{

    /**
     * Set only through setTipInfo when onSyncOrderListSuccess shows the authentication tip;
     * gotoAuth uses its pre-auth text to choose between a confirm dialog and direct navigation.
     */
    private MyOrderAuthTipInfo authTipInfo;
    private MyOrdersContract.MyOrdersPresenter presenter;
    /**
     * These source fields are filled by the generated ARouter injector from intent extras and are
     * null when an extra is absent.
     */
    @Autowired(name = "bizSourceCate", desc = "源触点")
    protected String bizSourceCate;
    @Autowired(name = "bizSourceType", desc = "源触点")
    protected String bizSourceType;
    @Autowired(name = "bizSourceId", desc = "源触点")
    protected String bizSourceId;

    @BindView(R.layout.location_dialog_ui_including_title)
    ImageView mImvMyOrderWarningClose;

    @BindView(com.pa.health.R.layout.lock_activity_fingerprint)
    ImageView mImvMyOrderWarningRight;

    //分享信息（头部）
    private HeadTipInfo headTipInfo;

    @BindView(R.layout.room_video_activity)
    ImageView mIvWarningLeft;

    @BindView(com.pa.health.R.layout.template_module_item_type_mine_top_tools_list)
    LinearLayout mLlRightClick;

    @BindView(com.pa.health.R.layout.usercenter_activity_manager_code)
    LinearLayout mLnlMyOrderWarning;

    @BindView(2131495373)
    TextView mTvMyOrderWarning;

    //自动缴费角标
    private ImageView autoRenewTag;
    /**
     * Set by the badge and dialog confirm clicks just before navigating away, and consumed once in
     * onResume.
     */
    private boolean needRefresh;//是否需要刷新页面
    private ViewPager viewPager;

    /**
     * Start of the current page-view interval; trackPageExit reports from it and then restarts it.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Set by the injector when the intent carries the extra; restoreTabPosition reads the extras
     * again before using it.
     */
    @Autowired(name = "tabPosition", desc = "0:全部保单；1：待支付；2：保障中；3：待续保")
    protected int tabPosition = 0;

    /**
     * Stays empty when SpartaHandler fails in onCreate, and is passed as is to getWalletUrl.
     */
    private String spartaResponse = "";

    private ShareInfoContract.ShareInfoPresenter sharePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_my_orders);
        // initViewPager must run before restoreTabPosition and initPageListener, because both use
        // viewPager. The starting tab is selected before the listener is attached, so
        // restoreTabPosition tracks it itself.
        initTitleBar();
        initViewPager();
        restoreTabPosition();
        initPageListener();
        initWidgets();
        // The presenters are created after the views, because their callbacks write to the bound
        // widgets.
        presenter = new MyOrdersPresenterImpl(this);
        sharePresenter = new ShareInfoPresenterImpl(this);
        SpartaHandler handler = new SpartaHandler (getApplicationContext());
        try {
            // Any failure here leaves spartaResponse empty and only prints the stack trace.
            spartaResponse = handler.getResponsed();
        } catch (Exception e) {
            spartaResponse = "";
            e.printStackTrace ();
        }
        JLogger.log(MyOrdersActivity.this, "jlogger_user_into_MyOrdersActivity");
        // The eligibility check answers through getCouldAutoRenewOrdersSuccessfully or
        // getCouldAutoRenewOrdersFailed, and the sync answers through onSyncOrderListSuccess.
        presenter.checkCouldAutoRenew("list_payment_kaitong");
        presenter.syncOrderList(1);
    }
    private void initTitleBar() {
        overrideRightImageBtn(R.mipmap.icon_online_service_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter (v, MyOrdersActivity.class);
                // Rapid repeat taps are dropped, so the service page and its tracking event fire
                // once per real click.
                if (!ClickGuard.isFastClick()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("pad_eco_channel", "小安机器人");
                    StatisticsInitializer.trackClickWithParams("policy_clickyoushangjiaojiankangkefu", "policy_clickyoushangjiaojiankangkefu", map);
                    OnlineServiceManager.getInstance().openService(MyOrdersActivity.this, EntranceType.MINE, getString(R.string.insurance_title_my_order_online_entrance), null);
                }
            }
        });
        initTitle(R.string.insurance_title_my_order, mBackListener);
    }
    //初始化ViewPager
    private void initViewPager() {
        viewPager = findViewById(R.id.order_list_vp);
        // Every fragment gets the same launch extras. Page order 0 to 3 matches the cases in
        // trackTabSelected and the tabPosition description.
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.insurance_my_order_tab_all, OrdersAllFragment.class, getIntent().getExtras())
                .add(R.string.insurance_my_order_tab_not_paid, OrdersUnpaidFragment.class, getIntent().getExtras())
                .add(R.string.insurance_my_order_tab_effective, OrdersEffectiveFragment.class, getIntent().getExtras())
                .add(R.string.insurance_my_order_tab_renewal, OrdersRenewalFragment.class, getIntent().getExtras())
                .create());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.viewpagertab);
        // The tab titles come from the adapter's page titles, so tabs and pages cannot fall out of
        // order.
        tabLayout.setupWithViewPager(viewPager);
    }
    private void initPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether swiped or tapped, is tracked as a tab click.
                trackTabSelected(position);

            }
        });
    }

    /**
     * Maps a page index to its tab label for tracking, so position 2 reports the effective-tab
     * string; positions outside 0 to 3 track nothing.
     */
    private void trackTabSelected(int position) {
        switch (position) {
            case 0:
                trackTabClick(getString(R.string.insurance_my_order_tab_all));
                break;
            case 1:
                trackTabClick(getString(R.string.insurance_my_order_tab_not_paid));
                break;
            case 2:
                trackTabClick(getString(R.string.insurance_my_order_tab_effective));
                break;
            case 3:
                trackTabClick(getString(R.string.insurance_my_order_tab_renewal));
                break;
            default:
                break;
        }
    }

    private void trackTabClick(String tabName) {
        SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
        propertiesBuilder.putString("page_name", "我的保单");
        propertiesBuilder.putString("tab_name", tabName);
        SensorsTracker.getInstance().track("my_insurance_tab_click", propertiesBuilder);
    }

    private void restoreTabPosition() {
        // When extras exist but lack the key, tabPosition falls back to 0. With no extras at all,
        // the injected or default value stays. For example, an extra of 3 opens and tracks the
        // renewal tab.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tabPosition = bundle.getInt("tabPosition", 0);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(tabPosition);
        }
        trackTabSelected(tabPosition);
    }
    @Override
    public void showResult(ShareInfoBean showResult) {

    }

    @Override
    public void showResultFailed() {
    }

    @Override
    public void onBackPressed() {
        // Reports the page exit before the activity finishes, so that the view duration is
        // measured up to this press.
        trackPageExit("My_InsPolicy_back");
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset first, so each return from a badge or dialog navigation triggers
        // exactly one re-check.
        if (needRefresh) {
            needRefresh = false;
            if (presenter != null) {
                presenter.checkCouldAutoRenew("list_payment_kaitong");
            }
        }
    }

    @Override
    protected void backEvent() {
        trackPageExit("My_InsPolicy_back");
        super.backEvent();
    }

    /**
     * Reports the time since startTime, then restarts the interval so that a later report does not
     * count the same time twice.
     */
    private void trackPageExit(String pageName) {
        StatisticsReporter.reportPageView(MyOrdersActivity.this, pageName, startTime, true);
        startTime = System.currentTimeMillis();
    }

    @OnClick(2131493532)
    public void closeWarning(View v){
        StatisticsInitializer.trackClick("My_InsPolicy_authentication_closenotice", "My_InsPolicy_authentication_closenotice");
        mLnlMyOrderWarning.setVisibility(View.GONE);
    }

    @OnClick({2131495373, 2131493533})
    public void gotoAuth(View v){
        if(ClickGuard.isFastClick()){
            return;
        }
        if(headTipInfo!=null && !TextUtils.isEmpty(headTipInfo.getPromptTitle()) && !TextUtils.isEmpty(headTipInfo.getOrderNo()) && !TextUtils.isEmpty(headTipInfo.getOrderType())){
            StatisticsInitializer.trackClick("My_InsPolicy_share_banner", "My_InsPolicy_share_banner");
            sharePresenter.loadShareInfo(headTipInfo.getOrderNo(),headTipInfo.getOrderType(),"2");
            ShareSensorsTracker.trackNoticeBarClick("notice_bar_click", "/insur/myPolicy", MyOrdersActivity.class.getName());
            return;
        }
        StatisticsInitializer.trackClick("My_InsPolicy_authentication_notice", "My_InsPolicy_authentication_notice");
        if(authTipInfo!=null && !TextUtils.isEmpty(authTipInfo.getAuthBeforeTipInfo())){
            Dialog dialog = ConfirmDialogs.showConfirmDialog(mContext,authTipInfo.getAuthBeforeTipInfo(),"开始验证", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter (v, MyOrdersActivity.class);
                    StatisticsInitializer.trackClick("My_InsPolicy_authentication_popup_start", "My_InsPolicy_authentication_popup_start");
                    // The wallet URL comes back through setWalletUrl, which opens it in the
                    // general web page.
                    presenter.getWalletUrl ("native",spartaResponse,"openHealthAccountSuccess");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter (v, MyOrdersActivity.class);
                    StatisticsInitializer.trackClick("My_InsPolicy_authentication_popup_cancel", "My_InsPolicy_authentication_popup_cancel");
                }
            });

            // Tapping outside closes the dialog, which counts as neither start nor cancel.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }else{
            ARouter.getInstance().build("/insur/healthBdBindOrder").navigation();
        }
    }

    public void setTipInfo(MyOrderAuthTipInfo authTipInfo) {
        this.authTipInfo = authTipInfo;
    }

    @Override
    public void setWalletUrl(HealthQbUrlInfo url) {
        // A null result is ignored. If appending the parameter throws, the bare web route is
        // opened without urlString.
        if(url!=null){
            Uri uri = Uri.parse ("/app/generalWeb");
            try{
                uri = ComponentUtil.appendParam(uri, "urlString", url.getWalletUrl ());
            }catch(Exception e){
            }
            ARouter.getInstance()
                    .navigation(AppProvider.class)
                    .navigate(uri, getBaseContext(), null);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String moudle) {
        // Messages are shown only while the activity is alive, so late network errors after
        // finishing do not toast.
        if (ActivityUtils.isAlive(this)) {
            ToastUtil2.get(this).show(moudle);
        }
    }

    @Override
    public void getCouldAutoRenewOrdersSuccessfully(final CouldAutoRenewOrders orders) {
        // Any missing dialog text, a missing route, or a count of zero or less hides an existing
        // badge and ends the check.
        if (!ActivityUtils.isAlive(this) || orders == null || orders.getCount() <= 0 || TextUtils.isEmpty(orders.getDialogTitle()) || TextUtils.isEmpty(orders.getDialogMsg()) || TextUtils.isEmpty(orders.getRouterUrl())) {
            if (autoRenewTag != null) {
                autoRenewTag.setVisibility(View.GONE);
            }
            return;
        }
        // Stays false only when the badge is created in this call, which is the only case that may
        // show the dialog below.
        boolean isSetClick = false;
        if (autoRenewTag == null) {
            // 当前页面没有角标，需要创建角标图片
            autoRenewTag = new ImageView(this);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtil.dp2px(this, 5);
            layoutParams.rightMargin = DensityUtil.dp2px(this, 10);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            autoRenewTag.setLayoutParams(layoutParams);
            mLlRightClick.addView(autoRenewTag);

        } else {
            isSetClick = true;
            autoRenewTag.setVisibility(View.VISIBLE);
        }
        // The badge is normal when the recorded date equals today's formatted date, and red
        // otherwise. For example, a date last recorded yesterday shows red until a click records
        // today.
        if (TextUtils.equals(AppPrefs.getRecordAutoPayDate(), DateUtil.formatDay(new Date()))) {
            autoRenewTag.setImageResource(R.mipmap.insurance_ic_zidongjiaofei_tag_normal);
        } else {
            autoRenewTag.setImageResource(R.mipmap.insurance_ic_zidongjiaofei_tag_red);
        }
        final boolean finalIsSetClick = isSetClick;
        // The listener is replaced on each check, so it always navigates to the route of the
        // latest orders result.
        autoRenewTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter (v, MyOrdersActivity.class);
                AppPrefs.setRecordAutoPayDate(DateUtil.formatDay(new Date()));
                SensorsPropertiesBuilder propertiesBuilder = buildPageProperties();
                propertiesBuilder.putString("element_name", "保单列表页（连续保障按钮）");
                RenewalEventTracker.trackAppElementClick (propertiesBuilder);
                // Set before navigating so that onResume re-runs the eligibility check on return.
                needRefresh = true;
                autoRenewTag.setImageResource(R.mipmap.insurance_ic_zidongjiaofei_tag_normal);
                ARouter.getInstance().navigation(AppProvider.class).navigate(Uri.parse(orders.getRouterUrl()));
            }
        });
        // The dialog appears only when its status is "1" and the badge was just created. Re-checks
        // from onResume therefore refresh the badge without showing the dialog again.
        if (TextUtils.equals("1", orders.getDialogStatus()) && !finalIsSetClick) {
            final AutoRenewDialog autoRenewDialog = new AutoRenewDialog(MyOrdersActivity.this, orders.getDialogTitle(), orders.getDialogMsg(), orders.getButtonText(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MyOrdersActivity.class);
                    AppPrefs.setRecordAutoPayDate(DateUtil.formatDay(new Date()));
                    SensorsPropertiesBuilder propertiesBuilder = buildPageProperties();
                    propertiesBuilder.putString("element_name", "保单列表页.保单待开通重新投保弹窗（开通）");
                    RenewalEventTracker.trackAppElementClick (propertiesBuilder);
                    needRefresh = true;
                    autoRenewTag.setImageResource(R.mipmap.insurance_ic_zidongjiaofei_tag_normal);
                    StatisticsInitializer.trackClick("list_payment_kaitong", "list_payment_kaitong");
                    ARouter.getInstance().navigation(AppProvider.class).navigate(Uri.parse(orders.getRouterUrl()));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MyOrdersActivity.class);
                    SensorsPropertiesBuilder propertiesBuilder = buildPageProperties();
                    propertiesBuilder.putString("element_name", "保单列表页.保单待开通重新投保弹窗（7天内不再提醒）");
                    RenewalEventTracker.trackAppElementClick (propertiesBuilder);
                    // This button asks the presenter to check insurance auth; it records no date
                    // and sets no refresh flag.
                    presenter.checkInsuranceAuth();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter (v, MyOrdersActivity.class);
                    SensorsPropertiesBuilder propertiesBuilder = buildPageProperties();
                    propertiesBuilder.putString("element_name", "保单列表页.保单待开通重新投保弹窗（关闭）");
                    RenewalEventTracker.trackAppElementClick (propertiesBuilder);
                }
            });
            autoRenewDialog.show();

        }
    }

    @Override
    public void getCouldAutoRenewOrdersFailed() {
        // A failed check hides an existing badge; if none was created yet, nothing is shown
        // anyway.
        if (autoRenewTag != null && ActivityUtils.isAlive(this)) {
            autoRenewTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSyncOrderListSuccess(MyOrderAuthTipInfo tipInfo) {
        // Callbacks after the activity has finished are ignored, because the bound views may
        // already be gone.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        if(tipInfo!=null){
            // A share flag of "1" takes precedence: the bar is hidden while the share order is
            // requested, and getShareOrder may show it again in share style. Otherwise, an auth
            // flag of "true" shows the auth title and stores the tip for gotoAuth.
            if(TextUtils.equals(tipInfo.getActivityShareShow(),"1")){
                presenter.shareOrder();
                mLnlMyOrderWarning.setVisibility(View.GONE);
            }else{
                if(TextUtils.equals(tipInfo.getFlagShowAuthTip(),"true")){
                    mLnlMyOrderWarning.setVisibility(View.VISIBLE);
                    mTvMyOrderWarning.setText(tipInfo.getAuthTitleInfo());
                    setTipInfo(tipInfo);
                }else{
                    mLnlMyOrderWarning.setVisibility(View.GONE);
                }
            }
        }else{
            mLnlMyOrderWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void getShareOrder(HeadTipInfo tipInfo) {
        // Only a non-empty title switches the bar to share style, with the close and left icons
        // hidden and the right arrow shown; otherwise the bar keeps its previous state.
        if(tipInfo!=null&& !TextUtils.isEmpty(tipInfo.getPromptTitle())){
            headTipInfo = tipInfo;
            mLnlMyOrderWarning.setVisibility(View.VISIBLE);
            mImvMyOrderWarningClose.setVisibility(View.GONE);
            mImvMyOrderWarningRight.setVisibility(View.VISIBLE);
            mIvWarningLeft.setVisibility(View.GONE);
            mTvMyOrderWarning.setText(tipInfo.getPromptTitle());
            ShareSensorsTracker.trackNoticeBarClick("notice_bar_show", "/insur/myPolicy", MyOrdersActivity.class.getName());
        }
    }
    @Override
    public void hideLoadingView() {
        dismissLoadingView();
    }

    private void initWidgets() {

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        //收到这些事件时刷新订单列表
        if ((event instanceof ResultEvent) ||(event instanceof OrderListRefreshEvent)) {
            presenter.syncOrderList(1);
        }
        if(event instanceof ActivityShareEvent){
            final ActivityShareEvent shareEvent = (ActivityShareEvent)event;
            if(shareEvent!=null){
                presenter.syncOrderList(1);
                if(!TextUtils.isEmpty(shareEvent.title) && !TextUtils.isEmpty(shareEvent.content) && !TextUtils.isEmpty(shareEvent.cancelText) && !TextUtils.isEmpty(shareEvent.confirmText)){
                    TitledMessageDialog.create (MyOrdersActivity.this).setTitle(shareEvent.title).setMessage(shareEvent.content).setMessageGravity(Gravity.LEFT).setCancelText(shareEvent.cancelText).setOkText(shareEvent.confirmText).setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter (v, MyOrdersActivity.class);
                            ARouter.getInstance().navigation(AppProvider.class).navigate(Uri.parse(shareEvent.routerUrl));
                            ReportUtils.reportEventWithContent("Ins_Paid_activityShareSucceed_address", shareEvent.confirmText);
                            ShareSensorsTracker.trackShareSuccessPopupClick("填写收货地址","保单列表页", MyOrdersActivity.class.getName(), "/insur/myPolicy");
                        }
                    }).setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter (v, MyOrdersActivity.class);
                                    // When a share tip with an order type is stored, cancelling
                                    // ends here without reporting the close event.
                                    if(headTipInfo!=null&&!TextUtils.isEmpty(headTipInfo.getOrderType())){
                                        return;
                                    }
                                    ReportUtils.reportEventWithContent("Ins_Paid_activityShareSucceed_addressClose", shareEvent.cancelText);
                                }
                    }).show();
                    ShareSensorsTracker.trackPopupShow(MyOrdersActivity.class.getName(), "分享成功弹窗", "保单列表页");
                }
            }
        }
    }

    /**
     * Builds a fresh builder on each call, so the element_name each caller adds does not leak into
     * other events.
     */
    private SensorsPropertiesBuilder buildPageProperties() {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("page_title", "保单列表页");
        builder.putString("element_module", "保单待开通重新投保弹窗");
        builder.putString("page_name", this.getClass().getCanonicalName());
        builder.putString("page_url", "/insur/myPolicy");
        builder.putString("page_business", "续保");
        builder.putString("page_function_module", "批量绑卡");
        return builder;
    }
}
