/*
 * Shows one insurance product's detail page. It loads the product through the presenter and
 * renders plans, arrangement rows, optional duties, a comment, campaign images and health-credit
 * banners around an embedded WebView. Section offsets reported by the WebView page
 * (DetailOffsetEvent) drive two tab bars that stay in sync while scrolling. Choosing a plan or
 * duty reloads pricing through loadInsurancePlan. The insure button opens a campaign dialog, the
 * premium calculation page or plan generation, and the generated bean fills orderParam or
 * confirmOrderParam before the health notice or ConfirmOrderNewActivity opens. Event-bus results
 * reach onEventMainThread, where several branches act only if isTopActivity reports this instance
 * as the newest registered one. Per-product appointment display state lives in showDialogMap,
 * which is persisted through AppPrefs.
 */
package com.pa.health.insurance.detail;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.commonrequest.CommonRequestController;
import com.base.commonrequest.staydialog.StayDialogBean;
import com.base.commonrequest.staydialog.StayDialogCloseListener;
import com.base.commonrequest.staydialog.StayDialogExtra;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.commonrequest.staydialog.StayDialogShowListener;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.base.widget.DebounceClickListener;
import com.base.widget.StayDialogHelper;
import com.health.share.ShareActionListener;
import com.health.share.ShareCompleteListener;
import com.health.share.ShareData;
import com.health.share.ShareRewardPopupWindow;
import com.health.share.util.ShareSensorsTracker;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.InsuranceArrange;
import com.pa.health.insurance.bean.InsuranceCalcGenerateBean;
import com.pa.health.insurance.bean.InsuranceCalcInfo;
import com.pa.health.insurance.bean.InsuranceCalcPriceBean;
import com.pa.health.insurance.bean.InsuranceDetailComment;
import com.pa.health.insurance.bean.InsuranceDetailConfigDatas;
import com.pa.health.insurance.bean.InsuranceDetailNewBean;
import com.pa.health.insurance.bean.InsuranceDetailVideo;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.pa.health.insurance.bean.InsuranceDutyMsg;
import com.pa.health.insurance.bean.InsurancePlanNewBean;
import com.pa.health.insurance.bean.OnlineServiceAppointmentBean;
import com.pa.health.insurance.bean.OnlineServiceResBean;
import com.pa.health.insurance.bean.ShareContent;
import com.pa.health.insurance.calculation.CalculationContract;
import com.pa.health.insurance.calculation.CalculationModelImpl;
import com.pa.health.insurance.calculation.PermiumCalcPresenterImpl;
import com.pa.health.insurance.calculation.PermiumCalculationActivity;
import com.pa.health.insurance.calculation.model.CalculationData;
import com.pa.health.insurance.confirmorder.ConfirmOrderNewActivity;
import com.pa.health.insurance.detail.appointment.AppointmentDialog;
import com.pa.health.insurance.detail.integral.DetailContract;
import com.pa.health.insurance.detail.integral.IntegralPresenterImpl;
import com.pa.health.insurance.detail.viewsegment.InsuranceDetailSegment;
import com.pa.health.insurance.detail.viewsegment.ProductDetailVideoSegment;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.traceback.TraceBackDialog;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.view.ExpandableRelativeLayout;
import com.pa.health.insurance.view.ProductDetailDutyItemView;
import com.pa.health.insurance.view.ProductDetailImageView;
import com.pa.health.insurance.view.ProductDetailItemNewView;
import com.pa.health.insurance.view.ProductDetailNestedScrollView;
import com.pa.health.insurance.view.ProductDetailPlanItemView;
import com.pa.health.insurance.view.ProductDetailWebTitle3Layout;
import com.pa.health.insurance.view.dialog.GiftDialog;
import com.pa.health.insurance.view.dialog.InsuranceDialogs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.url.UrlParams;
import com.pa.health.lib.component.ambassador.AmbassadorProvider;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.ProductShowDiaologBean;
import com.cylevo.event.DetailOffsetEvent;
import com.cylevo.event.ItemInfo;
import com.cylevo.event.JoinHrcRequestEvent;
import com.cylevo.event.QueryEvent;
import com.cylevo.event.RankLabelEvent;
import com.cylevo.event.TargetEvent;
import com.cylevo.event.ValueEvent;
import com.cylevo.statistics.PageNameMap;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ActivityStackUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.HealthImageDialog;
import com.pingan.spartasdk.SpartaHandler;
import com.tencent.smtt.sdk.WebView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(name = "", path = "/insur/insuranceDetailNew")
@Instrumented
public class ProductDetailNewActivity extends ProductDetailStatusBarBaseActivity<ProductDetailContract.ProductDetailPresenter> implements View.OnClickListener, CalculationContract.CalculationView, ProductDetailContract.ProductDetailView, DetailContract.IntegralView, ExpandableRelativeLayout.OnVisibilityChangedListener, ProductDetailDutyItemView.OnDutySelectedListener, ProductDetailWebTitle3Layout.OnTabSwitchListener {

    /**
     * 保险ID
     */
    public static final String PRODUCT_ID = "insuranceId";

    /**
     * Extra key for insuranceName; PRODUCT_ID above is the key for insuranceId.
     */
    public static final String PRODUCT_Name = "insuranceName";

    /**
     * Extra key for fromNotice; the flag defaults to false when the extra is absent.
     */
    public static final String INTENT_NAME_NOTICE = "fromNotice";

    /**
     * Hosts the product introduction page loaded in insuranceFieldDetailSuccess. Its scale
     * converts page offsets into scroll-view pixels for tab syncing and tab jumps.
     */
    private WebView webView;
    private ViewGroup webViewContainer;
    private ViewGroup mainContainer;
    private ViewGroup activityBody;
    private ViewGroup activityContainer;
    private TextView activityTitle;
    /**
     * In-content tab bar. mProductDetailWebTitle3LayoutPinne is its pinned twin at the top, and
     * every tab change in this class selects the same index on both so they never disagree.
     */
    private ProductDetailWebTitle3Layout webTitleLayout;

    /**
     * 评论
     */
    private ViewGroup commentLayout;
    private ImageView commentAvatar;
    private TextView commentNickname;
    private TextView commentTime;
    private TextView commentContent;
    private TextView commentMore;

    /**
     * Display width in pixels, read once by renderArranges and cached; 0 means it has not been
     * read yet.
     */
    private int screenWidth;
    private CalculationContract.CalculationPresenter permiumCalcPresenter;
    /**
     * Milliseconds before hideTipsRunnable hides the online-service tips bubble.
     */
    public static final int DELAY_TIME = 5000;

    private DetailContract.IntegralPresenter healthCreditPresenter;

    /**
     * Assigned twice in initView; the SpartaHandler response replaces the facade value. It is sent
     * with integral loads and with loadInsuranceJson after a completed share.
     */
    private String spartaResponse;

    /**
     * One-shot guard: the scroll listener reloads the WebView the first time the in-content tab
     * bar passes the bottom bar, then sets this so the reload does not repeat.
     */
    private boolean webReloaded;
    private ConstraintLayout adContainer;
    private TextView joinHrcText;
    private ImageView whiteArrow;

    /**
     * Health-credit state from the last detail load. Its status string ("1", "2" or "3") selects
     * the branch in openJoinHrc, handleHrcOpen and the join event handler.
     */
    private InsuranceDetailNewBean.JoinHrcMessage joinHrcMessage;

    /**
     * Cleared in its own dismiss listener, so the next showHuodongDialog call builds a fresh
     * dialog with the new bitmap and listener.
     */
    private HealthImageDialog huodongDialog;

    private ViewGroup dutyContainer;
    private ViewGroup dutyBodyContainer;
    /**
     * Captured when a duty's explain button is clicked, together with dutyAgeRange, and read later
     * by showInsuranceDuty when the presenter returns that duty's detail.
     */
    private String dutyFrameTitle;
    private String dutyAgeRange;

    /**
     * Sent as the "resource" property when the premium-trial event is tracked in
     * setInsuranceCalcInfo; reset before each calculation request.
     */
    private String calcResource;
    /**
     * Posted with DELAY_TIME in initView and removed in onDestroy so it cannot run after the
     * activity is gone.
     */
    private Runnable hideTipsRunnable;

    /**
     * Section offsets (problem, detail, claim) as unscaled page pixels from DetailOffsetEvent.
     * Readers parse them with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException, and an empty value makes readers treat the offset as 0.
     */
    String problemOffsetStr;
    String detailOffsetStr;
    String claimOffsetStr;

    private AppointmentDialog appointmentDialog;

    /**
     * Texts for the appointment dialog. getAppointInfoSuc fills them from the server; otherwise
     * showOnlineServiceDialog builds them from string resources.
     */
    private OnlineServiceAppointmentBean appointmentBean;
    private String healthNoticeUrl;

    /**
     * Trace-back session id. It is saved in onSaveInstanceState and restored in onCreate, so a
     * recreated activity does not push the same product again in insuranceFieldDetailSuccess.
     */
    private String traceBackUuid = null;

    /**
     * Set once a trace-back dialog has shown, so later detail reloads (after login, credit join or
     * dialog dismiss) do not show it again.
     */
    private boolean traceBackDialogShown = false;

    private CommonRequestController stayDialogManager;

    /**
     * True once the stay-dialog request delivered a bean. finishWithStayDialog consumes it, and
     * onShow clears it.
     */
    private boolean stayDialogReady = false;

    private String insuranceIdCode = "";

    /**
     * Built lazily on the first insure click that has campaign data, then reused. The campaign
     * strings below come from the first image of the first operation config item.
     */
    private GiftDialog campaignDialog;
    private String campaignImageUrl = "";
    private String campaignAppLink = "";
    private String campaignImageTitle = "";
    private String campaignSubTitle = "";
    private String campaignMainTitle = "";
    private boolean hasCampaign = false;

    /**
     * Last tab reported to tracking; -1 means none yet, so the first tab decision is tracked.
     * Compared before each click_tab_product_detail event to avoid duplicate events.
     */
    private int currentTab = -1;

    /**
     * 活动弹窗上报标识
     */
    private boolean campaignReported = false;

    /**
     * 保险id
     */
    @Autowired(desc = "", name = PRODUCT_ID)
    protected String insuranceId;

    /**
     * 保险名称
     */
    @Autowired(desc = "", name = PRODUCT_Name)
    protected String insuranceName;

    @Autowired(desc = "主要用于登录和下订单时渠道的标记：来源点", name = "awakeInfo")
    protected String awakeInfo;

    @Autowired(desc = "主要用于登录和下订单时渠道的标记：来源点，老版本兼容", name = "extendParam")
    protected String extendParam;

    @Autowired(desc = "活动渠道编码", name = "activityChannelCode")
    protected String activityChannelCode;

    /**
     * Not injected; passed as the source code in loadShortVideo uploads.
     */
    protected String videoSourceCode;

    protected AppProvider appProvider;

    @Autowired(desc = "true通知点击进来，false不是通知", name = INTENT_NAME_NOTICE)
    protected boolean fromNotice = false;

    @BindView(R2.id.tv_bottom_join_hrc)
    TextView mBottomJoinHrc;

    @BindView(R2.id.fl_now_insurance)
    protected View mFlNowInsurance;

    @BindView(R2.id.img_bottom_arrow)
    ImageView mImgBottomArrow;
    @BindView(R2.id.img_chengbao)
    ImageView mImgChengbao;
    @BindView(R2.id.img_showappointment)
    ImageView mImgshowappointment;
    @BindView(R2.id.rl_chengbao)
    View mRlChengbaoLayout;

    /**
     * Assigned to this activity in initView and used as the Context for intents, dialogs and URI
     * opening.
     */
    private Context context;

    private InsuranceDetailNewBean detailBean;

    /**
     * Current plan id, first taken from the default plan in renderPlans and then replaced on each
     * plan click; sent with calculation, plan and tracking calls.
     */
    private String planId;

    private String planName;
    private ViewGroup arrangeContainer;
    private ViewGroup planContainer;

    /**
     * Target for the "more comments" link; also opened after a login whose start type is 505.
     */
    private String commentJumpUrl = "";

    /**
     * Absolute content Y of the in-content tab bar (scrollY plus its screen Y). It is -1 until
     * measured by renderArranges' posted runnable or by isTitleAtTop, and it is the base for tab
     * jumps and the third-tab distance check.
     */
    private int scrollOffset = -1;

    /**
     * 立即投保参数
     */
    private ConfirmOrderNewActivity.ConfirOrderParam confirmOrderParam = new ConfirmOrderNewActivity.ConfirOrderParam();

    /** 上次选择责任 */
    List<Integer> selectedDutyIds = new ArrayList<>();
    List<InsuranceDutyDisplayBean> selectedDuties = new ArrayList<>();
    /**
     * Order parameters filled by CalculationData events from the calculation page, and by
     * generateSuccess when insuranceId is already set.
     */
    private ConfirmOrderNewActivity.ConfirOrderParam orderParam = new ConfirmOrderNewActivity.ConfirOrderParam();
    /**
     * Scheme map from the last generate bean, forwarded as orderParam.requestParam when an
     * ItemInfo event starts the order.
     */
    private LinkedHashMap<String,Object> insuranceScheme = new LinkedHashMap<>();
    /**
     * Request parameters from the last CalculationData, replayed through generatePlan after a
     * login with start type 90.
     */
    private LinkedHashMap<String,Object> calcRequestParam = new LinkedHashMap<>();
    List<InsuranceDutyDisplayBean> insuranceDutyDisplays = new ArrayList<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String appointFirstTitle = "";

    private String titleDefaultText="";

    String insuranceNameForService = "";

    /**
     * Online-service configuration from the detail bean; updateAppointmentState and the
     * appointment counters read it, so it must be set before they run.
     */
    InsuranceDetailNewBean.OnlineCondition onlineCondition;

    /**
     * Per-insuranceId dialog display state. It is loaded from AppPrefs in initView and written
     * back in onPause and markAppointmentShown.
     */
    HashMap<String,ProductShowDiaologBean> showDialogMap;

    StayDialogResBean stayDialogResBean;

    @BindView(R2.id.rl_online_tips)
    RelativeLayout rlOnlineTips;

    @Override
    protected View createContentView() {
        // Inflates the detail layout and caches the views this class uses. createTitleBarView
        // returns spaceView from here, so this must run first.
        View view = LayoutInflater.from(this).inflate(R.layout.insurance_activity_product_detail_new, null, false);
        spaceView = view.findViewById(R.id.space);
        arrangeContainer = view.findViewById(R.id.ll_baozhangjihua);
        planContainer = view.findViewById(R.id.ll_plans);
        commentLayout = view.findViewById(R.id.layout_comment);
        commentAvatar = view.findViewById(R.id.iv_comment_avatar);
        commentNickname = view.findViewById(R.id.tv_comment_nickname);
        commentTime = view.findViewById(R.id.tv_comment_time);
        commentContent = view.findViewById(R.id.tv_comment_content);
        commentMore = view.findViewById(R.id.tv_comment_title_more);
        permiumCalcButton = view.findViewById(R.id.tv_permium_calculation);
        webView = view.findViewById(R.id.webView);
        webViewContainer = view.findViewById(R.id.ll_webview);
        activityBody = view.findViewById(R.id.ll_huodong_body);
        activityContainer = view.findViewById(R.id.ll_huodong);
        activityTitle = view.findViewById(R.id.tv_huodong_title);
        mainContainer = view.findViewById(R.id.mainLayout);
        adContainer = view.findViewById(R.id.cl_product_detail_ad);
        joinHrcText = view.findViewById(R.id.tv_product_detail_join_hrc);
        whiteArrow = view.findViewById(R.id.img_white_arrow);
        dutyContainer = view.findViewById(R.id.ll_jiagouzeren);
        dutyBodyContainer = view.findViewById(R.id.ll_jiagouzeren_body);
        webTitleLayout = view.findViewById(R.id.title_product_detail);
        topContainer = view.findViewById(R.id.rl_top_container);
        return view;
    }

    private RelativeLayout topContainer;

    private View spaceView;

    private TextView permiumCalcButton;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.insurance_title_product_detail);
    }

    @Override
    protected void bindContentView(View contentView) {
    }

    @NonNull
    @Override
    protected View createTitleBarView() {
        // Uses the spacer found in createContentView as the title bar view.
        return spaceView;
    }

    @Override
    protected int getScrollThreshold() {
        // Measures the arrangement block with unspecified specs, then uses its current height. The
        // threshold is 50dp plus that height: at 3x density with a 300px block, 150 + 300 = 450.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        arrangeContainer.measure(width, height);

        float detailTop = arrangeContainer.getHeight();
        int offset = (int) (DensityUtil2.dp2px(this, 50) + detailTop);
        return offset;
    }

    @Override
    protected Presenter createPresenter() {
        return new ProductDetailNewPresenterImpl(this);
    }

    @Override
    protected boolean isSpecialStatistics(Map<String, String> reportMap) {
        // Creates the map when the caller passed null, adds the product id as currentContent
        // (empty if unknown), lets the base class process it and reports true whatever the base
        // returns.
        if (reportMap == null) {
            reportMap = new HashMap<>();
        }
        reportMap.put("currentContent", insuranceId != null ? insuranceId : "");
        super.isSpecialStatistics(reportMap);
        return true;
    }

    @Override
    public void initView() {
        // Setup order matters here. Duplicate instances are pruned and this one registered before
        // anything else, presenters exist before the first load, tabs are bound before the detail
        // request and the scroll listener is set before content renders.
        super.initView();
        //仅保留5个详情页
        finishDuplicateActivities();

        initViewSegment();

        appProvider = ARouter.getInstance().navigation(AppProvider.class);

        // Replaced further down by the SpartaHandler response; this first value is not what later
        // calls use.
        spartaResponse = InsuranceCallbackFacade.getActivityUrl(this);
        context = this;
        permiumCalcPresenter = new PermiumCalcPresenterImpl(new CalculationModelImpl(getBaseContext()), this);
        healthCreditPresenter = new IntegralPresenterImpl(this);

        // Expansion changes of the bottom credit layout call onChanged, which sets the scroll
        // view's bottom margin so content is not covered.
        mBottomHealthCreditLayout.setOnVisibilityChangedListener(this);

        // Moves the WebView into its container inside mainContainer; ValueEvent and
        // DetailOffsetEvent reattach it later with a known offset.
        InsuranceCallbackFacade.attachViewToGroup(this, webView, webViewContainer,
                webViewContainer.getLayoutParams(), mainContainer);

        stayDialogManager = new CommonRequestController(this);
        // Requests the stay dialog up front so exitPage can show it without waiting.
        requestStayDialog();

        // On each scroll: pin or unpin the top tab bar, update the credit bar, then pick the
        // selected tab from the page's section offsets.
        mScrollViewRoot.setScrollViewListener(new ProductDetailNestedScrollView.OnScrollViewListener() {

            @Override
            public void onScrollChanged2(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // isTitleAtTop is true once the in-content tab bar reaches the title bar. While it
                // is false, the call also refreshes scrollOffset as a side effect.
                if (isTitleAtTop()) {
                    if (mProductWebTabTopLayout.getVisibility() != View.VISIBLE) {
                        mProductWebTabTopLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (View.GONE != mProductWebTabTopLayout.getVisibility()) {
                        mProductWebTabTopLayout.setVisibility(View.GONE);
                    }
                }

                updateCreditLayoutVisibility();

                // Page offsets are in page pixels; multiplying by the WebView scale turns them
                // into view pixels. For example, 800 at scale 2.0 gives 1600.
                int detailTop = 0;
                if (!TextUtils.isEmpty(detailOffsetStr)) {
                    int h = Integer.parseInt(detailOffsetStr);
                    detailTop = (int) (h * webView.getScale());
                }

                // Tab syncing waits until the page has reported a positive detail offset; before
                // that, tabs stay as the user left them.
                if (detailTop > 0) {

                    int[] webTitleLayoutLocations = new int[2];
                    webTitleLayout.getLocationOnScreen(webTitleLayoutLocations);
                    //底部标签上部减去顶部标题栏
                    int[] locations = new int[2];
                    mTitleLayout.getLocationOnScreen(locations);
                    // web3y is the distance from the title bar's bottom to the in-content tab
                    // bar's top. It turns negative as the user scrolls past. Below Android M the
                    // title's screen Y is subtracted once more.
                    int web3y = (webTitleLayoutLocations[1] - locations[1] - mTitleLayout.getHeight());
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        web3y = web3y - locations[1];
                    }

                    int claimTop = 0;
                    if (!TextUtils.isEmpty(claimOffsetStr)) {
                        int h = Integer.parseInt(claimOffsetStr);
                        claimTop = (int) (h * webView.getScale());
                    }

                    int problemTop = 0;
                    if (!TextUtils.isEmpty(problemOffsetStr)) {
                        int h = Integer.parseInt(problemOffsetStr);
                        problemTop = (int) (h * webView.getScale());
                    }

                    // Ranges by scaled offset. With claimTop 500 and problemTop 900: web3y -100
                    // gives tab 0 (400 > 0), web3y -600 gives tab 1 (-100 ≤ 0, 300 > 0), and web3y
                    // -1000 gives tab 2.
                    if (web3y <= 0 && web3y + claimTop > 0) {
                        // Both tab bars are updated only when the pinned one differs, which avoids
                        // repeated selectTab calls on every scroll frame.
                        if (mProductDetailWebTitle3LayoutPinne.getSelectTab() != 0) {
                            webTitleLayout.selectTab(0);
                            mProductDetailWebTitle3LayoutPinne.selectTab(0);
                        }

                        // Tracks the tab view once per change; currentTab keeps repeated scroll
                        // frames in the same range from reporting again.
                        if (currentTab != 0) {
                            currentTab = 0;
                            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                            builder.putString("tab_name", "");
                            trackSensorsEvent("click_tab_product_detail", builder);
                        }
                    } else if (web3y + claimTop <= 0 && web3y + problemTop > 0) {
                        if (mProductDetailWebTitle3LayoutPinne.getSelectTab() != 1) {
                            webTitleLayout.selectTab(1);
                            mProductDetailWebTitle3LayoutPinne.selectTab(1);
                        }

                        if (currentTab != 1) {
                            currentTab = 1;
                            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                            builder.putString("tab_name", "");
                            trackSensorsEvent("click_tab_product_detail", builder);
                        }
                    } else if (web3y + problemTop <= 0) {
                        if (mProductDetailWebTitle3LayoutPinne.getSelectTab() != 2) {
                            webTitleLayout.selectTab(2);
                            mProductDetailWebTitle3LayoutPinne.selectTab(2);
                        }

                        if (currentTab != 2) {
                            currentTab = 2;
                            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                            builder.putString("tab_name", "");
                            trackSensorsEvent("click_tab_product_detail", builder);
                        }
                    }

                    int[] mLlBottomLocations = new int[2];
                    mLlBottom.getLocationOnScreen(mLlBottomLocations);
                    // Distance from the end of the detail section to the visible bottom bar.
                    // Example: detailTop 2000, scrollOffset 800, y 1500, bar Y 1700, title 150
                    // gives 2800 − 3050 = −250, which is within 100, so tab 2 is forced.
                    int ttopDistance = detailTop+scrollOffset - (y+mLlBottomLocations[1]-mTitleLayout.getHeight());

                    if(ttopDistance<=100){
                        //展示第三个tab
                        if (mProductDetailWebTitle3LayoutPinne.getSelectTab() != 2) {
                            webTitleLayout.selectTab(2);
                            mProductDetailWebTitle3LayoutPinne.selectTab(2);
                        }

                        if (currentTab != 2) {
                            currentTab = 2;
                            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                            builder.putString("tab_name", "");
                            trackSensorsEvent("click_tab_product_detail", builder);
                        }
                    }

                    // Fires once, when the bottom bar's top minus the title height lies below the
                    // in-content tab bar position; webReloaded keeps it from repeating.
                    if ( webReloaded==false && (mLlBottomLocations[1] - mTitleLayout.getHeight()) > web3y) {
                        webView.reload();
                        webReloaded=true;
                    }
                }
            }
        });

        // Binds both tab bars to the WebView before content arrives so tab clicks work as soon as
        // it renders.
        initTabs();
        AppPrefs.setWhiteListAuthLevel("");
        // Starts the detail request; the presenter answers through insuranceFieldDetailSuccess or
        // insuranceFieldDetailFailed.
        mPresenter.loadInsuranceDetail(insuranceId, activityChannelCode);

        hideTipsRunnable = new Runnable() {

            @Override
            public void run() {
                if (rlOnlineTips != null) {
                    rlOnlineTips.setVisibility(View.GONE);
                }
            }
        };
        // Hides the online tips after DELAY_TIME; onPause and the activity dialogs may hide them
        // sooner.
        mainHandler.postDelayed(hideTipsRunnable, DELAY_TIME);

        // Restores per-product dialog state saved by earlier visits; it may be null, and later
        // code creates the map on demand.
        showDialogMap  = AppPrefs.getPreProductDetailExit();

        SpartaHandler handler = new SpartaHandler(this.getApplicationContext());

        spartaResponse = "";
        // A failing handler is logged and leaves spartaResponse at the value assigned just before
        // the call.
        try {
            spartaResponse = handler.getResponsed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The presenter answers through getAppointInfoSuc, which decides whether the appointment
        // icon appears.
        mPresenter.loadOnlineService(insuranceId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the restored id is already set when base-class creation
        // code runs and the first detail load arrives.
        if (savedInstanceState != null) {
            traceBackUuid = savedInstanceState.getString("traceBackSensorUUID", traceBackUuid);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the stack of these activities bounded. It first finishes the instance for the same
     * insuranceId, if any, then the oldest one when more than four remain, then registers this
     * one. Example: four others plus one same-id instance leaves four, then this makes five.
     */
    private void finishDuplicateActivities() {
        List<Activity> activities = ActivityStackUtil
                .getActivities(this.getClass().getName());
        if (activities != null && activities.size() > 0) {
            try {
                //判断同一个保险ID的活动是否存在，有的话，删除掉
                for (int i = 0; i < activities.size(); i++) {
                    ProductDetailNewActivity activity = (ProductDetailNewActivity) activities.get(i);
                    if (TextUtils.equals(activity.insuranceId, this.insuranceId)) {
                        activity.finish();
                        ActivityStackUtil.removeActivity(this.getClass()
                                .getName(), activity);
                        //重新获取activities
                        activities = ActivityStackUtil
                                .getActivities(this.getClass().getName());
                        break;
                    }
                }

                //如果个数大于4个，关闭最早的一个
                if (activities.size() > 4) {
                    Activity first = activities.get(0);
                    first.finish();
                    ActivityStackUtil.removeActivity(this.getClass().getName(), first);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Added last so this instance is the newest entry, which isTopActivity depends on, and so
        // the same-id search above never finds itself.
        ActivityStackUtil.addActivity(this.getClass().getName(), this);
    }


    private InsuranceDetailSegment viewSegment;
    /**
     * The video segment sits on the scroll view's parent. Its lifecycle is forwarded from onStart,
     * onResume, onPause, onStop and onDestroy, and its progress from onAlphaChanged.
     */
    private void initViewSegment() {
        viewSegment = new ProductDetailVideoSegment();
        viewSegment.attachTo((ViewGroup) mScrollViewRoot.getParent());
    }

    /**
     * Routes event-bus events by type. Unhandled types go to the base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof ValueEvent) {

            // The payload must be an Integer, because the cast fails otherwise; it becomes the
            // offset for reattaching the WebView.
            Integer offset = (Integer) ((ValueEvent) event).payload;

            InsuranceCallbackFacade.attachView(this, webView, webViewContainer, webViewContainer.getLayoutParams(), offset);

        } else if (event instanceof ItemInfo) {

            // Several instances may receive the event, so only the newest registered one starts an
            // order.
            if(!isTopActivity()){
                return;
            }

            trackEvent("Ins_Product_insure_n");
            String productName = "";
            ItemInfo info = (ItemInfo) event;

            // An ItemInfo whose desc is "2" is ignored.
            if(TextUtils.equals(info.desc,"2")){
                return;
            }

            // Chooses the order object. orderParam has an insuranceId after a CalculationData
            // event or a generateSuccess that hit the orderParam branch; otherwise
            // confirmOrderParam from the insure button flow is used.
            if (orderParam != null && !TextUtils.isEmpty(orderParam.insuranceId)) {
                orderParam.flag = isFamilyInsurance() ? 1 : 0;
                orderParam.requestParam = insuranceScheme;
                // A non-empty code marks an underwritten order and copies the underwriting fields
                // from the event. Otherwise they are cleared so values from an earlier attempt do
                // not reach the order page.
                if(!TextUtils.isEmpty(info.code)){
                    orderParam.isUnderwrite = true;
                    orderParam.uwMedicalId = info.name;
                    orderParam.undwrtDecideType = info.type;
                    orderParam.outChannelOrderId = info.code;
                    orderParam.addPremiumRate = info.image;
                }else{
                    orderParam.isUnderwrite = false;
                    orderParam.uwMedicalId ="";
                    orderParam.undwrtDecideType = "";
                    orderParam.outChannelOrderId = "";
                    orderParam.addPremiumRate = "";
                }
                if (!TextUtils.isEmpty(info.icon)) {
                    orderParam.partYes = info.icon;
                }else{
                    orderParam.partYes = "";
                }
                if (detailBean != null) {
                    productName = detailBean.getInsuranceName();
                }
                // Duty displays are replaced only when the last calculation produced some; an
                // empty list leaves the previous value on orderParam.
                if (insuranceDutyDisplays != null && insuranceDutyDisplays.size()>0){
                    orderParam.insuranceDutyDisplays = insuranceDutyDisplays;
                }
                Intent intent = new Intent(context, ConfirmOrderNewActivity.class);
                intent.putExtra("intent_confir_order_param", orderParam);
                intent.putExtra("intent_extend_param", awakeInfo);
                intent.putExtra("intent_name_product_name", productName);
                // Every launch passes renewal flag 1 and the product id alongside the order object
                // and awakeInfo.
                intent.putExtra("intent_name_product_renewal", 1);
                intent.putExtra("intent_name_product_id", insuranceId);
                startActivity(intent);

            } else {
                confirmOrderParam.flag = isFamilyInsurance() ? 1 : 0;
                if(!TextUtils.isEmpty(info.code)){
                    confirmOrderParam.isUnderwrite = true;
                    confirmOrderParam.uwMedicalId = info.name;
                    confirmOrderParam.undwrtDecideType = info.type;
                    confirmOrderParam.outChannelOrderId = info.code;
                    confirmOrderParam.addPremiumRate = info.image;
                }else{
                    confirmOrderParam.isUnderwrite = false;
                    confirmOrderParam.uwMedicalId ="";
                    confirmOrderParam.undwrtDecideType = "";
                    confirmOrderParam.outChannelOrderId = "";
                    confirmOrderParam.addPremiumRate = "";
                }
                if (!TextUtils.isEmpty(info.icon)) {
                    confirmOrderParam.partYes = info.icon;
                }else{
                    confirmOrderParam.partYes = "";
                }
                if (detailBean != null) {
                    productName = detailBean.getInsuranceName();
                }

                Intent intent = new Intent(context, ConfirmOrderNewActivity.class);
                intent.putExtra("intent_confir_order_param", confirmOrderParam);
                intent.putExtra("intent_extend_param", awakeInfo);
                intent.putExtra("intent_name_product_name", productName);
                intent.putExtra("intent_name_product_renewal", 1);
                intent.putExtra("intent_name_product_id", insuranceId);
                startActivity(intent);
            }
        } else if (event instanceof DetailOffsetEvent) {
            // Stores the raw section offsets for scroll syncing and tab jumps. The detail offset
            // is also used unscaled to reattach the WebView; an empty value gives 0.
            DetailOffsetEvent offsetEvent = (DetailOffsetEvent) event;
            claimOffsetStr = offsetEvent.claimOffset;
            problemOffsetStr = offsetEvent.problemOffset;
            detailOffsetStr = offsetEvent.detailOffset;
            int detailTop = 0;
            if (!TextUtils.isEmpty(detailOffsetStr)) {
                int h = Integer.parseInt(detailOffsetStr);
                detailTop = h;
            }
            InsuranceCallbackFacade.attachView(this, webView, webViewContainer, webViewContainer.getLayoutParams(), detailTop);
        } else if (event instanceof CalculationData) {

            // The insure button is disabled while the order is built and re-enabled on both exits
            // below, which blocks repeat taps.
            if (mFlNowInsurance != null) {
                mFlNowInsurance.setEnabled(false);
            }

            CalculationData calculationData = (CalculationData) event;

            InsuranceCalcGenerateBean bean = calculationData.generateBean;

            orderParam.supportCase = bean.getInsPlanId();
            orderParam.insuranceId = bean.getInsId();
            orderParam.insuranceName = bean.getInsName();
            orderParam.insDurationName = bean.getPeriodName();
            orderParam.supportCaseName = bean.getInsPlanName();
            orderParam.sinInsMoney = bean.getSinInsMoney();
            orderParam.effectDate = bean.getEffectDate();
            orderParam.insDurationId = bean.getPeriod();
            orderParam.insuranceFee = bean.getMinPrice();

            orderParam.insuranceItemUrl = bean.getInsuranceItemUrl();
            orderParam.declarationUrl = bean.getDeclarationUrl();
            orderParam.applyNoticeUrl = bean.getApplyNoticeUrl();
            orderParam.immunityUrl = bean.getImmunityUrl();
            orderParam.residentListUrl = bean.getResidentListUrl();
            // An empty share limit gives 0; otherwise it is parsed, so a non-numeric limit throws
            // here.
            orderParam.showShareCoverage = TextUtils.isEmpty(bean.getShareLimit()) ? 0 : Integer.parseInt(bean.getShareLimit());
            orderParam.productRateUrl = bean.getProductRateUrl();
            orderParam.payModeList = bean.getPayModeList();
            orderParam.payModeIsShow = bean.getPayModeIsShow();
            orderParam.isValidateInsuranceDuty = bean.getIsValidateInsuranceDuty();
            orderParam.applicantPageType = bean.getApplicantPageType();
            orderParam.productSpecificationUrl = bean.getProductSpecificationUrl();
            orderParam.readSeconds = bean.getReadSeconds();
            orderParam.validateIdentify = bean.getValidateIdentify();
            orderParam.healthServiceTermUrl = bean.getHealthServiceTermUrl();
            orderParam.activityChannelCode = activityChannelCode;
            orderParam.insurantValidateMessage= bean.getInsurantValidateMessage();
            orderParam.insurantDiscountMessage = bean.getInsurantDiscountMessage();
            orderParam.premiumCalculationDetailUrl = bean.getPremiumCalculationDetailUrl();
            orderParam.isReadItemOptimize = bean.getIsReadItemOptimize();
            orderParam.autoRenewalNoticeUrl = bean.getAutoRenewalNoticeUrl();
            orderParam.mHealthNoticeUrl = bean.getHealthNoticeUrl();
            if (bean.getResidenceConfig() != null){
                orderParam.isShowResidence = bean.getResidenceConfig().getIsShowResidence();
                orderParam.residenceExplain = bean.getResidenceConfig().getResidenceExplain();
                orderParam.residenceName = bean.getResidenceConfig().getResidenceName();
            }
            orderParam.traceableVersionControl = bean.getTraceableVersionControl();
            healthNoticeUrl = bean.getHealthNoticeUrl();
            insuranceScheme = bean.getInsuranceScheme();
            // Keeps the calculation request and duties so a login with start type 90 can
            // regenerate the plan and ItemInfo can attach the duties.
            calcRequestParam = calculationData.params;
            insuranceDutyDisplays = calculationData.dutyList;

            // Without a loaded detail nothing else is done; the order fields stay filled for a
            // later ItemInfo.
            if (detailBean == null) {

                if (mFlNowInsurance != null) {
                    mFlNowInsurance.setEnabled(true);
                }

                return;
            }

            // Also proceeds when this instance is not on top but the calculated product matches
            // this page's insuranceId.
            if (isTopActivity() || TextUtils.equals(orderParam.insuranceId,insuranceId)){
                List<String> dutyNames = new ArrayList<>();
                if (insuranceDutyDisplays != null) {
                    for (int i = 0; i < insuranceDutyDisplays.size(); i++) {
                        dutyNames.add(insuranceDutyDisplays.get(i).getTitle());
                    }
                }
                SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                builder.putString("page_name", "");
                builder.putString("", bean.getInsPlanId());
                builder.putString("ins_plan_name", bean.getInsPlanName());
                builder.putList("addition_duty_name", dutyNames);
                trackSensorsEvent("ug_click_insure_button", builder);

                // When canRenew passes for 90, the health notice opens (or ItemInfo is posted).
                // Otherwise only a recall view is tracked; onLoginCompleted handles start type 90
                // by calling generatePlan with calcRequestParam.
                if (InsuranceCallbackFacade.canRenew(this, 90, awakeInfo)) {
                    openHealthNotice();
                } else {
                    SensorsPropertiesBuilder sensorsProperties = new SensorsPropertiesBuilder();
                    sensorsProperties.putString("page_title", "");
                    sensorsProperties.putString("page_url", PermiumCalculationActivity.class.getCanonicalName());
                    sensorsProperties.putString("content_name", "");
                    TraceBackSensorUtil.trackRecallView(this, sensorsProperties);
                }
            }

            if (mFlNowInsurance != null) {
                mFlNowInsurance.setEnabled(true);
            }
        } else if (event instanceof RankLabelEvent) {
            if(!isTopActivity()){
                return;
            }
            RankLabelEvent healthCreditEvent = (RankLabelEvent) event;
            // Only rank 21 loads integral points, using caption as the task id and the current
            // Unix time in whole seconds. For example, 123456789012 ms becomes "123456789".
            if (21 == healthCreditEvent.rank) {
                String taskId = healthCreditEvent.caption;
                healthCreditPresenter.loadIntegral(taskId, "" + System.currentTimeMillis() / 1000L,
                        spartaResponse);
            }
        } else if (event instanceof CreditJoinEvent) {
            // Reloads the detail so health-credit banners reflect the new state.
            mPresenter.loadInsuranceDetail(insuranceId, activityChannelCode);
        } else if (event instanceof JoinHrcRequestEvent) {
            if(!isTopActivity()){
                return;
            }

            // Joining needs status "1" and a URL; anything else shows the warning toast.
            if (joinHrcMessage == null || !TextUtils.equals("1", joinHrcMessage.getStatus()) || TextUtils.isEmpty(joinHrcMessage.getUrl())){
                ToastUtil2.getInstance().show(getString(R.string.insurance_product_detail_health_warning));
                return;
            }

            trackEvent("Ins_Product_joinHRC");
            if (InsuranceCallbackFacade.canRenew(this, 55, extendParam)) {
                Uri uri = Uri.parse(joinHrcMessage.getUrl());
                appProvider.openUriWithCallback(uri, context, null);
            }
        } else if (event instanceof QueryEvent) {

            if(!isTopActivity()){
                return;
            }

            // Besides being the newest instance, this activity must also be the top activity of
            // the running task before the query URI opens.
            if (isTopRunningActivity(this)){
                appProvider.openUri(Uri.parse(((QueryEvent) event).getQuery()));
            }

        } else if (event instanceof TargetEvent) {
            TargetEvent targetEvent = (TargetEvent) event;
            // Only a ValidateIdentifyBean target is accepted, and it is copied into both order
            // objects so whichever one is used next carries it.
            if (targetEvent.getTarget() != null && targetEvent.getTarget() instanceof InsuranceCalcGenerateBean.ValidateIdentifyBean) {
                if (confirmOrderParam != null) {
                    confirmOrderParam.validateIdentify = (InsuranceCalcGenerateBean.ValidateIdentifyBean) targetEvent.getTarget();
                }
                if (orderParam != null) {
                    orderParam.validateIdentify = (InsuranceCalcGenerateBean.ValidateIdentifyBean) targetEvent.getTarget();
                }
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    @OnClick({R2.id.iv_title_right, R2.id.tv_service, R2.id.img_showappointment,R2.id.fl_total_money, R2.id.fl_now_insurance, R2.id.img_chengbao, R2.id.img_close_chengbao, R2.id.iv_back, R2.id.ll_bottom_health})
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, ProductDetailNewActivity.class);
        if (ClickGuard.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_title_right) {
            // Share content loads only when canRenew passes for 21 and a product id is known;
            // shareContentSuccess then opens the dialog. The tracking below runs either way.
            if (InsuranceCallbackFacade.canRenew(this, 21, awakeInfo) && detailBean != null
                    && !TextUtils.isEmpty(detailBean.getInsuranceId())) {
                mPresenter.loadShareContent(detailBean.getInsuranceId());
            }
            TraceBackSensorUtil.trackRecallClick(this, getTitleText(), "");

            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
            builder.putString("page_name", ProductDetailNewActivity.class.getName());
            builder.putString("page_title", "");
            builder.putString("page_url", "/insur/insuranceDetailNew");
            trackSensorsEvent("share_click_start", builder);

            trackEvent("Ins_Product_share");
        } else if (i == R.id.tv_service) {
            // Opens online service only when canRenew passes for 25; onLoginCompleted opens it for
            // start type 25.
            if (InsuranceCallbackFacade.canRenew(this, 25, awakeInfo)) {
                callOnlineService();
            }
            TraceBackSensorUtil.trackRecallClick(this, getTitleText(), "");

            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
            builder.putBoolean("", false);
            // 商品码
            builder.putString("", planId);
            // 商品名
            builder.putString("ins_plan_name", planName);
            builder.putString("page_name", "");
            if (detailBean != null) {
                builder.putString("insurance_name", detailBean.getInsuranceName());
            }
            trackSensorsEvent("click_customer_service", builder);
            Map<String, String> reportMap = new HashMap<>();
            if (detailBean != null) {
                reportMap.put("content", detailBean.getInsuranceName());//详情页面填写保险名称
                reportMap.put("pad_title", detailBean.getInsuranceName());
                reportMap.put("", "");
                reportMap.put("pad_eco_channel_channel", "");
            }

            // The key "2" is added whether or not the detail is loaded.
            reportMap.put("key", "2");
            StatisticsInitializer.trackClickWithParams("Ins_Product_service","Ins_Product_service", reportMap);
        } else if (i == R.id.fl_total_money) {
        } else if (i == R.id.fl_now_insurance) {
            // Resetting orderParam here empties its insuranceId, so generateSuccess fills
            // confirmOrderParam and ItemInfo orders from it.
            orderParam = new ConfirmOrderNewActivity.ConfirOrderParam();
            insuranceScheme = new LinkedHashMap<>();
            insuranceDutyDisplays = new ArrayList<>();

            trackEvent("Ins_Product_insure");
            TraceBackSensorUtil.trackRecallClick(this, getTitleText(), "");

            List<String> dutyNames = new ArrayList<>();
            if (selectedDuties != null) {
                for (int dutyCount = 0; dutyCount < selectedDuties.size(); dutyCount++) {
                    dutyNames.add(selectedDuties.get(dutyCount).getTitle());
                }
            }
            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
            builder.putString("page_name", "");
            builder.putString("", planId);
            builder.putString("ins_plan_name", planName);
            builder.putList("addition_duty_name", dutyNames);
            trackSensorsEvent("ug_click_insure_button", builder);

            // First preference: show the campaign dialog while it has not been declined and both
            // image and link exist. The dialog is built once and shown again on later taps.
            if (!campaignReported && hasCampaign && !TextUtils.isEmpty(campaignImageUrl)
                    && !TextUtils.isEmpty(campaignAppLink)) {

                //弹起活动弹窗
                if (campaignDialog == null) {
                    campaignDialog = new GiftDialog(this, campaignSubTitle, campaignMainTitle);
                    campaignDialog.setImageUrl(campaignImageUrl);
                    campaignDialog.setJumpUrl(campaignAppLink);
                    campaignDialog.setNoListener(new DebounceClickListener() {

                        @Override
                        protected void onNoDoubleClick(View v) {
                            uploadReportMap(campaignSubTitle);
                            uploadSensorsMap(campaignSubTitle);
                            // Only declining marks the campaign as reported; accepting leaves it
                            // eligible on the next tap.
                            campaignReported = true;
                        }

                    });
                    campaignDialog.setYesListener(new DebounceClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            uploadReportMap(campaignMainTitle);
                            uploadSensorsMap(campaignMainTitle);
                        }
                    });
                }
                campaignDialog.show();

            } else if (TextUtils.equals(detailBean.getIsCalcPrice(), "1")) {
                // Joins selected duty ids with "|": [3, 7, 12] becomes "3|7|12"; no selection
                // sends an empty string.
                StringBuilder dutyCodesBuilder = new StringBuilder();
                for (int i1 = 0; i1 < selectedDutyIds.size(); i1++) {
                    if (i1 == 0) {
                        dutyCodesBuilder.append(selectedDutyIds.get(i1));
                    } else {
                        dutyCodesBuilder.append("|").append(selectedDutyIds.get(i1));
                    }
                }
                calcResource = "";
                mPresenter.loadInsuranceCalc(detailBean.getInsuranceId(), planId, selectedDutyIds.size() > 0 ? dutyCodesBuilder.toString() : "", activityChannelCode);
            } else {
                // Otherwise the plan is generated directly from product, plan, duties, the shown
                // price and the channel; onLoginCompleted rebuilds the same map for start type 91.
                LinkedHashMap<String, Object> tempParam = new LinkedHashMap<>();
                tempParam.put("", detailBean.getInsuranceId());
                tempParam.put("", planId);
                StringBuilder dutyCodesBuilder = new StringBuilder();
                for (int i1 = 0; i1 < selectedDutyIds.size(); i1++) {
                    if (i1 == 0) {
                        dutyCodesBuilder.append(selectedDutyIds.get(i1));
                    } else {
                        dutyCodesBuilder.append("|").append(selectedDutyIds.get(i1));
                    }
                }
                tempParam.put("dutyIds", dutyCodesBuilder.toString());
                // The trial price is the text currently shown in the total-money view, as set by
                // the detail or plan responses.
                tempParam.put("trialPrice", mTotalMoneyTextView.getText() != null ? mTotalMoneyTextView.getText().toString() : "");
                if (!TextUtils.isEmpty(activityChannelCode)){
                    tempParam.put("activityChannelCode", activityChannelCode);
                }
                if (InsuranceCallbackFacade.canRenew(this, 91, awakeInfo)) {
                    permiumCalcPresenter.generatePlan(tempParam);
                }
            }

        } else if (i == R.id.ll_bottom_health) {
            //埋点
            trackHrcEvent("Ins_Product_HRCwhite");
            // After tracking, opening needs canRenew to pass for 55 and a loaded health-credit
            // message.
            if (InsuranceCallbackFacade.canRenew(this, 55, extendParam)) {
                if (joinHrcMessage == null){
                    return;
                }
                openJoinHrc();
            }
        } else if (i == R.id.img_chengbao) {
            StatisticsInitializer.trackClick("Ins_Product_HRCfloating", "Ins_Product_HRCfloating");
            // A configured floating image downloads the pop-up image, and onDownloadImgSuccess
            // then shows it; without one, the join flow is handled by handleHrcOpen.
            if ( detailBean.getFloatWindow() != null && !TextUtils.isEmpty(detailBean.getFloatWindow().getFloatImg())){
                if (!TextUtils.isEmpty(detailBean.getFloatWindow().getPopImg())) {
                    mPresenter.downloadImage(detailBean.getFloatWindow().getPopImg());
                }
            }else {
                if (InsuranceCallbackFacade.canRenew(this, 55, extendParam)) {
                    handleHrcOpen();
                }
            }

        }else if(i == R.id.img_close_chengbao){
            StatisticsInitializer.trackClick("Ins_Product_HRCfloating_close", "Ins_Product_HRCfloating_close");
            mRlChengbaoLayout.setVisibility(View.GONE);

        } else if (i == R.id.img_showappointment) {
            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
            builder.putString("trigger", "");
            trackSensorsEvent("insurance_pop_recall", builder);
            // Counts the display before showing, so the stored show count already includes this
            // appearance.
            TraceBackSensorUtil.trackRecallClick(this, getTitleText(), "预约专家咨询");
            updateAppointmentShowCount();
            showOnlineServiceDialog(1);
        } else if (i == R.id.iv_back) {
            TraceBackSensorUtil.trackRecallClick(this, getTitleText(), getString(R.string.dialog_back));
            // The back icon and the back key both leave through exitPage, so the stay dialog gets
            // a chance to appear.
            exitPage();
        }
    }

    @Override
    protected void onAlphaChanged(float alpha) {
        // Forwards the title fade progress to the video segment.
        if (viewSegment != null) {
            viewSegment.setProgress(alpha);
        }
    }

    @Override
    protected void onDestroy() {

        InsuranceCallbackFacade.initWebView(webView);

        // Stops the pending tips hide so it cannot touch views after destruction.
        if (mainHandler != null && hideTipsRunnable != null) {
            mainHandler.removeCallbacks(hideTipsRunnable);
        }
        if (viewSegment != null) {
            viewSegment.reset();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (campaignDialog != null) {
            campaignDialog.dismiss();
            campaignDialog = null;
        }

        // Unregisters this instance so isTopActivity and the pruning in newer instances no longer
        // see it.
        ActivityStackUtil.removeActivity(this.getClass()
                .getName(), this);

        super.onDestroy();

    }



    @Override
    protected void onPause() {
        super.onPause();

        // Hides the tips and persists dialog state on every pause, so counts survive if the
        // process dies.
        if (rlOnlineTips != null) {
            rlOnlineTips.setVisibility(View.GONE);
        }

        if(showDialogMap!=null){
            AppPrefs.setPreProductDetailExit(showDialogMap);
        }
        if (viewSegment != null) {
            viewSegment.hide();
        }
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("endPageName", context.getClass().getSimpleName());
        if(!TextUtils.isEmpty(insuranceId)){
            reportMap.put("content", insuranceId );
        }
        // Reports page end with the class simple name and, when known, the product id.
        StatisticsInitializer.trackEvent("onPageEnd", "onPageEnd", reportMap);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the video segment on stop; onResume calls initView on it and onStart shows it.
        if (viewSegment != null) {
            viewSegment.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewSegment != null) {
            viewSegment.initView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (viewSegment != null) {
            viewSegment.show();
        }
    }

    /**
     * Maps five fixed product ids to short codes and returns an empty string for any other id. A
     * null code would throw NullPointerException in the switch, so the caller checks for empty
     * first.
     */
    private String mapInsuranceCode(String code) {
        switch (code) {
            case "56":
                return "3";
            case "85":
                return "1";
            case "150":
                return "2";
            case "157":
                return "4";
            case "134":
                return "0";
        }
        return "";
    }

    @Override
    public void insuranceFieldDetailSuccess(InsuranceDetailNewBean bean) {

        // Pushes the product to trace-back once per activity; a restored uuid skips this so
        // recreation does not register it twice.
        if (bean != null && TextUtils.isEmpty(traceBackUuid)) {
            traceBackUuid = TraceBackSensorUtil.pushNewProduct(bean.getInsuranceId(), bean.getInsuranceName());
            initTraceBackParam();
            TraceBackSensorUtil.trackRecallPageView(this, getTitleText(), "");
        }

        // Trace-back dialogs need a live activity and must not have shown yet. The prompt and the
        // middle dialog are checked separately, so both may appear.
        if (bean != null && bean.getInsuranceDetailBack() != null
                && !traceBackDialogShown && ActivityUtils.isActivityAlive(this)) {
            if (!TextUtils.isEmpty(bean.getInsuranceId())) {
                insuranceIdCode = mapInsuranceCode(bean.getInsuranceId());
            }
            InsuranceDetailNewBean.TraceBack traceBack = bean.getInsuranceDetailBack();
            if (traceBack.insuranceDeclarePromptIsShow == 1) {
                TraceBackDialog dialog = TraceBackDialog.createAlertDialog(this, traceBack.insuranceDeclarePromptMessage, traceBack.insuranceDeclarePromptImageUrl, 1);
                dialog.show();
                traceBackDialogShown = true;
            }
            if (traceBack.insuranceDeclarePageIsShow == 1) {
                TraceBackDialog dialog = TraceBackDialog.createMiddleDialog(this, traceBack.insuranceDeclarePageMessage, traceBack.insuranceDeclarePromptImageUrl, 1);
                dialog.show();
                traceBackDialogShown = true;
            }
        }

        // Content is shown before the null check, so a null bean leaves an empty page without the
        // error view.
        showContent(true);
        detailBean = bean;
        if (detailBean == null) {

            return;
        }

        // Campaign data counts only when the first config item and its first image both exist;
        // otherwise the insure button skips the gift dialog.
        hasCampaign = ListUtil.isNotEmpty(detailBean.operationNormalConfigDatas);
        if (hasCampaign) {
            InsuranceDetailConfigDatas dataItem = detailBean.operationNormalConfigDatas.get(0);
            if (dataItem != null) {
                hasCampaign = true;
            } else {
                hasCampaign = false;
            }
        } else {
            hasCampaign = false;
        }

        if (hasCampaign) {
            InsuranceDetailConfigDatas dataItem = detailBean.operationNormalConfigDatas.get(0);
            if (dataItem != null) {
                if (ListUtil.isNotEmpty(dataItem.images)) {
                    InsuranceDetailConfigDatas.ImageDetail image = dataItem.images.get(0);
                    if (image != null) {
                        campaignSubTitle = dataItem.subTitle;
                        campaignMainTitle = dataItem.title;

                        campaignImageUrl = image.imageUrl;
                        campaignAppLink = image.appLink;
                        campaignImageTitle = image.title;
                        hasCampaign = true;
                    } else {
                        hasCampaign = false;
                    }
                } else {
                    hasCampaign = false;
                }
            }
        }

        trackDetailEvent("product_detail_pageview");


        viewSegment.bindData(detailBean);

        // Making the bottom bar visible also changes insuranceFieldDetailFailed from a full error
        // page to a toast for later failures.
        mLlBottom.setVisibility(View.VISIBLE);
        mRlOnlineTips.setVisibility(View.VISIBLE);
        // Must be set before updateAppointmentState, which reads it.
        onlineCondition = detailBean.getServiceOnlineConf();

        updateAppointmentState();

        // renderPlans runs first so planId holds the default plan before the tracking below.
        renderPlans(detailBean.getInsPlans());
        renderArranges(detailBean.getInsuranceArrange());
        renderComment(detailBean.getComment());
        renderDuties(detailBean.getInsuranceDutyDisplays());
        // renderJoinHrc reads detailBean, which was assigned above.
        renderJoinHrc(detailBean.getJoinHrcMessage());
        // Formats the minimum price with two decimals in the default locale: 12.5 becomes "12.50",
        // or "12,50" where a comma is the decimal separator.
        mTotalMoneyTextView.setText(String.format(Locale.getDefault(), "%.2f", bean.getMinPrice()));
        webView.loadUrl(detailBean.getProductIntroductionUrl());

        //是否显示试算
        if (TextUtils.equals(bean.getIsShowCalc(), "1")) {
            permiumCalcButton.setVisibility(View.VISIBLE);
            permiumCalcButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewActivity.class);
                    trackEvent("Ins_Order_detail_PilotCalculation");
                    calcResource = "";
                    TraceBackSensorUtil.trackRecallClick(ProductDetailNewActivity.this, getTitleText(), "");
                    StringBuilder dutyCodesBuilder = new StringBuilder();
                    for (int i = 0; i < selectedDutyIds.size(); i++) {
                        if (i == 0) {
                            dutyCodesBuilder.append(selectedDutyIds.get(i));
                        } else {
                            dutyCodesBuilder.append("|").append(selectedDutyIds.get(i));
                        }
                    }
                    // Uses the selection at click time, joined with "|", so the calculation page
                    // starts from the user's current duties.
                    mPresenter.loadInsuranceCalc(detailBean.getInsuranceId(), planId, selectedDutyIds.size() > 0 ? dutyCodesBuilder.toString() : "", activityChannelCode);
                }
            });
        } else {
            permiumCalcButton.setVisibility(View.GONE);
        }

        // Clears old campaign images so reloads do not duplicate them.
        activityContainer.removeAllViews();
        if (detailBean.getInsuranceDetailActivity() != null
                && detailBean.getInsuranceDetailActivity().getImageInfos() != null
                && detailBean.getInsuranceDetailActivity().getImageInfos().size() > 0) {
            activityBody.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailBean.getInsuranceDetailActivity().getName())) {
                activityTitle.setText(detailBean.getInsuranceDetailActivity().getName());
                activityTitle.setVisibility(View.VISIBLE);
            } else {
                activityTitle.setVisibility(View.GONE);
            }
            for (int i = 0; i < detailBean.getInsuranceDetailActivity().getImageInfos().size(); i++) {
                ProductDetailImageView productDetailImageView = new ProductDetailImageView(ProductDetailNewActivity.this);
                productDetailImageView.setImageBean(detailBean.getInsuranceDetailActivity().getImageInfos().get(i));
                // The captured index is reported as insurance_index; the tracked link is
                // getLinkUrl, but the URI opened is getProtoRouterUrl.
                final int index = i;
                productDetailImageView.setProductDetailPlansButtonClickListener(new ProductDetailImageView.OnImageClickListener() {
                    @Override
                    public void onImageClick(InsuranceDetailNewBean.ImageInfo imageInfo) {
                        Map<String, String> reportMap = new HashMap<>();
                        if (detailBean != null){
                            reportMap.put("content", detailBean.getInsuranceId() + "_" + detailBean.getInsuranceName() + "_" + imageInfo.getLinkUrl());
                        }
                        reportMap.put("key", "2");
                        StatisticsInitializer.trackClickWithParams("ins_RecommendOneActivity","ins_RecommendOneActivity", reportMap);
                        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
                        properties.putString("page_name", "");
                        properties.putString("insurance_index", String.valueOf(index));
                        properties.putString("router_url", imageInfo.getLinkUrl());
                        trackSensorsEvent("insurance_campaign_click", properties);
                        appProvider.openUri(Uri.parse(imageInfo.getProtoRouterUrl()));
                    }
                });
                activityContainer.addView(productDetailImageView);
            }
        } else {
            activityBody.setVisibility(View.GONE);
        }

        // Posted so the script call runs on the WebView after this pass, after loadUrl above has
        // been issued.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:js_callback_getModHeight();");
                }
            }
        });

        List<String> dutyNames = new ArrayList<>();
        List<String> ageRange = new ArrayList<>();
        // Reads every duty from the detail bean, so the bean's duty list must be non-null here.
        for (int i = 0; i < detailBean.getInsuranceDutyDisplays().size(); i++) {
            dutyNames.add(detailBean.getInsuranceDutyDisplays().get(i).getTitle());
            ageRange.add(detailBean.getInsuranceDutyDisplays().get(i).getAgeRange());
        }
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("", planId);
        builder.putString("ins_plan_name", planName);
        builder.putList("addition_duty_name", dutyNames);
        builder.putList("insurance_age", ageRange);
        trackSensorsEvent("pageview_ins_plan_name", builder);


    }

    /**
     * Places the appointment icon after layout so heights are real. The top margin is the
     * container height minus the icon height (900 − 120 = 780), or 200dp when the two heights are
     * equal.
     */
    private void showDialogRunnableCheck(){
        if(topContainer!=null){
            topContainer.post(new Runnable() {
                @Override
                public void run() {

                    if(mImgshowappointment != null && null != context && topContainer != null) {

                    int defaultHeight = DensityUtil.dp2px(context, 200);

                    int appointHeight = mImgshowappointment.getHeight();

                    int containerHeight = topContainer.getHeight();
                    int  ll_js = containerHeight- appointHeight;

                        if(ll_js == 0){
                            ll_js = defaultHeight;
                        }

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mImgshowappointment.getLayoutParams();
                    params.topMargin = ll_js;

                    mImgshowappointment.setLayoutParams(params);

                    mImgshowappointment.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void insuranceFieldDetailFailed(String msg) {
        // A hidden bottom bar means no detail has rendered yet, so the full error view with retry
        // appears; after content is shown, a non-empty message is a toast.
        if (mLlBottom != null && mLlBottom.getVisibility() == View.GONE) {
            showError(msg);
            mErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewActivity.class);
                    mPresenter.loadInsuranceDetail(insuranceId, activityChannelCode);
                }
            });
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil2.getInstance().show(msg);
            }
        }
    }

    @Override
    public void updateInsurancePlanDetailUI(InsurancePlanNewBean bean) {
        // The new duty list is stored on detailBean so later tracking and plan clicks read the
        // same duties that renderDuties shows. The price changes only when a final price is
        // returned.
        renderArranges(bean.getInsuranceArranges());
        detailBean.setInsuranceDutyDisplays(bean.getInsuranceDutyDisplays());
        renderDuties(bean.getInsuranceDutyDisplays());
        if(!TextUtils.isEmpty(bean.getFinalPrice())){
            mTotalMoneyTextView.setText(bean.getFinalPrice());
        }
    }

    @Override
    public void onDownloadImgSuccess(Bitmap bitmap) {
        // The image may arrive after the user left the page, so nothing is shown then.
        if (isFinishing()) {
            return;
        }

        if (bitmap != null) {
            showHuodongDialog(bitmap, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewActivity.class);

                    // Both branches track the same event. Without a floating image, status "2"
                    // also opens health credit through the presenter.
                    if (detailBean.getFloatWindow() != null && !TextUtils.isEmpty(detailBean.getFloatWindow().getFloatImg())) {
                        trackHrcEvent("Ins_Product_HRCfloating_picture");
                    } else {
                        trackHrcEvent("Ins_Product_HRCfloating_picture");
                        if (joinHrcMessage != null && TextUtils.equals("2", joinHrcMessage.getStatus())) {
                            if (mPresenter != null && detailBean != null) {
                                mPresenter.openHealthCredit(detailBean.getInsuranceId());
                            }
                        }
                    }
                }
            });
        }

    }

    public void onDownloadImgFailed(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.getInstance().show(msg);
        }
    }

    @Override
    public void shareContentSuccess(ShareContent bean) {
        // The dialog is anchored to the title's right icon.
        showShareDialog(mIvRightTitle, bean);
    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void getAppointInfoSuc(OnlineServiceResBean onlineServiceResBean) {
        // When the make-appointment flag check passes, the icon is positioned after layout and the
        // dialog texts come from the response. Otherwise the icon is hidden.
        if (onlineServiceResBean != null && "".equals(onlineServiceResBean.getIsMakeAppoint())) {
            showDialogRunnableCheck();
            appointmentBean = new OnlineServiceAppointmentBean();
            appointmentBean.setAppointTitle(onlineServiceResBean.getAppointFirstTitle());
            appointmentBean.setAppointRemark(onlineServiceResBean.getAppointRemark());
            appointmentBean.setAppointCancelButton(onlineServiceResBean.getAppointCancelButton());
            appointmentBean.setAppointConfirmButton(onlineServiceResBean.getAppointConfirmButton());
        } else {

            mImgshowappointment.setVisibility(View.GONE);
        }
    }

    @Override
    public void generateSuccess(InsuranceCalcGenerateBean bean) {
        if (orderParam != null && !TextUtils.isEmpty(orderParam.insuranceId)) {
            orderParam.supportCase = bean.getInsPlanId();
            orderParam.insuranceId = bean.getInsId();
            orderParam.insuranceName = bean.getInsName();
            orderParam.insDurationName = bean.getPeriodName();
            orderParam.supportCaseName = bean.getInsPlanName();
            orderParam.sinInsMoney = bean.getSinInsMoney();
            orderParam.effectDate = bean.getEffectDate();
            orderParam.insDurationId = bean.getPeriod();
            orderParam.insuranceFee = bean.getMinPrice();
            orderParam.insuranceItemUrl = bean.getInsuranceItemUrl();
            orderParam.declarationUrl = bean.getDeclarationUrl();
            orderParam.applyNoticeUrl = bean.getApplyNoticeUrl();
            orderParam.immunityUrl = bean.getImmunityUrl();
            orderParam.residentListUrl = bean.getResidentListUrl();
            // An empty share limit gives 0; a non-numeric one makes parseInt throw.
            orderParam.showShareCoverage = !TextUtils.isEmpty(bean.getShareLimit()) ? Integer.parseInt(bean.getShareLimit()) : 0;
            orderParam.productRateUrl = bean.getProductRateUrl();
            orderParam.payModeList = bean.getPayModeList();
            orderParam.payModeIsShow = bean.getPayModeIsShow();
            orderParam.isValidateInsuranceDuty = bean.getIsValidateInsuranceDuty();
            orderParam.applicantPageType = bean.getApplicantPageType();
            orderParam.productSpecificationUrl = bean.getProductSpecificationUrl();
            orderParam.readSeconds = bean.getReadSeconds();
            orderParam.validateIdentify = bean.getValidateIdentify();
            orderParam.healthServiceTermUrl = bean.getHealthServiceTermUrl();
            orderParam.activityChannelCode = activityChannelCode;
            orderParam.insurantValidateMessage = bean.getInsurantValidateMessage();
            orderParam.insurantDiscountMessage = bean.getInsurantDiscountMessage();
            orderParam.premiumCalculationDetailUrl = bean.getPremiumCalculationDetailUrl();
            orderParam.isReadItemOptimize = bean.getIsReadItemOptimize();
            orderParam.autoRenewalNoticeUrl = bean.getAutoRenewalNoticeUrl();
            orderParam.mHealthNoticeUrl = bean.getHealthNoticeUrl();
            confirmOrderParam.insuranceDutyDisplays = bean.getInsuranceDutyDisplays();
            if (bean.getResidenceConfig() != null) {
                orderParam.isShowResidence = bean.getResidenceConfig().getIsShowResidence();
                orderParam.residenceExplain = bean.getResidenceConfig().getResidenceExplain();
                orderParam.residenceName = bean.getResidenceConfig().getResidenceName();
            }
            healthNoticeUrl = bean.getHealthNoticeUrl();
            insuranceScheme = bean.getInsuranceScheme();
        } else {
            confirmOrderParam.supportCase = bean.getInsPlanId();
            confirmOrderParam.insuranceId = bean.getInsId();
            confirmOrderParam.insuranceName = bean.getInsName();
            confirmOrderParam.insDurationName = bean.getPeriodName();
            confirmOrderParam.supportCaseName = bean.getInsPlanName();
            confirmOrderParam.sinInsMoney = bean.getSinInsMoney();
            confirmOrderParam.effectDate = bean.getEffectDate();
            confirmOrderParam.insDurationId = bean.getPeriod();
            confirmOrderParam.insuranceFee = bean.getMinPrice();
            confirmOrderParam.insuranceItemUrl = bean.getInsuranceItemUrl();
            confirmOrderParam.declarationUrl = bean.getDeclarationUrl();
            confirmOrderParam.applyNoticeUrl = bean.getApplyNoticeUrl();
            confirmOrderParam.immunityUrl = bean.getImmunityUrl();
            confirmOrderParam.residentListUrl = bean.getResidentListUrl();
            confirmOrderParam.showShareCoverage = !TextUtils.isEmpty(bean.getShareLimit()) ? Integer.parseInt(bean.getShareLimit()) : 0;
            confirmOrderParam.productRateUrl = bean.getProductRateUrl();
            confirmOrderParam.payModeList = bean.getPayModeList();
            confirmOrderParam.payModeIsShow = bean.getPayModeIsShow();
            confirmOrderParam.requestParam = bean.getInsuranceScheme();
            confirmOrderParam.isValidateInsuranceDuty = bean.getIsValidateInsuranceDuty();
            healthNoticeUrl = bean.getHealthNoticeUrl();
            confirmOrderParam.applicantPageType = bean.getApplicantPageType();
            confirmOrderParam.productSpecificationUrl = bean.getProductSpecificationUrl();
            confirmOrderParam.readSeconds = bean.getReadSeconds();
            confirmOrderParam.validateIdentify = bean.getValidateIdentify();
            confirmOrderParam.healthServiceTermUrl = bean.getHealthServiceTermUrl();
            confirmOrderParam.isReadItemOptimize = bean.getIsReadItemOptimize();
            confirmOrderParam.autoRenewalNoticeUrl = bean.getAutoRenewalNoticeUrl();
            confirmOrderParam.mHealthNoticeUrl = bean.getHealthNoticeUrl();
            confirmOrderParam.insurantValidateMessage = bean.getInsurantValidateMessage();
            confirmOrderParam.insurantDiscountMessage = bean.getInsurantDiscountMessage();
            confirmOrderParam.premiumCalculationDetailUrl = bean.getPremiumCalculationDetailUrl();
            confirmOrderParam.activityChannelCode = activityChannelCode;
            confirmOrderParam.insuranceDutyDisplays = bean.getInsuranceDutyDisplays();
            if (bean.getResidenceConfig() != null) {
                confirmOrderParam.isShowResidence = bean.getResidenceConfig().getIsShowResidence();
                confirmOrderParam.residenceExplain = bean.getResidenceConfig().getResidenceExplain();
                confirmOrderParam.residenceName = bean.getResidenceConfig().getResidenceName();
            }
        }
        orderParam.traceableVersionControl = bean.getTraceableVersionControl();
        if (detailBean == null) {
            return;
        }
        // Continues to the health notice only on the newest instance; openHealthNotice itself
        // posts ItemInfo when no notice is needed.
        if (isTopActivity()) {
            openHealthNotice();
        }
    }


    /**
     * Picks the first plan marked default as planId and planName; if none is marked, the previous
     * values stay. The selector is added only when there are at least two plans.
     */
    protected void renderPlans(final List<InsuranceDetailNewBean.InsPlan> datas) {
        planContainer.removeAllViews();

        if (datas == null || datas.size() == 0) {
            planContainer.setVisibility(View.GONE);
            return;
        }


        ProductDetailPlanItemView planView = new ProductDetailPlanItemView(ProductDetailNewActivity.this);

        //默认选中的方案
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getIsDefaultChoose() == 1) {
                planId = datas.get(i).getInsPlanId();
                planName = datas.get(i).getInsPlanName();
                break;
            }
        }

        planView.setInsuranceArrangeBean(datas);
        planView.setProductDetailPlansButtonClickListener(new ProductDetailPlanItemView.OnPlanClickListener() {
            @Override
            public void onPlanClick(InsuranceDetailNewBean.InsPlan insPlan) {
                planId = insPlan.getInsPlanId();
                planName = insPlan.getInsPlanName();

                StringBuilder dutyCodesBuilder = new StringBuilder();
                for (int i1 = 0; i1 < selectedDutyIds.size(); i1++) {
                    if (i1 == 0) {
                        dutyCodesBuilder.append(selectedDutyIds.get(i1));
                    } else {
                        dutyCodesBuilder.append("|").append(selectedDutyIds.get(i1));
                    }
                }

                List<String> dutyNames = new ArrayList<>();
                List<String> ageRange = new ArrayList<>();
                // Reads the duty list from detailBean, which updateInsurancePlanDetailUI keeps
                // current.
                for (int i1 = 0; i1 < detailBean.getInsuranceDutyDisplays().size(); i1++) {
                    dutyNames.add(detailBean.getInsuranceDutyDisplays().get(i1).getTitle());
                    ageRange.add(detailBean.getInsuranceDutyDisplays().get(i1).getAgeRange());
                }
                SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                builder.putString("", planId);
                builder.putString("ins_plan_name", planName);
                builder.putList("addition_duty_name", dutyNames);
                builder.putList("insurance_age", ageRange);
                trackSensorsEvent("pageview_ins_plan_name", builder);

                mPresenter.loadInsurancePlan(detailBean.getInsuranceId(), planId, selectedDutyIds.size() > 0 ? dutyCodesBuilder.toString() : "", activityChannelCode);
            }
        });
        if (datas.size() > 1) {
            planContainer.setVisibility(View.VISIBLE);
            planContainer.addView(planView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            planContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Shows just the first comment; a null or empty list hides the section and leaves the previous
     * jump URL in place.
     */
    protected void renderComment(InsuranceDetailComment comment) {
        if (comment == null || comment.list == null || comment.list.size() <= 0) {
            commentLayout.setVisibility(View.GONE);
            return;
        }
        commentJumpUrl = comment.jumpUrl;
        commentLayout.setVisibility(View.VISIBLE);
        InsuranceDetailComment.ListBean bean = comment.list.get(0);
        // Missing avatar, name, time or text fall back to empty values so stale text from an
        // earlier render is replaced.
        ImageLoader.getInstance().loadRoundedImage(this, TextUtils.isEmpty(bean.avatar) ? "" : bean.avatar, commentAvatar, R.mipmap.insurance_icon_avatar, 30, 30);
        commentNickname.setText(TextUtils.isEmpty(bean.nick) ? "" : bean.nick);
        commentTime.setText(TextUtils.isEmpty(bean.time) ? "" : bean.time);
        commentContent.setText(TextUtils.isEmpty(bean.content) ? "" : bean.content);
        commentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewActivity.class);
                // The fast-click check sits inside the listener because this view is not covered
                // by the guarded onClick.
                if (!ClickGuard.isFastClick()) {
                    trackEvent("Ins_Product_Moreevaluate");
                    TraceBackSensorUtil.trackRecallClick(ProductDetailNewActivity.this, getTitleText(), "");
                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                    builder.putString("tab_name", "");
                    trackSensorsEvent("click_tab_product_detail", builder);
                    if (!TextUtils.isEmpty(commentJumpUrl))
                        appProvider.openUriWithCallback(Uri.parse(commentJumpUrl), context, null);
                }
            }
        });
    }


    protected void renderArranges(List<InsuranceArrange> list) {

        // Measures scrollOffset after the next layout pass, when the new rows have changed the tab
        // bar's position.
        webTitleLayout.post(new Runnable() {
            @Override
            public void run() {
                int[] locations = new int[2];
                webTitleLayout.getLocationOnScreen(locations);
                if (mScrollViewRoot != null) {
                    scrollOffset = mScrollViewRoot.getScrollY() + locations[1];
                }
            }
        });

        // Rows are cleared before the empty check, so an empty list leaves the section empty
        // instead of stale.
        arrangeContainer.removeAllViews();

        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            InsuranceArrange arrange = list.get(i);
            ProductDetailItemNewView itemView = new ProductDetailItemNewView(context);
            // Empty values display as "-" through setDefaultValue.
            if (TextUtils.isEmpty(arrange.getValue())) {
                arrange.setDefaultValue("-");
            }
            // Reads the display width once and reuses it for later rows and reloads.
            if (screenWidth == 0) {
                Point point = new Point();
                getWindowManager().getDefaultDisplay().getSize(point);

                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                screenWidth = point.x;
            }
            itemView.setWindowWidth(screenWidth);
            itemView.setInsuranceArrangeBean(arrange);
            arrangeContainer.addView(itemView);
        }
    }

    /**
     * Returns true when the tab bar's top is at or above the title bar's bottom. Otherwise it
     * records scrollOffset, so the value tracks layout changes while the bar is still below the
     * title.
     */
    private boolean isTitleAtTop() {
        int[] location = new int[2];
        webTitleLayout.getLocationOnScreen(location);
        //底部标签上部减去顶部标题栏
        int[] locations = new int[2];
        mTitleLayout.getLocationOnScreen(locations);
        int a = (location[1] - locations[1] - mTitleLayout.getHeight());
        Log.e("**************", a + "");
        if (a <= 0) {
            return true;
        }

        if (mScrollViewRoot != null) {
            scrollOffset = mScrollViewRoot.getScrollY() + location[1];
        }
        return false;

    }


    /**
     * Needs a detail bean with a notice URL, but builds the link from healthNoticeUrl, which a
     * generate bean or CalculationData must already have set. A null field would make the
     * StringBuilder constructor throw.
     */
    private void openHealthNotice() {
        if (detailBean == null || TextUtils.isEmpty(detailBean.getHealthNoticeUrl())){
            return;
        }

        if (detailBean != null && 1 == detailBean.getShowHealthNotice()) {

            String insurName = "";
            if (detailBean != null) {
                insurName = detailBean.getInsuranceName();
            }

            StringBuilder hNUrlSb = new StringBuilder(healthNoticeUrl);

            // Adds the query with "?" or continues it with "&": "notice?a=1" becomes
            // "notice?a=1&insuranceName=…&insPlanName=…&jumpSource=1&sourceType=1".
            if (healthNoticeUrl.contains("?")) {
                hNUrlSb.append("&");
            } else {
                hNUrlSb.append("?");
            }

            hNUrlSb.append("insuranceName=")
                    .append(insurName)
                    .append("&insPlanName=")
                    .append(planName)
                    .append("&jumpSource=")
                    .append("1")
                    .append("&sourceType=")
                    .append("1");
            ARouter.getInstance().build("/app/healthNotice")
                    .withString("title", "")
                    .withBoolean("", true)
                    .withBoolean("", false)
                    .withString("urlString", hNUrlSb.toString())
                    .withSerializable("intent_name_ejb_renew_detail", (Serializable) null)
                    .withSerializable("intent_name_ejb_renew_insurants", (Serializable) null)
                    .withSerializable("intent_name_individual_renew_info", (Serializable) null)
                    .withSerializable("intent_name_standard_renew_info", (Serializable) null)
                    .withSerializable("intent_name_standard_newrenewal_info", (Serializable) null)
                    .withString("extend_param", UrlParams.randomInsuranceSuffix + detailBean.getInsuranceId())
                    .withString("intent_name_product_name", insurName)
                    .withInt("intent_name_product_renewal", 1)
                    .withString("intent_name_product_id", insuranceId)
                    .navigation(this);
        } else if (detailBean != null) {
            // When no notice is required, an empty ItemInfo is posted; the ItemInfo branch then
            // opens the order without underwriting.
            EventBusUtil.post(new ItemInfo());
        }
    }

    /**
     * Treats only the individual type as non-family. Family, team and any other value give flag 1
     * on the order.
     */
    private boolean isFamilyInsurance() {
        switch (detailBean.getTypeEnum()) {
            case GEREN_INSURANCE:
                return false;
            case JIATING_INSURANCE:
                return true;
            case TUANDUI_INSURANCE:
                return true;
        }
        return true;
    }

    private void callOnlineService() {
        if (detailBean != null){
            insuranceNameForService = detailBean.getInsuranceName();
        }

        // Sets the shared COMMON entrance fields before opening, so values from earlier screens do
        // not carry over.
        EntranceType.COMMON.setFirst("");
        EntranceType.COMMON.setSecond(insuranceId);
        EntranceType.COMMON.setThird("");
        OnlineServiceManager.getInstance().openService(this, EntranceType.COMMON,
                getString(R.string.insurance_online_service_entrance_product_detail, insuranceNameForService),null);
    }

    @Override
    public void onOpenHealthCreditFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.getInstance().show(msg);
        }
    }

    /**
     * Shows the returned message with brace-marked parts highlighted; dismissing it reloads the
     * detail so the health-credit state refreshes.
     */
    @Override
    public void onOpenHealthCreditSuccess(String msg) {
        if (isFinishing()) return;
        if (!TextUtils.isEmpty(msg)) {
            DialogFactory.getInstance().showIKnowDialog(context, null,
                    highlightBraces(msg), getString(R.string.insurance_product_dialog_goto_insurance), null, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mPresenter.loadInsuranceDetail(insuranceId, activityChannelCode);
                        }
                    });
        }
    }

    /**
     * Stores the health-credit message and updates both banners. Arrows appear for status "1" or
     * "2". The top banner shows the message without braces, and the bottom one highlights the
     * braced parts.
     */
    protected void renderJoinHrc(InsuranceDetailNewBean.JoinHrcMessage joinHrc) {
        if (joinHrc != null) {
            joinHrcMessage = joinHrc;

            if (TextUtils.equals("1", joinHrcMessage.getStatus()) ||
                    TextUtils.equals("2", joinHrcMessage.getStatus())) {
                if (whiteArrow != null) {
                    whiteArrow.setVisibility(View.VISIBLE);
                }
                if (mImgBottomArrow != null) {
                    mImgBottomArrow.setVisibility(View.VISIBLE);
                }
            } else {
                if (whiteArrow != null) {
                    whiteArrow.setVisibility(View.GONE);
                }
                if (mImgBottomArrow != null) {
                    mImgBottomArrow.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(joinHrc.getMessage())) {
                adContainer.setVisibility(View.VISIBLE);
                mRlChengbaoLayout.setVisibility(View.VISIBLE);
                // Visibility is re-checked after layout because the banner's position is unknown
                // until it is drawn.
                adContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCreditLayoutVisibility();
                    }
                });

                if (joinHrcText != null) {
                    String text = joinHrc.getMessage();
                    // Both braces are regex metacharacters, hence the escapes; "Get {5%} off"
                    // becomes "Get 5% off".
                    text = text.replaceAll("\\{", "");
                    text = text.replaceAll("\\}", "");
                    joinHrcText.setText(text);
                }

                if (mBottomJoinHrc != null) {
                    mBottomJoinHrc.setText(highlightBraces(joinHrc.getMessage()));
                }
            } else {
                adContainer.setVisibility(View.GONE);
                mRlChengbaoLayout.setVisibility(View.GONE);
                if (mBottomHealthCreditLayout != null && mBottomHealthCreditLayout.getVisibility() == View.VISIBLE) {
                    mBottomHealthCreditLayout.setVisibility(View.GONE);
                }
            }

            adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewActivity.class);

                    trackHrcEvent("Ins_Product_HRCorange");
                    // The orange banner uses the same canRenew 55 check and null check as the
                    // bottom bar before openJoinHrc.
                    if (InsuranceCallbackFacade.canRenew(getBaseContext(), 55, extendParam)) {
                        if (joinHrcMessage == null) {
                            return;
                        }
                        openJoinHrc();
                    }
                }
            });
        } else {
            adContainer.setVisibility(View.GONE);
            mRlChengbaoLayout.setVisibility(View.GONE);
            if (mBottomHealthCreditLayout != null && mBottomHealthCreditLayout.getVisibility() == View.VISIBLE) {
                mBottomHealthCreditLayout.setVisibility(View.GONE);
            }
        }

        // A configured floating image makes the floating layout visible even when the message
        // branch above hid it; detailBean must already be set.
        if (detailBean.getFloatWindow() != null && !TextUtils.isEmpty(detailBean.getFloatWindow().getFloatImg())) {
            mRlChengbaoLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadPlaceholderImage(detailBean.getFloatWindow().getFloatImg(), mImgChengbao,
                    R.drawable.bg_image_gray);
        }

    }

    /**
     * Runs on scroll and after the banner lays out. When the banner is visible, its bottom edge is
     * measured against the title bar; otherwise the bottom credit bar is hidden.
     */
    private void updateCreditLayoutVisibility() {
        if (adContainer == null || mScrollViewRoot == null) {
            return;
        }

        if (adContainer.getVisibility() == View.VISIBLE) {

            int[] locations = new int[2];

            adContainer.getLocationOnScreen(locations);
            //底部标签上部减去顶部标题栏
            int[] locations2 = new int[2];
            mTitleLayout.getLocationOnScreen(locations2);

            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);

            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            int h2 = point.y;
            int h = rect.height();

            // Banner bottom minus title bottom. Banner at Y 400, height 120, title at Y 60 and
            // height 150 gives 310, so the bottom bar stays hidden until the banner passes under
            // the title.
            int detailTop = locations[1] + adContainer.getHeight() - locations2[1] - mTitleLayout.getHeight();
            Log.e("**************DetailTop", detailTop + "");
            updateTitleAlpha(detailTop);
        } else {
            if (mBottomHealthCreditLayout != null && mBottomHealthCreditLayout.getVisibility() != View.GONE) {
                mBottomHealthCreditLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For each match, the text before it is appended, then the match without braces in the primary
     * color; the search continues on the rest. The tail is appended unchanged. A null input
     * returns null.
     */
    private SpannableStringBuilder highlightBraces(String highlitTxt) {
        if (highlitTxt == null)
            return null;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String pattern = "";
        Pattern r = Pattern.compile(pattern);

        Matcher m = r.matcher(highlitTxt);
        while (m.find()) {
            String currentMatchString = m.group();

            ssb.append(highlitTxt.substring(0, highlitTxt.indexOf(currentMatchString)));

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary));
            SpannableString ss = new SpannableString(currentMatchString.replace("{", "").replace("}", ""));
            ss.setSpan(colorSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);

            // Cuts the processed part away, so the next indexOf searches only unprocessed text.
            highlitTxt = highlitTxt.substring(highlitTxt.indexOf(currentMatchString) + currentMatchString.length());

        }

        ssb.append(highlitTxt);

        return ssb;
    }

    /**
     * Shows the bottom health-credit bar once the banner has scrolled under the title (value ≤ 0)
     * and hides the tips so they do not overlap; a positive value hides the bar.
     */
    private void updateTitleAlpha(int detailTop) {
        if (mBottomHealthCreditLayout == null) return;
        if (detailTop <= 0) {
            //需要显示在滑动后 健康信用
            if (mBottomHealthCreditLayout.getVisibility() != View.VISIBLE) {
                rlOnlineTips.setVisibility(View.GONE);
                mBottomHealthCreditLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBottomHealthCreditLayout.getVisibility() != View.GONE) {
                mBottomHealthCreditLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Status "1" opens the join URL when canRenew passes for 55. Status "2" or "3" with an image
     * URL downloads it, and onDownloadImgSuccess shows it. The recall click is tracked for any
     * non-null message.
     */
    private void handleHrcOpen() {
        if (joinHrcMessage == null) {
            return;
        }

        if (TextUtils.equals("1", joinHrcMessage.getStatus())) {
            if (TextUtils.isEmpty(joinHrcMessage.getUrl()))
                return;
            if (InsuranceCallbackFacade.canRenew(this, 55, extendParam)) {
                Uri uri = Uri.parse(joinHrcMessage.getUrl());
                appProvider.openUriWithCallback(uri, context, null);
            }
        } else if (TextUtils.equals("2", joinHrcMessage.getStatus()) && !TextUtils.isEmpty(joinHrcMessage.getOrangeUrl())) {
            mPresenter.downloadImage(joinHrcMessage.getOrangeUrl());
        } else if (TextUtils.equals("3", joinHrcMessage.getStatus()) && !TextUtils.isEmpty(joinHrcMessage.getOrangeUrl())) {
            mPresenter.downloadImage(joinHrcMessage.getOrangeUrl());
        }
        TraceBackSensorUtil.trackRecallClick(this, getTitleText(), "开启健康信用");
    }

    /**
     * Callers check that joinHrcMessage is non-null first. Status "1" opens the URL, and status
     * "2" with a product id asks the presenter to open health credit, which answers through
     * onOpenHealthCreditSuccess or onOpenHealthCreditFailed.
     */
    private void openJoinHrc() {
            TraceBackSensorUtil.trackRecallClick(this, getTitleText(), "开启健康信用");
            trackEvent("Ins_Product_joinHRC");
            if (TextUtils.equals("1", joinHrcMessage.getStatus())) {
                if (TextUtils.isEmpty(joinHrcMessage.getUrl()))
                    return;
                if (InsuranceCallbackFacade.canRenew(this, 55, extendParam)) {
                    Uri uri = Uri.parse(joinHrcMessage.getUrl());
                    appProvider.openUriWithCallback(uri, context, null);
                }
            } else if (TextUtils.equals("2", joinHrcMessage.getStatus()) && detailBean!=null && !TextUtils.isEmpty(detailBean.getInsuranceId())) {
                mPresenter.openHealthCredit(detailBean.getInsuranceId());
            } else if (TextUtils.equals("3", joinHrcMessage.getStatus()) ) {
                return;
            }

    }


    /**
     * Sets the scroll view's bottom margin to the credit layout's new bottom so the last content
     * stays reachable above it.
     */
    @Override
    public void onChanged(int bottom) {
        if (mScrollViewRoot != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mScrollViewRoot.getLayoutParams();
            params.bottomMargin = bottom;
            mScrollViewRoot.setLayoutParams(params);
        }
    }

    /**
     * An existing dialog keeps the bitmap and listener it was built with until dismissed; a call
     * while it is showing does nothing.
     */
    public void showHuodongDialog(Bitmap bitmap, View.OnClickListener listener) {
        if (huodongDialog == null) {
            huodongDialog = new HealthImageDialog(this, R.style.CustomUploadChannelDialog);
            huodongDialog.setImage(bitmap);
            huodongDialog.setConfirmListener(listener);
            huodongDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    huodongDialog = null;
                }
            });

        }
        if (huodongDialog != null && !huodongDialog.isShowing()) {
            if (null != rlOnlineTips ) {
                rlOnlineTips.setVisibility(View.GONE);
            }
            huodongDialog.show();
            ShareSensorsTracker.trackPopupShow(ProductDetailNewActivity.class.getName(),"","");
        }
    }

    /**
     * Reports the current health-credit status as content when a message exists.
     */
    private void trackHrcEvent(String name) {
        Map<String, String> reportMap = new HashMap<>();
        if (joinHrcMessage != null) {
            reportMap.put("content", joinHrcMessage.getStatus());
        }
        StatisticsInitializer.trackClickWithParams(name, name, reportMap);
    }

    @Override
    public void showInsuranceDuty(InsuranceDutyMsg insuranceDuty) {
        // An empty frame list means nothing to explain, so no dialog opens.
        if (insuranceDuty.getFrameMessageList() == null || insuranceDuty.getFrameMessageList().size() <= 0) {
            return;
        }

        //显示dialog
        InsuranceDialogs.showDutyDialog(this, dutyFrameTitle, dutyAgeRange, insuranceDuty.getFrameMessageList(), null);
    }

    /**
     * Rebuilds the duty rows and keeps only earlier selections that exist in the new list.
     * Selected [3, 7] with a new list of 3 and 9 leaves [3]. A null or empty list returns early
     * and leaves rows and selection unchanged.
     */
    protected void renderDuties(List<InsuranceDutyDisplayBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        dutyContainer.removeAllViews();
        dutyBodyContainer.setVisibility(View.VISIBLE);

        List<Integer> selectedOneTimeDutyIds = new ArrayList<>();
        List<InsuranceDutyDisplayBean> selectedOneTimeDuties = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            final InsuranceDutyDisplayBean duty = list.get(i);
            ProductDetailDutyItemView itemView = new ProductDetailDutyItemView(ProductDetailNewActivity.this);
            // Untitled duties display "-"; the bean itself is changed, so tracking also sees "-".
            if (TextUtils.isEmpty(duty.getTitle())) {
                duty.setTitle("-");
            }
            itemView.setInsuranceDutyDisplaysBean(duty);
            itemView.setISelectedSucessListener(this);

            //保留上次已选中的责任
            if (selectedDutyIds != null && selectedDutyIds.size() > 0) {
                if (selectedDutyIds.contains(duty.getDutyId())) {
                    selectedOneTimeDutyIds.add(duty.getDutyId());
                    selectedOneTimeDuties.add(duty);
                    itemView.setSelectRight();
                }
            }
            itemView.setExplainOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewActivity.class);
                    dutyFrameTitle = duty.getFrameTitle();
                    dutyAgeRange = duty.getAgeRange();
                    mPresenter.loadInsuranceDuty("" + duty.getDutyId());
                }
            });

            dutyContainer.addView(itemView);
        }

        // Replaces the selection with the intersection found above, in the new list's order,
        // keeping ids and beans aligned.
        if (selectedDutyIds != null) {
            selectedDutyIds.clear();
            selectedDuties.clear();
            selectedDutyIds.addAll(selectedOneTimeDutyIds);
            selectedDuties.addAll(selectedOneTimeDuties);
        }


    }

    /**
     * Adds the duty once, even if the callback repeats, then requests the plan with all selected
     * ids. Adding 12 to [3, 7] sends "3|7|12".
     */
    @Override
    public void onSelectedDutySucessListener(ProductDetailDutyItemView itemView, final int dutyId, InsuranceDutyDisplayBean bean) {
        if (!selectedDutyIds.contains(dutyId)) {
            selectedDutyIds.add(dutyId);
            selectedDuties.add(bean);
        }

        StringBuilder dutyCodesBuilder = new StringBuilder();
        for (int i = 0; i < selectedDutyIds.size(); i++) {
            if (i == 0) {
                dutyCodesBuilder.append(selectedDutyIds.get(i));
            } else {
                dutyCodesBuilder.append("|").append(selectedDutyIds.get(i));
            }
        }
        Map<String, String> reportMap = new HashMap<>();
        if (bean != null) {
            reportMap.put("content", detailBean.getInsuranceId() + "_" + detailBean.getInsuranceName() + "_" + bean.getTitle());
        }
        StatisticsInitializer.trackClickWithParams("Ins_Product_PlusDuty","Ins_Product_PlusDuty", reportMap);
        mPresenter.loadInsurancePlan(detailBean.getInsuranceId(), planId, dutyCodesBuilder.toString(), activityChannelCode);
        trackDutySelection(bean, true);
    }

    @Override
    public void onSelectedDutyDismissListener(ProductDetailDutyItemView itemView, final int dutyId, InsuranceDutyDisplayBean bean) {
        if (selectedDutyIds.contains(dutyId)) {
            // The boxed value makes List.remove delete by value; remove(7) with an int would
            // delete the item at index 7.
            selectedDutyIds.remove(Integer.valueOf(dutyId));

            if (bean != null) {
                if (selectedDuties != null && selectedDuties.size() > 0) {
                    for (int i = 0; i < selectedDuties.size(); i++) {
                        if (bean.getDutyId() == selectedDuties.get(i).getDutyId()) {
                            selectedDuties.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        StringBuilder dutyCodesBuilder = new StringBuilder();
        for (int i = 0; i < selectedDutyIds.size(); i++) {
            if (i == 0) {
                dutyCodesBuilder.append(selectedDutyIds.get(i));
            } else {
                dutyCodesBuilder.append("|").append(selectedDutyIds.get(i));
            }
        }
        // With nothing left selected, the request carries an empty duty string.
        mPresenter.loadInsurancePlan(detailBean.getInsuranceId(), planId, selectedDutyIds.size() > 0 ? dutyCodesBuilder.toString() : "", activityChannelCode);
        trackDutySelection(bean, false);
    }

    private void trackEvent(String eventKey) {
        uploadStatisticsEvent(eventKey,null);
    }

    /**
     * Builds the default report map (product content, title, key "2") and then adds the caller's
     * entries, so caller values override defaults with the same keys.
     */
    public void uploadStatisticsEvent(String key, Map<String, String> reportMap){
        Map<String, String> dazhonghaoReportMap = new HashMap<>();
        if (detailBean != null) {
            dazhonghaoReportMap.put("content", detailBean.getInsuranceId() + "_" + detailBean.getInsuranceName());
            dazhonghaoReportMap.put("pad_title", detailBean.getInsuranceName());
            dazhonghaoReportMap.put("","");
        }
        dazhonghaoReportMap.put("key", "2");
        if (null != reportMap && !reportMap.isEmpty()) {
            dazhonghaoReportMap.putAll(reportMap);
        }
        StatisticsInitializer.trackClickWithParams(key,key, dazhonghaoReportMap);
    }

    public void videoPlayDataUpload(String cacheTime,String playTime,InsuranceDetailVideo video){
        // Uploads are skipped while offline, and when no video is given.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext()))
            return;
        if (video!=null) {
            mPresenter.loadShortVideo(cacheTime,video.getShortVideoId() , playTime, video.getProductId(), videoSourceCode );
        }
    }

    @Override
    public void setInsuranceCalcInfo(InsuranceCalcInfo calcInfo) {
        // Reports only duties the calculation marks as default-chosen, then opens the premium
        // calculation page with the product and channel; detailBean must be loaded.
        List<String> dutyNames = new ArrayList<>();
        if (calcInfo != null && calcInfo.getInsuranceDutyDisplays() != null) {
            for (int i = 0; i < calcInfo.getInsuranceDutyDisplays().size(); i++) {
                if (TextUtils.equals(calcInfo.getInsuranceDutyDisplays().get(i).getDefaultChoose(), "1")) {
                    dutyNames.add(calcInfo.getInsuranceDutyDisplays().get(i).getTitle());
                }
            }
        }
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("resource", calcResource);
        // 商品码
        builder.putString("", planId);
        // 商品名
        builder.putString("ins_plan_name", planName);
        builder.putList("addition_duty_name", dutyNames);
        trackSensorsEvent("start_premium_trial", builder);

        ARouter.getInstance().build("/insur/permiumcalculation")
                .withSerializable("calcInfo", calcInfo)
                .withString("insId", detailBean.getInsuranceId())
                .withString("insuranceName", detailBean.getInsuranceName())
                .withTransition(R.anim.insurance_slide_in_bottom, 0)
                .withString("activityChannelCode", activityChannelCode)
                .navigation(this);
    }


    /**
     * 打开分享弹窗
     */
    private void showShareDialog(View rootView, ShareContent bean) {
        User user = InsuranceCallbackFacade.getUser();
        ShareData shareData = new ShareData();
        shareData.setEventId(bean.getEventId());
        // A prize share shows as opening for users who already opened person share prizes, and the
        // event id is blanked for them; other users see it as unopened. Non-prize shares are
        // common.
        if (1 == bean.getIsPrizeShare()) {
            if (1 == user.getHasOpenPersonSharePrize()) {
                shareData.setEventId("");
                shareData.setShareReward(ShareData.ShareReward.SHARE_OPENING);
            } else {
                shareData.setShareReward(ShareData.ShareReward.SHARE_UNOPENED);
            }
        } else {
            shareData.setShareReward(ShareData.ShareReward.SHARE_COMMON);
        }
        // Start type 21 matches the share branch in onLoginCompleted.
        shareData.setStartTypeID(21);
        shareData.setDialogTitle(bean.getSharePageTitle());
        shareData.setDialogContent(bean.getSharePageComment());
        shareData.setDescription(bean.getShareIntroduction());
        shareData.setTitle(bean.getShareTitle());
        shareData.setURL(bean.getShareUrl(context, InsuranceCallbackFacade.getLogin()));
        shareData.setImageUrl(bean.getShareImageUrl());
        shareData.setAppImage("");
        if (detailBean != null) {
            shareData.setProcuctName(detailBean.getInsuranceName());
        }
        ShareRewardPopupWindow shareDialog = new ShareRewardPopupWindow(context, shareData);
        shareDialog.setItemClickCallback(new ShareRewardPopupWindow.ItemClickCallback() {
            @Override
            public void onSelected(int index) {
                if (index == 0) {
                    TraceBackSensorUtil.trackRecallClick(ProductDetailNewActivity.this, getTitleText(), "");
                } else if (index == 1) {
                    TraceBackSensorUtil.trackRecallClick(ProductDetailNewActivity.this, getTitleText(), "");
                }
            }
        });
        shareDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        shareDialog.setActionListener(new ShareActionListener() {
            @Override
            public void onConfirm() {
                showLoadingView();
            }

            @Override
            public void onCancel() {
                hideLoadingView();
            }
        });

        shareDialog.setShareListener(new ShareCompleteListener() {

            @Override
            public void onShareComplete() {
                //分享完成之后调用接口，加分
                if (mPresenter != null) {
                    // After sharing, the presenter submits loadInsuranceJson with spartaResponse
                    // and the product id.
                    mPresenter.loadInsuranceJson("SPARTA", spartaResponse, insuranceId);
                }
            }
        });

        shareDialog.setExtraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewActivity.class);
                // The ambassador state refreshes only when checkShareReward finds no blocking
                // condition.
                if (checkShareReward()) {
                    ARouter.getInstance().navigation(AmbassadorProvider.class).refreshAmbassador();
                }
            }
        });
    }


    /**
     * 检查分享奖励
     *
     * @return 可进行分享，返回true
     */
    private boolean checkShareReward() {
        // Blocks the reward in two cases, each with its own prompt: the user's binding state is
        // set and not 2 while the id type is not 1, or an agent is bound (1).
        User user = InsuranceCallbackFacade.getUser();
        if (user.getHasBound() != null && 2 != user.getHasBound()
                && (user.getIdType() == null || user.getIdType() != 1)) {
            showPromptDialog(getString(R.string.insurance_product_share_reward_no_shenfen));
            return false;
        }
        if (1 == user.getHasBoundAgent()) {
            showPromptDialog(getString(R.string.insurance_product_share_reward_no_dailiren));
            return false;
        }
        return true;
    }

    /**
     * 显示提示弹窗
     *
     * @param msg
     */
    private void showPromptDialog(String msg) {
        // The prompt has a single close button whose listener only records the click.
        DialogFactory.getInstance().showConfirmDialog(context, msg, getString(R.string.dialog_close), (String) null, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ProductDetailNewActivity.class);

            }
        }, (View.OnClickListener) null).show();
    }


    @Override
    public void integralEvent(IntegralEvent result) {
        // Result code "00" toasts the points gained; any other code still toasts a success message
        // without points.
        if ("00".equals(result.getResultCode())) {
            ToastUtil2.getInstance().show(getString(R.string.share_add_integral_success, "" + result.getIntegral()));

        } else {
            ToastUtil2.getInstance().show(getString(R.string.share_success_receive_an_integral));
        }
    }

    @Override
    public void onIntegralFailure(int code, String message) {
        // A failed integral request still toasts plain share success.
        ToastUtil2.getInstance().show(getString(R.string.share_success));
    }

    /**
     * Reads onlineCondition, which must be non-null. The make-appointment flag decides the first
     * branch and the caught flag the second. A stored bean from another day is replaced by a fresh
     * one with showing enabled, then limits and titles are refreshed.
     */
    private void updateAppointmentState() {
        if ("".equals(onlineCondition.getIsMakeAppoint())) {
            if (showDialogMap == null) {
                showDialogMap = new HashMap<>();
            }

            ProductShowDiaologBean showDiaologBean;
            if (showDialogMap.get(insuranceId) == null || (!isSameDate(showDialogMap.get(insuranceId).getAppointShowDate()))) {
                showDiaologBean = new ProductShowDiaologBean();
                showDiaologBean.setTotalShow(true);
                showDiaologBean.setAppointShow(true);
            } else {
                showDiaologBean = showDialogMap.get(insuranceId);
            }
            appointFirstTitle = onlineCondition.getAppointFirstTitle();
            showDiaologBean.setAppointTotalTime(onlineCondition.getAppointNum());
            showDiaologBean.setFirstTitle(onlineCondition.getAppointFirstTitle());
            showDiaologBean.setSecondTitle(onlineCondition.getAppointSecondTitle());
            showDialogMap.put(insuranceId, showDiaologBean);
        } else if ("".equals(onlineCondition.getIsCaught())) {
            if (showDialogMap == null) {
                showDialogMap = new HashMap<>();
            }

            ProductShowDiaologBean showDiaologBean = null;
            if (showDialogMap.get(insuranceId) == null || (!isSameDate(showDialogMap.get(insuranceId).getStayshowDate()))) {
                showDiaologBean = new ProductShowDiaologBean();
                showDiaologBean.setTotalShow(true);
                showDiaologBean.setStayshow(true);
            } else {
                showDiaologBean = showDialogMap.get(insuranceId);
            }
            showDiaologBean.setStayshowTotalTime(onlineCondition.getCaughtNum());
            showDialogMap.put(insuranceId, showDiaologBean);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through exitPage like the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 用户按下了返回键
            TraceBackSensorUtil.trackRecallClick(this, getTitleText(), getString(R.string.dialog_back));
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitPage() {
        finishWithStayDialog();
    }

    /**
     * Starts today's appointment record with one show counted. When the allowed count is 1, it is
     * marked exhausted at once.
     */
    private void saveAppointmentDialogState() {

        if (showDialogMap == null) {
            showDialogMap = new HashMap<>();
        }

        ProductShowDiaologBean showDiaologBean = new ProductShowDiaologBean();

        if (onlineCondition.getAppointNum() == 1) {
            showDiaologBean.setTotalShow(false);
            showDiaologBean.setAppointShow(false);
        }
        else {
            showDiaologBean.setTotalShow(true);
            showDiaologBean.setAppointShow(true);
        }

        //当前展示的时间点
        showDiaologBean.setAppointShowDate(getTodayDate());

        showDiaologBean.setAppointShowTime(1);

        //设置总共预约的次数
        showDiaologBean.setAppointTotalTime(onlineCondition.getAppointNum());


        showDiaologBean.setFirstTitle(onlineCondition.getAppointFirstTitle());
        showDiaologBean.setSecondTitle(onlineCondition.getAppointSecondTitle());
        showDialogMap.put(insuranceId, showDiaologBean);
    }

    /**
     * Turns off showing for this product for today, stamps both dates and persists at once rather
     * than waiting for onPause.
     */
    private void markAppointmentShown() {

        ProductShowDiaologBean showBean;
        if(showDialogMap!=null){
            showBean = showDialogMap.get(insuranceId);
        } else {
            showDialogMap = new HashMap<>();
            showBean = null;
        }
        if(showBean==null){
            showBean = new ProductShowDiaologBean();
        }
        showBean.setTotalShow(false);
        showBean.setAppointShowDate(getTodayDate());
        showBean.setStayshowDate(getTodayDate());
        showDialogMap.put(insuranceId,showBean);
        AppPrefs.setPreProductDetailExit(showDialogMap);

    }

    /**
     * Date in "yyyy-MM-dd" form using the default time zone; isSameDate compares these strings
     * exactly.
     */
    private String getTodayDate() {

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }

    private boolean isSameDate(String date) {
        if (StringUtils2.isEmpty(date)) return false;

        String today = getTodayDate();

        return date.equals(today);
    }

    //预约次数+1
    private void updateAppointmentShowCount() {
        if (onlineCondition == null) {
            return;
        }

        // When the make-appointment flag check passes, the first display simply marks the product
        // shown for today.
        if ("".equals(onlineCondition.getIsMakeAppoint())) {
            markAppointmentShown();
            return;
        }

        if (showDialogMap == null) {
            return;
        }


        ProductShowDiaologBean showDiaologBean = showDialogMap.get(insuranceId);
        if (showDiaologBean == null) {
            saveAppointmentDialogState();
            return;
        }

        if (isSameDate(showDiaologBean.getAppointShowDate())) {
            if (showDiaologBean.getTotalShow()) {
                int appointShowTime = showDiaologBean.getAppointShowTime();
                if (appointShowTime < onlineCondition.getAppointNum() - 1) {
                    appointShowTime++;
                    showDiaologBean.setAppointShowTime(appointShowTime);
                }
                else {
                    //超出了次数以后，就设置为不再弹出了
                    showDiaologBean.setAppointShow(false);
                    showDiaologBean.setTotalShow(false);
                }
                showDialogMap.put(insuranceId, showDiaologBean);
            }
        } else {
            saveAppointmentDialogState();
        }
    }

    /**
     * Falls back to resource texts when the server gave none, updates product, type and name on
     * each call, and builds a new dialog every time.
     */
    private void showOnlineServiceDialog(int isFromCore) {
        if (!ActivityUtils.isActivityAlive(this)) return;
        if (appointmentBean == null) {
            appointmentBean = new OnlineServiceAppointmentBean();
            appointmentBean.setAppointTitle(getResources().getString(R.string.insurance_online_service_dialog_title));
            appointmentBean.setAppointRemark(getResources().getString(R.string.insurance_online_service_dialog_desc));
            appointmentBean.setAppointCancelButton(getResources().getString(R.string.insurance_online_service_dialog_cancleBtn));
            appointmentBean.setAppointConfirmButton(getResources().getString(R.string.insurance_online_service_dialog_confirmBtn));
        }
        appointmentBean.setmProductId(insuranceId);
        appointmentBean.setType(isFromCore);
        appointmentBean.setProductName(detailBean != null ? detailBean.getInsuranceName() : "");
        appointmentDialog = new AppointmentDialog(this, appointmentBean);
        appointmentDialog.showAppointmentDialog();
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("eventType", "view");
        reportMap.put("content", insuranceId);
        StatisticsInitializer.trackClickWithParams("Ins_Product_Reservation","Ins_Product_Reservation", reportMap);
    }

    private boolean isTopRunningActivity(Activity baseActivity) {
        String cmdName = "";
        ActivityManager am = ((ActivityManager) baseActivity.getSystemService(Context.ACTIVITY_SERVICE));
        if (am != null) {
            // Since Android 5.0, getRunningTasks returns only the caller's own tasks, so this
            // compares with the top activity of this app's front task.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                ComponentName cn = runningTaskInfos.get(0).topActivity;
                cmdName = cn.getClassName();
            }
        }
        return cmdName.equals(baseActivity.getClass().getName());
    }

    @Override
    protected void processMappingBuryEvent() {
        // Reports the mapped page event only for classes that PageNameMap knows.
        String eventName = PageNameMap.getPageName(getClass().getSimpleName());
        if (!TextUtils.isEmpty(eventName)) {
            Map<String, String> reportMap = new HashMap<>();
            reportMap.put("pad_title", insuranceId);
            reportMap.put("key", "2");
            StatisticsInitializer.trackClickWithParams(eventName, eventName, reportMap);
        }
    }

    @Override
    protected void onLoginCompleted(Object data) {
        if (data instanceof Login) {
            // Resumes the action that required login, chosen by the start type recorded for it,
            // but only on the newest instance. Types 81 and 55 resume nothing here.
            if(isTopActivity()){
            Login event = (Login) data;
            if (event.getStartTypeID() == 21) {
                if(detailBean != null && !TextUtils.isEmpty(detailBean.getInsuranceId())) {
                    mPresenter.loadShareContent(detailBean.getInsuranceId());
                }
            } else if (event.getStartTypeID() == 25) {
                callOnlineService();
            } else if(event.getStartTypeID() == 505){
                if(!TextUtils.isEmpty(commentJumpUrl))
                    appProvider.openUriWithCallback(Uri.parse(commentJumpUrl), context, null);
            } else if (event.getStartTypeID() != 81 && event.getStartTypeID() != 55) {
                if (event.getStartTypeID() == 20) {
                    openHealthNotice();
                } else if(event.getStartTypeID() == 91){
                    LinkedHashMap<String, Object> tempParam = new LinkedHashMap<>();
                    tempParam.put("", detailBean.getInsuranceId());
                    tempParam.put("", planId);
                    StringBuilder dutyCodesBuilder = new StringBuilder();
                    for (int i = 0; i < selectedDutyIds.size(); i++) {
                        if (i == 0) {
                            dutyCodesBuilder.append(selectedDutyIds.get(i));
                        } else {
                            dutyCodesBuilder.append("|").append(selectedDutyIds.get(i));
                        }
                    }
                    tempParam.put("dutyIds", dutyCodesBuilder.toString());
                    tempParam.put("trialPrice", mTotalMoneyTextView.getText() != null ? mTotalMoneyTextView.getText().toString() : "");
                    if (!TextUtils.isEmpty(activityChannelCode)){
                        tempParam.put("activityChannelCode", activityChannelCode);
                    }

                    permiumCalcPresenter.generatePlan(tempParam);
                }else if(event.getStartTypeID() == 90){
                    permiumCalcPresenter.generatePlan(calcRequestParam);
                }
            }
            }
            // Runs for any Login result, even on instances that are not on top, so every open
            // detail page refreshes for the new user.
            mPresenter.loadInsuranceDetail(insuranceId, activityChannelCode);
        }
    }

    /**
     * Both tab bars scroll the same WebView and report to onSwitchListener, and both start on the
     * first tab.
     */
    private void initTabs() {
        webTitleLayout.setWebView(webView);
        webTitleLayout.selectTab(0);
        webTitleLayout.setTabClickListener(this);

        mProductDetailWebTitle3LayoutPinne.setWebView(webView);
        mProductDetailWebTitle3LayoutPinne.selectTab(0);
        mProductDetailWebTitle3LayoutPinne.setTabClickListener(this);

    }

    @Override
    public void onSwitchListener(int i) {
        switch (i) {
            case 0:
                trackEvent("Ins_Product_detail");
                TraceBackSensorUtil.trackRecallClick(this, getTitleText(), "");

                if (currentTab != 0) {
                    currentTab = 0;

                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                    builder.putString("tab_name", "");
                    trackSensorsEvent("click_tab_product_detail", builder);
                }

                int[] locations = new int[2];
                mTitleLayout.getLocationOnScreen(locations);
                // Scrolls so the in-content tab bar sits just under the title bar: scrollOffset
                // 1200, title Y 60 and height 150 give scrollTo(0, 990).
                mScrollViewRoot.scrollTo(0, scrollOffset - locations[1] - mTitleLayout.getHeight());
                break;
            case 1:
                trackEvent("Ins_Product_claim");
                TraceBackSensorUtil.trackRecallClick(this, getTitleText(), "");

                if (currentTab != 1) {
                    currentTab = 1;

                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                    builder.putString("tab_name", "");
                    trackSensorsEvent("click_tab_product_detail", builder);
                }
                if (!TextUtils.isEmpty(claimOffsetStr)) {
                    int h = Integer.parseInt(claimOffsetStr);
                    // Adds the scaled claim offset to the same base: claim 400 at scale 2.0 adds
                    // 800, so 1200 + 800 − 60 − 150 = 1790.
                    int scrollY = (int) (h * webView.getScale());
                    int[] locations2 = new int[2];
                    mTitleLayout.getLocationOnScreen(locations2);
                    mScrollViewRoot.scrollTo(0, scrollOffset + scrollY - locations2[1] - mTitleLayout.getHeight());
                } else {
                    int[] locations2 = new int[2];
                    mTitleLayout.getLocationOnScreen(locations2);
                    mScrollViewRoot.scrollTo(0, scrollOffset - locations2[1] - mTitleLayout.getHeight());
                }
                break;
            case 2:
                trackEvent("Ins_Product_problem");
                TraceBackSensorUtil.trackRecallClick(this, getTitleText(), "");

                if (currentTab != 2) {
                    currentTab = 2;
                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                    builder.putString("tab_name", "");
                    trackSensorsEvent("click_tab_product_detail", builder);
                }
                // Without a reported problem offset, the tab falls back to the detail section top.
                if (!TextUtils.isEmpty(problemOffsetStr)) {
                    int h = Integer.parseInt(problemOffsetStr);
                    int scrollY = (int) (h * webView.getScale());

                    int[] locations3 = new int[2];
                    mTitleLayout.getLocationOnScreen(locations3);
                    mScrollViewRoot.scrollTo(0, scrollOffset + scrollY - locations3[1] - mTitleLayout.getHeight());

                } else {
                    int[] locations3 = new int[2];
                    mTitleLayout.getLocationOnScreen(locations3);
                    mScrollViewRoot.scrollTo(0, scrollOffset - locations3[1] - mTitleLayout.getHeight());
                }
                break;
            default:
                break;
        }
    }

    private void trackDetailEvent(String action) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("", insuranceId);
        if (detailBean != null) {
            builder.putString("insurance_name", detailBean.getInsuranceName());
        }
        InsuranceTrackUtil.trackEvent(action, builder);
    }

    /**
     * 补充保险ID和保险名称后上报神策事件
     */
    private void trackSensorsEvent(String eventName, SensorsPropertiesBuilder builder) {
        if (builder == null) {
            builder = new SensorsPropertiesBuilder();
        }
        builder.putString("", insuranceId);
        if (detailBean != null) {
            builder.putString("insurance_name", detailBean.getInsuranceName());
        }
        InsuranceTrackUtil.trackEvent(eventName, builder);
    }


    /**
     * True when this instance is the last one registered by finishDuplicateActivities, compared by
     * string form; an empty or missing list gives false.
     */
    private boolean isTopActivity() {

        List<Activity> activities = ActivityStackUtil
                .getActivities(this.getClass().getName());

        if (activities != null && activities.size() > 0) {
            ProductDetailNewActivity latestActivity = (ProductDetailNewActivity) activities.get(activities.size()-1);
            if (TextUtils.equals(String.valueOf(latestActivity), String.valueOf(this))) {
                return true;
            } else {
                //最新的活动不是页面本身
                return false;
            }
        }

        return false;
    }
    private void trackDutySelection(InsuranceDutyDisplayBean selected,boolean checked){

        // Records the duty title (empty when null) as recall input on both select and deselect.
        TraceBackSensorUtil.trackRecallInput(this, getTitleText(), selected != null ? selected.getTitle() : "", checked ? "" : "");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The base state is saved first, then the trace-back id, which onCreate reads back.
        super.onSaveInstanceState(outState);
        Bundle bundle = outState == null ? new Bundle() : outState;
        bundle.putString("traceBackSensorUUID", traceBackUuid);
    }

    /**
     * Requests this product's stay dialog under the productdetailspage key. A delivered bean arms
     * exit, and onShow disarms it.
     */
    private void requestStayDialog(){
        StayDialogExtra extra = new StayDialogExtra();
        extra.setValue(insuranceId);
        extra.setKey("productdetailspage");

        stayDialogManager.loadStayDialog(extra, new StayDialogShowListener() {
            @Override
            public void onShowWithBean(StayDialogResBean bean) {
                stayDialogReady = true;
                stayDialogResBean = bean;
            }

            @Override
            public void onShow() {
                stayDialogReady = false;
            }
        });
    }

    private void finishWithStayDialog(){
        // Shows the stay dialog at most once per arming and finishes when it closes; otherwise the
        // page finishes at once.
        if(stayDialogReady){
            stayDialogReady = false;
            StayDialogBean dialogBean = new StayDialogBean();
            dialogBean.setActivity(this);
            dialogBean.setManager(stayDialogManager);
            dialogBean.setBean(stayDialogResBean);
            dialogBean.setUser(InsuranceCallbackFacade.getUser());
            StayDialogHelper.showStayDialog(dialogBean, new StayDialogCloseListener() {
                @Override
                public void onClose() {
                    finish();
                }
            });
        }else {
            finish();
        }
    }

    /**
     * 活动弹窗数据上报
     */
    public void uploadReportMap(String content) {
        // Reports the campaign dialog button text under health_pop_click; uploadSensorsMap sends
        // the same event to the Sensors tracker.
        Map<String, String> infos = new HashMap<>();
        infos.put("button_name", content);
        StatisticsInitializer.trackClickWithParams("health_pop_click", "health_pop_click", infos);
    }

    public void uploadSensorsMap(String button) {
        SensorsPropertiesBuilder sensorsMap = new SensorsPropertiesBuilder();
        sensorsMap.putString("button_name", button);
        SensorsTracker.getInstance().track("health_pop_click", sensorsMap);
    }

    @Override
    public void refreshPlan(InsuranceCalcPriceBean insuranceCalcPriceBean) {

    }
}
