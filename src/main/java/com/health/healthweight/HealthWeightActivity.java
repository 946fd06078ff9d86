/*
 * Shows a health-weight page and drives it from presenter callbacks. On start it asks the
 * presenter for weight data, then fills in the height, weight and BMI readings, a task list and
 * the bottom link buttons, and requests advertising for a banner and a product card. The
 * weightAuthorized flag is first set from two sport-task switches in AppPrefs, and the server
 * callback may later replace it. That flag decides whether the sync button syncs from a device
 * source or opens a height/weight picker for manual entry. Callbacks for server load, SDK sync,
 * manual record and coupon results trigger reloads through loadHealthWeight, and syncs also post
 * EmptyEventEcho on the event bus. Clicks other than back are ignored until the first successful
 * load sets dataLoaded.
 */
package com.health.healthweight;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.selvivia.lifecycle.LifecycleBinder;
import com.health.HealthBaseActivity;
import com.health.R;
import com.health.bean.AwardButtonBean;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.CommHealthRouterProperty;
import com.health.bean.ExerciseDeployBean;
import com.health.bean.HealthWeightBean;
import com.health.bean.SportTaskVoListBean;
import com.health.bean.WeightInfoBean;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.AdvertisingPresenterImpl;
import com.health.comm.operationposition.HealthAdvertisingBean;
import com.health.dialog.HealthTrackingEvents;
import com.health.exercise.ExerciseDialogs;
import com.health.exercise.integral.IntegralViewImpl;
import com.health.healthweight.adapter.HealthWeightTaskAdapter;
import com.health.healthweight.present.HealthWeightPresenterImpl;
import com.health.healthweight.present.WeightContract;
import com.health.healthweight.weightsegment.WeightSupplementSegment;
import com.health.provider.AppInterfaceHelper;
import com.health.scale.WeightScaleSdk;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.SportTaskTypeEnum;
import com.health.task.intercept.backintercept.BaseBackIntercept;
import com.health.view.BottomSpacingDecoration;
import com.health.view.NumericPickerDialog;
import com.health.view.PageBottomButtonView;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.event.EmptyEventEcho;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.recyclerBanner.banner.ConvenientBanner;
import com.cylevo.view.recyclerBanner.listener.BannerItemClickListener;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under an ARouter path so other screens can open it by route. The presenter comes from
 * createPresenter. The page is the view for both the weight contract and the advertising contract,
 * and the advertising success callback feeds onAdSuccess.
 */
@Route(path = "/health/healthWeightPage", name = "健康体重")
public class HealthWeightActivity extends HealthBaseActivity<WeightContract.Presenter>
        implements WeightContract.WeightView, AdvertisingContract.AdvertisingView {
    /**
     * Carousel filled in onAdSuccess; its parent clBanner stays hidden until a non-empty banner
     * list arrives, and is hidden again on advertising failure.
     */
    @BindView(R2.id.bannerView)
    ConvenientBanner bannerView;

    /**
     * Page title text; initView reads it back into pageTitle after setting it, so every tracking
     * call uses the shown string.
     */
    @BindView(2131494539)
    protected TextView mTvTitle;

    //---------------------------------------------未绑定体重数据显示START-----------------------------------------------------
    @BindView(R2.id.no_bind_bt_layout)
    ConstraintLayout mNoBindBtLayout;

    /**
     * Product card shown only when the user is not authorized and the advertising result carries a
     * deploy bean.
     */
    @BindView(R2.id.no_bind_goods_body)
    ConstraintLayout mNoBindGoodsBody;

    /**
     * Corner label on the product card; hidden when the deploy bean has no corner text.
     */
    @BindView(R2.id.tv_credit_label)
    TextView mTvCreditLabel;

    @BindView(R2.id.iv_goods)
    ImageView mIvGoods;

    @BindView(R2.id.tv_no_bind_title)
    TextView mTvNoBindTitle;

    @BindView(R2.id.tv_no_bind_summary)
    TextView mTvNoBindSummary;

    /**
     * Holds the first button of type "1" from the deploy bean; hidden when there is no such
     * button.
     */
    @BindView(R2.id.tv_no_bind_to_bind)
    TextView mTvNoBindToBind;

    /**
     * Holds the first button of type "2" from the deploy bean; hidden when there is no such
     * button.
     */
    @BindView(R2.id.tv_buy_bt)
    TextView mTvBuyBt;
    //--------------------------------------------未绑定体重数据显示END------------------------------------------------

    @BindView(2131494485)
    TextView mTvDataSource;

    /**
     * The default -1 is what the coupon callbacks test for. openDataSourceManager only offers its
     * guide when this equals 1.
     */
    @Autowired(name = "sourceType", desc = "页面来源，主要针对618绑定设备活动[fromPage=1]添加")
    protected int sourceType = -1;
    private final String logTag = "HealthWeightActivity";
    /**
     * Height passed to syncHelloRunHeight for the hw_sdk_weight source. Each load sets it through
     * chooseValue: the report height, else the server fallback, else "1".
     */
    private String helloRunHeight = "0.0";
    /**
     * Becomes true on the first non-null server result and is never reset. Until then
     * onViewClicked drops every click except back.
     */
    private boolean dataLoaded = false;

    /**
     * Built lazily on the first manual-record tap and reused afterwards.
     */
    private NumericPickerDialog heightWeightPicker;
    /**
     * Starting values for the picker wheels. Each load sets them to the integer part of the report
     * values, or resets them to 170 and 60. A submit in the picker overwrites them.
     */
    private int pickerHeight = 170;// 默认170cm
    private int pickerWeight = 60;// 默认60kg

    /**
     * Binder that registers supplementSegment as an observer of this activity in initView.
     */
    private LifecycleBinder lifecycleHelper = new LifecycleBinder<>();

    private IntegralViewImpl integralManager;
    private WeightScaleSdk.Connector weightScaleConnector;
    /**
     * Last value from spartaHandler.getResponsed(), sent with both manual records and SDK uploads.
     * If that call throws, the previous value (initially empty) is kept.
     */
    private String sdkResponse = "";

    @BindView(R2.id.rl_view_report)
    RelativeLayout rlViewReport;

    @BindView(R2.id.tv_weight_sync)
    TextView tvWeightSync;

    private String weightReportUrl;
    /**
     * Sync type seen at the last check. onResume compares it with AppPrefs.getWeightSyncType(), so
     * the sync button is refreshed only when the source changed while the page was away.
     */
    private String lastWeightSource = "click_weight";

    /**
     * Last non-null server result; refreshSyncButton and onExtendHelloRunUserInfoSuccess read it.
     */
    private HealthWeightBean healthWeightBean;
    private AdvertisingPresenterImpl advertisingPresenter;
    /**
     * Boxed so refreshSyncButton can tell "not decided yet" (null) apart from false. initView sets
     * it before the first load. The server callback replaces it only when the presenter asks for
     * that.
     */
    private Boolean weightAuthorized;

    @BindView(R2.id.cl_banner)
    ConstraintLayout clBanner;

    @BindView(R2.id.tv_view_report)
    TextView tvViewReport;
    @BindView(R2.id.tv_title_first)
    TextView tvTitleFirst;
    @BindView(R2.id.tv_title_second)
    TextView tvTitleSecond;
    @BindView(R2.id.tv_height_value)
    TextView tvHeightValue;
    @BindView(R2.id.tv_weight_value)
    TextView tvWeightValue;
    @BindView(R2.id.tv_bmi_value)
    TextView tvBmiValue;
    @BindView(R2.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;

    /**
     * Bottom link buttons; shown together with the scroll content and hidden on error.
     */
    @BindView(R2.id.nov_or_error_view)
    PageBottomButtonView pageBottomButtonView;

    /**
     * Main content; it is swapped with nullOrErrorView depending on whether the load succeeded or
     * failed.
     */
    @BindView(R2.id.health_weight_sv)
    ScrollView svHealthWeight;

    @BindView(R2.id.error_view)
    NewPageNullOrErrorView nullOrErrorView;

    private WeightSupplementSegment supplementSegment;

    private boolean showReportLink;
    @BindView(R2.id.health_weight_task_recycler_view)
    RecyclerView mHealthWeightTaskRecyclerView;
    /**
     * Container around the task list; hidden when the server sends no tasks.
     */
    @BindView(R2.id.constraint_layout_h)
    ViewGroup mHealthWeightTaskRecyclerViewBody;
    private HealthWeightTaskAdapter taskAdapter;

    private SpartaHandler spartaHandler;

    /**
     * Title string attached to every tracking event, captured once in initView.
     */
    private String pageTitle;

    /**
     * Runs on every return to the page. It checks whether the sync source changed and reports a
     * page view.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The sync type can be changed on another screen, so refresh only on change. Before the
        // first load refreshSyncButton returns early, so only lastWeightSource moves.
        String weightSource = AppPrefs.getWeightSyncType();
        if (!weightSource.equals(lastWeightSource)) {
            lastWeightSource = weightSource;
            refreshSyncButton();
        }

        // The page view is tagged with the data source: device sync when authorized, hand record
        // otherwise.
        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.talvoro_sensors_health_task_name_weight), weightAuthorized ? getString(R.string.sensors_health_upload_task_data_source_hw_sport_health) : getString(R.string.sensors_health_upload_task_data_source_hand_record),
                "", getString(R.string.sensors_health_show_view_page), "");
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_health_weight;
    }

    @Override
    public void initView() {
        super.initView();
        // The segment shares this page's presenter and is registered with the lifecycle binder
        // against this activity.
        supplementSegment = new WeightSupplementSegment(HealthWeightActivity.this, mPresenter);
        lifecycleHelper.addObserver(HealthWeightActivity.this, supplementSegment);
        mTvTitle.setText(R.string.health_weight_title);
        // Stored once so callbacks and listeners do not read the view again.
        pageTitle = mTvTitle.getText().toString();
        // Created here, but the first advertising request waits until refreshSyncButton has both
        // the flag and the bean.
        advertisingPresenter = new AdvertisingPresenterImpl(this);
        // 检查体重的授权
        if (AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.HW_SDK_WEIGHT) == DeviceSourceOnOffEnum.ONOFF_OPEN
                || AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.PAJK_TIZHICHENG_WEIGHT) == DeviceSourceOnOffEnum.ONOFF_OPEN) {
            // Either switch being open counts as authorized. For example, HW_SDK_WEIGHT closed and
            // PAJK_TIZHICHENG_WEIGHT open still gives true.
            weightAuthorized = true;
        } else {
            weightAuthorized = false;
        }
        spartaHandler = new SpartaHandler(getApplicationContext());
        // Content, bottom buttons, banner and error view all start hidden. The first server
        // callback then shows either the content or the error view.
        svHealthWeight.setVisibility(View.GONE);
        pageBottomButtonView.setVisibility(View.GONE);
        clBanner.setVisibility(View.GONE);
        nullOrErrorView.setVisibility(View.GONE);
        // Vertical scrolling is turned off in the layout manager, and nested scrolling is disabled
        // below, so the outer ScrollView handles all scrolling of the task list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHealthWeightTaskRecyclerView.setLayoutManager(layoutManager);
        mHealthWeightTaskRecyclerView.setHasFixedSize(true);
        mHealthWeightTaskRecyclerView.setNestedScrollingEnabled(false);
        BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(this);
        mHealthWeightTaskRecyclerView.addItemDecoration(bottomSpacingDecoration);
        taskAdapter = new HealthWeightTaskAdapter();
        mHealthWeightTaskRecyclerView.setAdapter(taskAdapter);
        Log.d(logTag, "initView : mWeightAuth = " + weightAuthorized);
        // First load. The last argument is true only here; a reload from the error view passes the
        // same first-visit flag on, so openDataSourceManager can still offer its guide.
        mPresenter.loadHealthWeight(weightAuthorized, false, false, true);

    }

    /**
     * Copies age, birthday, height, weight and sex into the cached bean's Hrcinfo, creating one if
     * it is absent, and marks it complete with setAllNotNull(true). It then pushes birthday, sex
     * and height to the presenter. It does nothing before the first successful load, because
     * healthWeightBean is null then.
     */
    public void onExtendHelloRunUserInfoSuccess(HealthWeightBean.Hrcinfo userInfo) {
        if (healthWeightBean != null) {
            HealthWeightBean.Hrcinfo hrcinfo = healthWeightBean.getHrcinfo();
            if (hrcinfo == null) {
                hrcinfo = new HealthWeightBean.Hrcinfo();
                healthWeightBean.setHrcinfo(hrcinfo);
            }
            hrcinfo.setAllNotNull(true);
            hrcinfo.setAge(userInfo.getAge());
            hrcinfo.setBirthday(userInfo.getBirthday());
            hrcinfo.setHeight(userInfo.getHeight());
            hrcinfo.setWeight(userInfo.getWeight());
            hrcinfo.setSex(userInfo.getSex());

            mPresenter.updateHrcInfo(userInfo.getBirthday(), userInfo.getSex(), userInfo.getHeight());
        }
    }

    /**
     * Fills the whole page from a server result: readings, report row, task list, completion
     * tracking and bottom buttons. It then stores the report URL and offers the data-source guide.
     */
    @Override
    public void onHealthWeightInfoFromServerSuccess(HealthWeightBean health, boolean isAlreadyBind,
                                                    boolean afterSyncGo, boolean isSetAlreadyBind, boolean firstGoToPage) {
        Log.d(logTag, "onHealthWeightInfoFromServerSuccess isAlreadyBind = " + isAlreadyBind + ", isAfterSync = "
                + afterSyncGo + ", needSetAlreadyBind = " + isSetAlreadyBind + ", isFirstInto = " + firstGoToPage);

        // After a sync, other listeners are notified first, even when the payload turns out to be
        // null.
        if (afterSyncGo) {
            EventBusUtil.post(new EmptyEventEcho());
        }

        // The bind state replaces the authorization flag only when the presenter asks; otherwise
        // the current value is kept.
        if (isSetAlreadyBind) {
            weightAuthorized = isAlreadyBind;
        }
        // A null payload is handled as a failure with an empty message, so the error view and its
        // reload button appear.
        if (health == null) {
            onHealthWeightInfoFromServerFailed(isAlreadyBind, "", firstGoToPage);
            return;
        }
        // The bean must be stored before refreshSyncButton, which returns early while it is null.
        dataLoaded = true;
        this.healthWeightBean = health;
        refreshSyncButton();

        String cmText = getString(R.string.health_height_cm);
        String kgText = getString(R.string.health_weight_kg);
        svHealthWeight.setVisibility(View.VISIBLE);
        pageBottomButtonView.setVisibility(View.VISIBLE);
        nullOrErrorView.setVisibility(View.GONE);
        tvTitleFirst.setText(health.getTitleFirst());
        tvTitleSecond.setText(health.getTitleSecond());

        applyDigitalFont();
        WeightInfoBean reportBean = health.getUserVdpWeightReport();
        if (reportBean != null) {
            // Example: a report height of "172.5" is used as is. An empty report height with a
            // server value of "0" parses to 0, which is not above 0, so "1" is used.
            helloRunHeight = chooseValue(reportBean.getHeight(), health.getHelloRunHeight());
            // Example: "172.5" becomes "172", which gives 172. An empty value or the placeholder
            // text gives the default 170. The weight below follows the same rule with 60.
            pickerHeight = isEmptyValue(reportBean.getHeight()) ? 170 : parseIntPart(reportBean.getHeight());
            pickerWeight = isEmptyValue(reportBean.getWeight()) ? 60 : parseIntPart(reportBean.getWeight());

            setMeasureText(reportBean.getHeight(), cmText, tvHeightValue);
            setMeasureText(reportBean.getWeight(), kgText, tvWeightValue);
            setBmiText(reportBean.getBmi());

            // Uses TextUtils.isEmpty, not isEmptyValue, so a value equal to the placeholder text
            // still counts as present. The report row shows only when all three strings are
            // non-empty.
            boolean bmiUnavailable = TextUtils.isEmpty(reportBean.getHeight()) || TextUtils.isEmpty(reportBean.getWeight()) || TextUtils.isEmpty(reportBean.getBmi());

            rlViewReport.setVisibility(bmiUnavailable ? View.GONE : View.VISIBLE);
            tvViewReport.setVisibility(showReportLink ? View.VISIBLE : View.GONE);
            ivArrow.setVisibility(showReportLink ? View.VISIBLE : View.GONE);
            // The report creation time is inserted into the string resource template.
            tvReportTime.setText(String.format(getString(R.string.health_view_report_time), reportBean.getReportCreateTime()));
        } else {
            // With no report, chooseValue gets an empty primary, so the result is always the
            // server height or "1".
            helloRunHeight = chooseValue("", health.getHelloRunHeight());
            pickerHeight = 170;
            pickerWeight = 60;

            // The placeholder is passed as the value; setMeasureText recognizes it and shows it
            // without a unit.
            setMeasureText(getString(R.string.health_weight_null), "", tvHeightValue);
            setMeasureText(getString(R.string.health_weight_null), "", tvWeightValue);
            setBmiText(getString(R.string.health_weight_null));

            rlViewReport.setVisibility(View.GONE);
        }
        // 设置任务列表
        mHealthWeightTaskRecyclerViewBody.setVisibility(ListUtil.isEmpty(health.getTaskList()) ? View.GONE : View.VISIBLE);
        // The adapter gets the list even when it is empty; in that case the container above is
        // hidden.
        taskAdapter.setTaskList(health.getTaskList());

        // 是否完成任务
        List<SportTaskVoListBean> taskList = health.getTaskList();
        // A task counts as completed when its status is 3 and its name is non-empty. Example: of
        // two tasks, one with status 3 and a name, one success string is tracked and the completed
        // tag is sent. An empty list sends neither event.
        if (ListUtil.isNotEmpty(taskList)) {
            List<String> data = new ArrayList<>();
            boolean isCompleted = false;
            for (SportTaskVoListBean item : taskList) {
                if (item.getTaskStatus() == 3 && !TextUtils.isEmpty(item.getTaskName())) {
                    data.add(String.format(getString(R.string.sensors_health_upload_task_result_success), item.getTaskName()));
                    isCompleted = true;
                }
            }
            if (data.size() > 0) {
                HealthTrackingEvents.trackClockAchievement(pageTitle, getString(R.string.talvoro_sensors_health_task_name_weight), data);
            }
            HealthTrackingEvents.trackUploadTaskDataOnly(pageTitle, getString(R.string.talvoro_sensors_health_task_name_weight), isCompleted ? getString(R.string.sensors_health_task_completed) : getString(R.string.sensors_health_task_not_completed));
        }
        // 底部button设置
        List<CommHealthRouterProperty> routerProperties = health.getRouterProperties();
        // Each router property becomes one button, with urlDes as caption and url as target. With
        // no properties, setData is skipped.
        if (ListUtil.isNotEmpty(routerProperties)) {
            pageBottomButtonView.setVisibility(View.VISIBLE);
            List<AwardButtonBean> buttons = new ArrayList<>();
            for (CommHealthRouterProperty property : routerProperties) {
                AwardButtonBean bt = new AwardButtonBean();
                bt.setButtonCaption(property.getUrlDes());
                bt.setButtonUrl(property.getUrl());
                buttons.add(bt);
            }
            pageBottomButtonView.setData(buttons, new PageBottomButtonView.OnButtonClickListener() {
                @Override
                public void onButtonClick(AwardButtonBean bt) {
                    // A button with an empty URL does nothing. Otherwise the click is reported and
                    // the URI is opened through AppProvider.
                    if (!TextUtils.isEmpty(bt.getButtonUrl())) {
                        ReportUtils.reportClickEvent("Health_weight_jump", bt.getButtonCaption());
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bt.getButtonUrl()));
                    }
                }
            });
        }
        weightReportUrl = health.getWeightReportUrl();
        // Runs last, so any guide dialog appears over a page that is already filled.
        openDataSourceManager(firstGoToPage);
    }

    @OnClick({R2.id.tv_weight_sync, R2.id.tv_back, R2.id.rl_view_report})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped, including taps on back.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_back) {
            // backIntercept comes from the base class. When it is set, the report and backEvent
            // run only through its callback.
            if (backIntercept != null) {
                backIntercept.interceptBack(new Runnable() {
                    @Override
                    public void run() {
                        ReportUtils.reportClickEvent("Health_weight_back");
                        backEvent();
                    }
                });
            } else {
                ReportUtils.reportClickEvent("Health_weight_back");
                backEvent();
            }
            return;
        }

        // Sync and report clicks need a loaded page, because they rely on helloRunHeight and the
        // picker values set by the load.
        if (!dataLoaded) {
            return;
        }
        if (id == R.id.tv_weight_sync) {
            // Authorized users sync from the source stored in AppPrefs; everyone else gets the
            // manual height/weight picker.
            if (weightAuthorized) {
                HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.talvoro_sensors_health_task_name_weight),
                        getString(R.string.sensors_health_upload_task_data_source_hw_sport_health), "", getString(R.string.sensors_health_upload_data), "");
                ReportUtils.reportClickEvent("Health_weight_upload", "同步体重数据");

                String weightSource = AppPrefs.getWeightSyncType();
                switch (weightSource) {
                    case "hw_sdk_weight":
                        // The height chosen at load time goes to the presenter; results come back
                        // through onSyncHealthWeightInfoSuccess or onSyncHealthWeightInfoFailed.
                        mPresenter.syncHelloRunHeight(helloRunHeight);
                        break;
                    case "pajk_tizhicheng_weight":
                        WeightScaleSdk.Connector connector = weightScaleConnector;
                        break;
                    default:
                        break;
                }
            } else {
                ReportUtils.reportClickEvent("Health_weight_upload", "记体重");
                if (heightWeightPicker == null) {
                    // Built once. Height ranges over 80–300 cm starting at 170, weight over 30–250
                    // kg starting at 60, and both wheels loop. The listener stays attached for
                    // later openings.
                    heightWeightPicker = NumericPickerDialog.createBuilder(this)
                            .setLeftRightText("身高", "体重")
                            .setLabels("cm", "kg")
                            .setTextColor(getResources().getColor(R.color.pickerview_wheelview_textcolor_out))
                            .setLeftRange(80, 300, 170)
                            .setRightRange(30, 250, 60)
                            .setLeftLoop(true)
                            .setRightLoop(true)
                            .setListener(new NumericPickerDialog.SelectionListener() {
                                @Override
                                public void onSubmit(int leftValue, int rightValue) {
                                    // The chosen values are kept so that reopening starts at them,
                                    // until the next load overwrites them.
                                    pickerHeight = leftValue;
                                    pickerWeight = rightValue;
                                    HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.sensors_health_task_name_weight),
                                            getString(R.string.sensors_health_upload_task_data_source_hand_record), "", getString(R.string.sensors_health_upload_data), "");
                                    ReportUtils.reportClickEvent("Health_weight_recording_save");
                                    if (spartaHandler != null) {
                                        try {
                                            sdkResponse = spartaHandler.getResponsed();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Values are sent as plain integer strings; for example 175
                                    // and 68 become "175" and "68". The result arrives in
                                    // recordWeightSuccess or recordWeightFail.
                                    mPresenter.recordWeight(String.valueOf(leftValue), String.valueOf(rightValue), sdkResponse);
                                }

                                @Override
                                public void onCancel() {
                                    ReportUtils.reportClickEvent("Health_weight_recording_cancel");
                                }

                                @Override
                                public void onSelect(int selection) {
                                    // Selection 1 reports the height-wheel event; any other value
                                    // reports the weight-wheel event.
                                    ReportUtils.reportClickEvent(selection == 1 ? "Health_weight_recording_rollingheight" : "Health_weight_recording_rollingweight");
                                }
                            })
                            .build();
                }
                // A dialog that is already showing is left alone. Otherwise the wheels are
                // positioned before show and refreshed after it.
                if (!heightWeightPicker.isShowing()) {
                    heightWeightPicker.setSelection(pickerHeight, pickerWeight);
                    heightWeightPicker.show();
                    heightWeightPicker.refresh();
                }
            }
        } else if (id == R.id.rl_view_report) {
            // the report row has no click action
        }
    }

    /**
     * Keeps the text before the first dot and parses it; for example "65.8" gives 65 and "70"
     * gives 70. The value must be non-null, and the integer part must be plain digits for
     * parseInt.
     */
    private int parseIntPart(String value) {
        String result = value.contains(".") ? value.substring(0, value.indexOf(".")) : value;
        return Integer.parseInt(result);
    }

    @Override
    public void onHealthWeightInfoFromServerFailed(boolean isAlreadyBind, String msg, boolean firstIntoPage) {
        svHealthWeight.setVisibility(View.GONE);
        pageBottomButtonView.setVisibility(View.GONE);
        nullOrErrorView.setVisibility(View.VISIBLE);
        NewPageNullOrErrorView.showError(nullOrErrorView, msg);
        nullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthWeightActivity.class);
                mPresenter.loadHealthWeight(weightAuthorized, false, false, firstIntoPage);
            }
        });
    }

    @Override
    public void onHealthWeightInfoFromSdkSuccess(String weightData) {
        if (spartaHandler != null) {
            try {
                sdkResponse = spartaHandler.getResponsed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPresenter.uploadSdkData(weightData, sdkResponse);
        mPresenter.saveSdkData(weightData, sdkResponse);
    }

    @Override
    public void onHealthWeightInfoFromSdkFailed(boolean isAlreadyBind, int errCode) {
        ToastUtil2.getInstance().show(errCode);
        if (!isAlreadyBind && weightAuthorized) {
            mPresenter.loadHealthWeight(false, false,
                    true, false);
            EventBusUtil.post(new EmptyEventEcho());
        }
        // errCode is also resolved as a string resource for the tracking reason, so it must be a
        // valid string resource id.
        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.talvoro_sensors_health_task_name_weight), getString(R.string.sensors_health_upload_task_data_source_hw_sport_health),
                "", getString(R.string.sensors_health_sync_data_fail), getResources().getString(errCode));
    }

    @Override
    public void recordWeightSuccess() {
        ToastUtil2.getInstance().show(R.string.record_net_ok);
        // 重新下拉刷新数据
        if (mPresenter != null) {
            mPresenter.loadHealthWeight(weightAuthorized, true, false, false);
        }
        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.talvoro_sensors_health_task_name_weight),
                getString(R.string.sensors_health_upload_task_data_source_hand_record), "", getString(R.string.sensors_health_sync_data_success), "");
    }

    @Override
    public void recordWeightFail(String msg) {
        ToastUtil2.getInstance().show(msg);
        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.talvoro_sensors_health_task_name_weight),
                getString(R.string.sensors_health_upload_task_data_source_hand_record), "", getString(R.string.sensors_health_sync_data_fail), msg);
    }

    @Override
    public void onSyncHealthWeightInfoSuccess(String type) {
        // 重新下拉刷新数据
        if (mPresenter != null) {
            mPresenter.loadHealthWeight(weightAuthorized, true, false, false);
        }
        EventBusUtil.post(new EmptyEventEcho());
        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.talvoro_sensors_health_task_name_weight), getString(R.string.sensors_health_upload_task_data_source_hw_sport_health),
                "", getString(R.string.sensors_health_sync_data_success), "");
    }

    @Override
    public void onSyncHealthWeightInfoFailed(String errMsg) {
        ToastUtil2.getInstance().show(errMsg);
        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.talvoro_sensors_health_task_name_weight), getString(R.string.sensors_health_upload_task_data_source_hw_sport_health),
                "", getString(R.string.sensors_health_sync_data_fail), errMsg);
    }

    @Override
    public void showDialogLoadingView(boolean isShowLoadingView, boolean isSucc) {
        if (isShowLoadingView) {
            showAnimationLoadingDialog();
        } else {
            if (isSucc) { // 成功不取消动画
                showAnimationLoadingSuccess(getString(R.string.sync_success));
            } else { // 失败需取消动画
                cancelAnimationLoadingDialog();
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ResultEvent) {
            ResultEvent bean = (ResultEvent) event;
            // Request code 1504 is the start type that ExerciseButtonClickListener passes to the
            // identity route. When that flow returns with a URL, the target is opened here.
            if ((1504 == bean.requestCode) && !TextUtils.isEmpty(bean.url)) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bean.url));
            }
        }
    }

    /**
     * Needs both the authorization flag and a loaded bean. Each call sets the button text and
     * issues a new advertising request, so every successful load or source change reloads the ads.
     */
    private void refreshSyncButton() {
        if (weightAuthorized == null || healthWeightBean == null) {
            return;
        }
        Log.d(logTag, "refreshAuthEvent : " + healthWeightBean.getButtonDesc());
        tvWeightSync.setText(healthWeightBean.getButtonDesc());
        advertisingPresenter.loadAdvertising("HRCtaskbanner", "jktzbanner");
    }

    private void applyDigitalFont() {
        FontUtils.setFont(this, tvHeightValue, "dincond-bold-webfont.ttf");
        FontUtils.setFont(this, tvWeightValue, "dincond-bold-webfont.ttf");
        FontUtils.setFont(this, tvBmiValue, "dincond-bold-webfont.ttf");
    }

    /**
     * Example: "172" with "cm" gives "172cm". The number (characters 0–3) stays at full size and
     * the unit (3–5) is drawn at 0.375 scale. An empty or placeholder value shows the placeholder
     * with no unit.
     */
    private void setMeasureText(String value, String unit, TextView target) {
        if (isEmptyValue(value)) {
            target.setText(R.string.health_weight_null);
            return;
        }

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0f);
        RelativeSizeSpan unitSpan = new RelativeSizeSpan(0.375f);
        SpannableString spannableString = new SpannableString(value + unit);
        spannableString.setSpan(sizeSpan, 0, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(unitSpan, value.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        target.setText(spannableString);
    }

    private void setBmiText(String bmi) {
        tvBmiValue.setText(isEmptyValue(bmi) ? getString(R.string.health_weight_null) : bmi);
    }

    /**
     * True for null, the empty string, or text equal to the placeholder resource, so the
     * placeholder is never treated as a reading.
     */
    private boolean isEmptyValue(String value) {
        return TextUtils.isEmpty(value) || TextUtils.equals(getString(R.string.health_weight_null), value);
    }

    /**
     * The primary value wins when present. Otherwise the fallback is used if it parses to a number
     * above 0, else "1". Example: primary "" with fallback "-2" gives "1".
     */
    private String chooseValue(String primary, String fallback) {
        if (isEmptyValue(primary)) {
            if (isEmptyValue(fallback) || (Double.parseDouble(fallback) <= 0)) {
                fallback = "1";
            }
            return fallback;
        }
        return primary;
    }

    @Override
    public void onObtainCouponSuccess(BindingDeviceObtainCouponBean coupon) {
        if (coupon.isShowHintDialog()) {
            cancelAnimationLoadingDialog();
        }
        ExerciseDialogs.showCouponDialog(this, coupon, new Runnable() {
            @Override
            public void run() {
                // Without a source, the dialog callback opens the forward URL or, if there is
                // none, closes the page. With a source, it always closes the page.
                if (sourceType == -1) {
                    if (!TextUtils.isEmpty(coupon.forwardUrl))
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(coupon.forwardUrl));
                    else
                        HealthWeightActivity.this.finish();
                } else {
                    HealthWeightActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onObtainCouponFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (sourceType != -1) {
                ToastUtil2.getInstance().show(msg);
            }
        }
    }

    /**
     * The show flag is true only for sourceType 1 on the first visit without authorization. The
     * dialog callback routes to the data-source manager.
     */
    private void openDataSourceManager(boolean firstGoToPage) {
        // 如果来自618绑定设备活动的请求要打开页面
        ExerciseDialogs.showGuideDialog(this, sourceType == 1 && firstGoToPage && !weightAuthorized, false,
                new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/health/dataSourceManager").navigation();
                    }
                });
    }

    @Override
    protected Presenter createPresenter() {
        return new HealthWeightPresenterImpl(HealthWeightActivity.this, this);
    }

    @Override
    protected BaseBackIntercept getBackInterceptor() {
        return null;
    }

    @Override
    public void onAdvertisingSuccess(@NonNull HealthAdvertisingBean data) {
        onAdSuccess(weightAuthorized, data.bannerModels, data.advertisingBindBean);
    }

    @Instrumented
    private class ExerciseButtonClickListener implements View.OnClickListener {
        private String loginCondition;
        private String identifyCondition;
        private ExerciseDeployBean.ExerciseDeployBtBean buttonBean;

        public ExerciseButtonClickListener(String loginCondition, String identifyCondition, ExerciseDeployBean.ExerciseDeployBtBean bt) {
            this.loginCondition = loginCondition;
            this.identifyCondition = identifyCondition;
            this.buttonBean = bt;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HealthWeightActivity.class);
            if (!TextUtils.isEmpty(buttonBean.router)) {
                if (TextUtils.equals(buttonBean.buttonType, "1")) {
                    ReportUtils.reportClickEvent("Health_weightad_binding");
                } else if (TextUtils.equals(buttonBean.buttonType, "2")) {
                    ReportUtils.reportClickEvent("Health_weightad_buying", buttonBean.router);
                }
                // Defaults to 2 when identifyCondition is missing or not a number; only 1 triggers
                // the login check.
                int identify = 2;
                try {
                    identify = Integer.parseInt(identifyCondition);
                } catch (Exception ignored) {
                }
                if (identify == 1) {
                    // A user who is not logged in goes to the identity route with the target
                    // router and start type 1504. onEventMainThread then opens the returned URL.
                    if (!AppInterfaceHelper.isLoggedIn()) {
                        ARouter.getInstance().build("/insur/identity")
                                .withString("intent_key_show_prompt", getString(R.string.health_credit_sleep_deploy))
                                .withString("intent_enter_arouter", buttonBean.router)
                                .withInt("intent_key_start_type", 1504)
                                .navigation();
                    } else {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(buttonBean.router));
                    }
                } else {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(buttonBean.router));
                }
            }
        }
    }

    public void onAdSuccess(boolean bound, List<BannerModel> list, ExerciseDeployBean bean) {
        // A non-empty list shows the banner area with images loaded center-cropped. Entries
        // without a thumbnail are skipped.
        if (!ListUtil.isEmpty(list)) {
            clBanner.setVisibility(View.VISIBLE);
            bannerView.setPages(new ConvenientBanner.BannerImageLoader<BannerModel>() {
                @Override
                public void loadImage(ImageView imageView, BannerModel t, int position) {
                    if (imageView != null) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        if (t == null || TextUtils.isEmpty(t.getThumbnailImage())) {
                            return;
                        }
                        ImageLoader.getInstance().loadCenterCropImage(imageView, t.getThumbnailImage(), R.drawable.banner_advertising_bg_d8, 8);
                    }
                }
            }, list);
            // Looping and auto-turning are enabled only with two or more banners; a single banner
            // stays still.
            if (list.size() > 1) {
                bannerView.setCanLoop(true);
                bannerView.startTurning();
            } else {
                bannerView.setCanLoop(false);
                bannerView.stopTurning();
            }
            bannerView.setOnItemClickListener(new BannerItemClickListener<BannerModel>() {
                @Override
                public void onItemClick(int position, BannerModel bannerModel) {
                    // Banners without a link URL ignore clicks. Otherwise the click position is
                    // inserted into the tracking label before the URI is opened.
                    if (bannerModel != null && !TextUtils.isEmpty(bannerModel.getLinkUrl())) {
                        ReportUtils.reportClickEvent("Health_weightad", TextUtils.isEmpty(bannerModel.getThumbnailImage()) ? "" : bannerModel.getThumbnailImage());
                        HealthTrackingEvents.trackResourceClick(pageTitle, "", bannerModel.getLinkUrl(), bannerModel.getInsuranceId(),
                                String.format(getString(R.string.sensors_health_resource_click_position), position));
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bannerModel.getLinkUrl()));
                    }
                }
            });
        } else {
            clBanner.setVisibility(View.GONE);
        }
        // 未绑定的广告
        if (!bound) {
            // The card is filled only when not bound and a bean is present. When bound, it is
            // hidden. When not bound with a null bean, it is left unchanged.
            if (bean != null) {
                mNoBindGoodsBody.setVisibility(View.VISIBLE);
                List<ExerciseDeployBean.ImageBean> imageList = bean.imageList;
                // Uses the first image's picUrl, or an empty string when there are no images; the
                // loader is given a placeholder drawable.
                String icon = ListUtil.isEmpty(imageList) ? "" : imageList.get(0).picUrl;
                ImageLoader.getInstance().loadCenterCropImage(mIvGoods, icon, R.drawable.bg_sleep_time_no_ok, 4);
                mTvNoBindTitle.setText(bean.title);
                mTvNoBindSummary.setText(bean.subTitle);

                if (TextUtils.isEmpty(bean.cornText)) {
                    mTvCreditLabel.setVisibility(View.GONE);
                } else {
                    mTvCreditLabel.setVisibility(View.VISIBLE);
                    mTvCreditLabel.setText(bean.cornText);

                    if (!TextUtils.isEmpty(bean.cornTextColor)) {
                        mTvCreditLabel.setTextColor(Color.parseColor(bean.cornTextColor));
                    }

                    // Falls back to a fixed light background color. The same color is used for
                    // fill and stroke, with zero stroke width and a 2dp corner radius.
                    String back = TextUtils.isEmpty(bean.cornBackColor) ? "#FFF3E6" : bean.cornBackColor;
                    GradientDrawable background = ShapeUtils.createStrokeDrawable(Color.parseColor(back), Color.parseColor(back), 0, DensityUtil.dpToPx(this, 2));
                    mTvCreditLabel.setBackgroundDrawable(background);
                }

                List<ExerciseDeployBean.ExerciseDeployBtBean> buttonList = bean.buttonList;
                if (!ListUtil.isEmpty(buttonList)) {
                    ExerciseDeployBean.ExerciseDeployBtBean ebt1 = null, ebt2 = null;
                    // Keeps the first button of each type and skips null entries. The loop stops
                    // once both are found; for example, types [2, 1, 2] stop after the second
                    // item.
                    for (ExerciseDeployBean.ExerciseDeployBtBean bt : buttonList) {
                        if (bt != null) {
                            if (TextUtils.equals(bt.buttonType, "1")) {
                                if (ebt1 == null) {
                                    ebt1 = bt;
                                }
                            } else if (TextUtils.equals(bt.buttonType, "2")) {
                                if (ebt2 == null) {
                                    ebt2 = bt;
                                }
                            }
                        }
                        if (ebt1 != null && ebt2 != null) {
                            break;
                        }
                    }
                    if (ebt1 != null) {
                        mTvNoBindToBind.setVisibility(View.VISIBLE);
                        mTvNoBindToBind.setText(ebt1.buttonText);
                        mTvNoBindToBind.setOnClickListener(new ExerciseButtonClickListener(bean.loginCondition, bean.identifyCondition, ebt1));
                    } else {
                        mTvNoBindToBind.setVisibility(View.GONE);
                    }

                    if (ebt2 != null) {
                        mTvBuyBt.setVisibility(View.VISIBLE);
                        mTvBuyBt.setText(ebt2.buttonText);
                        mTvBuyBt.setOnClickListener(new ExerciseButtonClickListener(bean.loginCondition, bean.identifyCondition, ebt2));
                    } else {
                        mTvBuyBt.setVisibility(View.GONE);
                    }
                } else {
                    mTvNoBindToBind.setVisibility(View.GONE);
                    mTvBuyBt.setVisibility(View.GONE);
                }

                // Both buttons get a 1-unit primary-colour stroke with 16dp corners. The bind
                // button has a transparent fill; the buy button is filled with the primary colour.
                GradientDrawable beBinDrawable = ShapeUtils.createStrokeDrawable(getResources().getColor(android.R.color.transparent), getResources().getColor(R.color.primary), 1, DensityUtil.dpToPx(this, 16));
                mTvNoBindToBind.setBackgroundDrawable(beBinDrawable);
                GradientDrawable buyDrawable = ShapeUtils.createStrokeDrawable(getResources().getColor(R.color.primary), getResources().getColor(R.color.primary), 1, DensityUtil.dpToPx(this, 16));
                mTvBuyBt.setBackgroundDrawable(buyDrawable);
            }
        } else {
            mNoBindGoodsBody.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdvertisingFailed(String msg) {
        clBanner.setVisibility(View.GONE);
        mNoBindGoodsBody.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The picker is dismissed and dropped only when it is showing. The other helpers are
        // released before the base class tears down.
        if (heightWeightPicker != null && heightWeightPicker.isShowing()) {
            heightWeightPicker.dismiss();
            heightWeightPicker = null;
        }

        if (integralManager != null) {
            integralManager.release();
        }
        if (advertisingPresenter != null) {
            advertisingPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open picker and consumes the key. Otherwise the back click is
        // reported and the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (heightWeightPicker != null && heightWeightPicker.isShowing()) {
                heightWeightPicker.dismiss();
                return true;
            }
            ReportUtils.reportClickEvent("Health_weight_back");
        }
        return super.onKeyDown(keyCode, event);
    }
}
