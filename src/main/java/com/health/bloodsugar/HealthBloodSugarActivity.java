/*
 * Shows the user's latest blood sugar reading, where it falls on a row of sugar levels, the
 * related tasks, tips and bottom link buttons, then fills a banner and a device-binding promotion
 * from a separate advertising presenter. initView reads the glucose device-source switch into
 * hwSdkBound and asks the presenter for data; the presenter answers through getBloodSugarSuccess
 * or getBloodSugarFailed. A successful answer stores bloodSugarBean and sets dataLoaded, which
 * every click except back waits for. Binding the data also requests advertising, whose callback
 * reads hwSdkBound to decide on the promotion. The upload button either syncs through the
 * SpartaHandler response or opens a record page for result, and both paths reload the data
 * afterwards.
 */
package com.health.bloodsugar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.health.HealthBaseActivity;
import com.health.R;
import com.health.bean.AwardButtonBean;
import com.health.bean.CommHealthRouterProperty;
import com.health.bean.ExerciseDeployBean;
import com.health.bean.HealthBloodSugarBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.health.bean.SportTaskVoListBean;
import com.health.bloodsugar.adapter.BloodSugarAwardAdapter;
import com.health.bloodsugar.present.HealthBloodSugarContract;
import com.health.bloodsugar.present.HealthBloodSugarPresenterImpl;
import com.health.comm.bean.CommHorizontalLevelBean;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.AdvertisingPresenterImpl;
import com.health.comm.operationposition.HealthAdvertisingBean;
import com.health.dialog.HealthTrackingEvents;
import com.health.exercise.integral.IntegralViewImpl;
import com.health.provider.AppInterfaceHelper;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.SportTaskTypeEnum;
import com.health.task.intercept.backintercept.BaseBackIntercept;
import com.health.view.BarTransparencyScrollView;
import com.health.view.BloodPressureHorizontalScaleView;
import com.health.view.BottomSpacingDecoration;
import com.health.view.PageBottomButtonView;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.event.EmptyEventEcho;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.cylevo.widget.dialogfragment.CommCenterImageDialogFragment;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量页：HealthBloodSugarActivity
 */
@Route(name = "健康血糖主页", path = "/health/healthBloodSugarPage")
public class HealthBloodSugarActivity extends HealthBaseActivity<HealthBloodSugarContract.Presenter> implements HealthBloodSugarContract.View, AdvertisingContract.AdvertisingView {

    @BindView(com.pajk.bd.R.layout.view_product_detail_web_title_3)
    ConstraintLayout mTimeBody;

    @BindView(com.pajk.bd.R.layout.usercenter_activity_integral_task_new)
    ConstraintLayout mSmallTipBody;

    @BindView(com.pajk.bd.R.layout.insurance_activity_epolicy_service_list)
    ErrorOrEmptyOrLoadingView mErrorView;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_medical_service_type)
    BarTransparencyScrollView mScrollViewRoot;

    @BindView(com.pajk.bd.R.layout.service_view_see_doctor_info)
    PageBottomButtonView mPageBottomButtonView;

    @BindView(com.pajk.bd.R.layout.dialog_bottom_pop)
    View mButtonBody;

    @BindView(com.pajk.bd.R.layout.insurance_layout_normal_player)
    BloodPressureHorizontalScaleView mHorizontalScaleView;
    @BindView(com.pajk.bd.R.layout.ambassador_activity_earnings_details)
    RecyclerView mBloodRecyclerView;

    @BindView(com.pajk.bd.R.layout.service_activity_apply_claim)
    LinearLayout mLlTopTip;

    @BindView(com.pajk.bd.R.layout.shortvideo_tabtitlelayout_view)
    ViewGroup mBloodRecyclerViewBody;

    @BindView(com.pajk.bd.R.layout.adapter_rank_history)
    TextView mAsyncButton;

    @BindView(com.pajk.bd.R.layout.activity_setting)
    TextView mTvBuyBt;

    @BindView(com.pajk.bd.R.layout.activity_sleep_history)
    TextView mTvNoBindToBind;
    @BindView(2131494688)
    TextView mTtvTopTipMsg;

    @BindView(R.layout.activity_running_history_list_item)
    ImageView mIvGoods;

    @BindView(R.layout.activity_running_home)
    ConstraintLayout mNoBindBtLayout;

    @BindView(R.layout.activity_running_share)
    ConstraintLayout mNoBindGoodsBody;

    @BindView(R.layout.activity_share_menu)
    TextView mTvNoBindTitle;

    @BindView(R.layout.activity_share_insurance_active)
    TextView mTvNoBindSummary;

    @BindView(R.layout.activity_share_active)
    TextView mTvCreditLabel;

    @BindView(2131494655)
    TextView mTvSmallTipContent;

    @BindView(2131494656)
    TextView mTvSmallTipTitle;

    @BindView(2131494684)
    TextView mTvTitleRightHistory;

    @BindView(2131494444)
    TextView mTvBloodSugarValue;

    @BindView(2131494443)
    TextView mTvBloodSugarUsnit;

    @BindView(2131494440)
    TextView mTvBloodSugarMealTime;

    @BindView(2131494311)
    TextView mTvCreditValue;

    @BindView(2131494396)
    TextView mTvTag;

    @BindView(2131494416)
    TextView mTvUpdate;

    @BindView(2131494485)
    TextView mTvDataSource;

    @BindView(2131494539)
    protected TextView mTvTitle;

    @BindView(R.layout.live_list_home_living_header_layout)
    ImageView mIvBloodSugarTip;

    @BindView(R.layout.album_item_content_image)
    BGABanner mBannerView;


    /**
     * Task list adapter; refreshTaskList fills it and also hands it the standard title and
     * content.
     */
    private BloodSugarAwardAdapter bloodSugarAdapter;

    /**
     * Used by showHealthIntegralDialog and released in onDestroy; both calls skip it while it is
     * null.
     */
    private IntegralViewImpl integralHelper;

    private Context context;
    /**
     * Built in initView on the application context; the upload button reads its response string to
     * pass to the presenter's sync.
     */
    private SpartaHandler sportHandler;

    /**
     * Last non-null result from the presenter; the binding, scale, task and click code all read
     * it, so they must only run after getBloodSugarSuccess has stored it.
     */
    private HealthBloodSugarBean bloodSugarBean;

    private AdvertisingContract.AdvertisingPresenter advertisingPresenter;

    /**
     * Set once the first successful load arrives; until then onClickView ignores every click
     * except back.
     */
    private boolean dataLoaded = false;
    /**
     * Remembers that the user closed the top tip, so later reloads keep it hidden even when a
     * heading title is present.
     */
    private boolean topTipClosed = false;
    /**
     * Keeps the last SpartaHandler response; if reading it throws, the previous value (initially
     * empty) is what gets synced.
     */
    private String syncResponse = "";
    private String pageTitle;
    /**
     * True when data comes from the bound device SDK. Set in initView from the stored switch and
     * replaced by getBloodSugarSuccess when the presenter reports a binding check.
     */
    private Boolean hwSdkBound;
    private String extraText = "";

    /**
     * Reports a page-view event whose data source label depends on hwSdkBound, so initView must
     * have assigned that field before this runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.sensors_health_task_name_blood_sugar),
                hwSdkBound ? getString(R.string.sensors_health_upload_task_data_source_hw_sport_health) : getString(R.string.sensors_health_upload_task_data_source_hand_record),
                "", getString(R.string.sensors_health_show_view_page), "");
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_health_blood_sugar;
    }

    /**
     * The advertising presenter is created here next to the main presenter but is kept in its own
     * field, so onDestroy has to destroy it separately.
     */
    @Override
    protected Presenter createPresenter() {
        advertisingPresenter = new AdvertisingPresenterImpl(this);
        return new HealthBloodSugarPresenterImpl(this, this);

    }

    @Override
    public void initView() {
        super.initView();
        context = this;
        // The window title is captured once and passed as the page name to every tracking event in
        // this class.
        pageTitle = getTitle().toString();
        sportHandler = new SpartaHandler(context.getApplicationContext());
        // The scroll content stays behind the loading view until the presenter answers with
        // success or failure.
        mErrorView.showLoading(mScrollViewRoot);
        // Bottom buttons stay hidden until setBottomButtons finds at least one router entry.
        mPageBottomButtonView.setVisibility(View.GONE);
        // The task list sits inside the page's scroll view; refusing vertical scrolling here,
        // together with disabling nested scrolling below, leaves all scrolling to the outer view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBloodRecyclerView.setLayoutManager(layoutManager);
        mBloodRecyclerView.setHasFixedSize(true);
        mBloodRecyclerView.setNestedScrollingEnabled(false);

        BottomSpacingDecoration decoration = new BottomSpacingDecoration(context);
        mBloodRecyclerView.addItemDecoration(decoration);
        bloodSugarAdapter = new BloodSugarAwardAdapter();
        mBloodRecyclerView.setAdapter(bloodSugarAdapter);
        // Only the open state of the glucose device-source switch counts as bound; any other value
        // takes the manual-record path.
        if (AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.HW_SDK_GLUCOSE) == DeviceSourceOnOffEnum.ONOFF_OPEN) {
            hwSdkBound = true;
        } else {
            hwSdkBound = false;
        }
        // The first load passes only the binding state. Later reloads set the second flag after a
        // record or sync succeeds, and the third after the SDK reports no bound device.
        mPresenter.loadBloodSugar(hwSdkBound, false, false);

        // 点击血糖标准任务时弹出标准说明
        bloodSugarAdapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 adapter, View view, int position) {
                // Clicks that arrive before data is loaded, or on a missing item, do nothing.
                if (adapter.getItem(position) == null || bloodSugarBean == null) {
                    return;
                }
                SportTaskVoListBean bloodPressureTask = (SportTaskVoListBean) adapter.getItem(position);
                // Only the task with detail code BLOOD_SUGAR_STANDARD opens a dialog, and only
                // when both the standard title and content are present.
                if (TextUtils.equals(bloodPressureTask.getDetailCode(), "BLOOD_SUGAR_STANDARD")) {
                    if (TextUtils.isEmpty(bloodSugarBean.standardTitle) || TextUtils.isEmpty(bloodSugarBean.standardContent)) {
                        return;
                    }
                    CommMsgBtOneTwoDialogFragment.builder().title(bloodSugarBean.standardTitle)
                            .content(bloodSugarBean.standardContent)
                            .okButton(getString(R.string.health_hihealthkit_know), null)
                            .build().show(getSupportFragmentManager(), "BloodSugar_task_dialog");
                }
            }
        });
    }


    @Override
    public void initTitle() {
        super.initTitle();
        mTvTitle.setText(R.string.health_blood_sugar_title);
    }


    @Override
    public void getBloodSugarSuccess(HealthBloodSugarBean bloodSugarBean, boolean alreadyBind, boolean isSync, boolean isBound) {
        LogUtil.e("tag_HealthBloodSugarActivit", "getBloodSugarSuccess:isAlreadyBind=" + alreadyBind);
        // alreadyBind overwrites hwSdkBound only when the presenter marks this answer as a binding
        // check; otherwise the current binding state is kept.
        if (isBound) {
            hwSdkBound = alreadyBind;
        }
        // A null bean is treated as a failure with an empty message, so the error view with retry
        // appears instead of content.
        if (bloodSugarBean == null) {
            getBloodSugarFailed(alreadyBind, "");
            return;
        }
        dataLoaded = true;
        this.bloodSugarBean = bloodSugarBean;
        bindBloodSugarData(alreadyBind);
        mErrorView.showContent(mScrollViewRoot);
    }

    @Override
    public void getBloodSugarFailed(boolean alreadyBind, String errorMsg) {
        ToastUtil2.getInstance().show(errorMsg);
        mErrorView.showError(mScrollViewRoot, errorMsg, new Runnable() {
            @Override
            public void run() {
                mErrorView.showLoading(mScrollViewRoot);
                mPresenter.loadBloodSugar(hwSdkBound, false, false);
            }
        });
    }

    /**
     * Copies every field of bloodSugarBean onto the page, then refreshes the level scale, task
     * list and bottom buttons, and finally requests advertising. Any section whose text is empty
     * is hidden instead of showing blank space.
     */
    private void bindBloodSugarData(boolean alreadyBind) {
        // Once topTipClosed is set, visibility is left alone, but the text below is still updated.
        if (!topTipClosed) {
            mLlTopTip.setVisibility(TextUtils.isEmpty(bloodSugarBean.headingTitle) ? View.GONE : View.VISIBLE);
        }
        mTtvTopTipMsg.setText(bloodSugarBean.headingTitle);

        mTvTag.setText(bloodSugarBean.titleFirst);
        mTvCreditValue.setVisibility(TextUtils.isEmpty(bloodSugarBean.titleSecond) ? View.GONE : View.VISIBLE);
        mTvCreditValue.setText(bloodSugarBean.titleSecond);

        // The credit badge gets a pale green rounded background with a 3dp corner radius.
        GradientDrawable drawable = ShapeUtils.createStrokeDrawable(Color.parseColor("#EDF7E7"), Color.parseColor("#EDF7E7"), 1, DensityUtil.dp2px(context, 3));
        mTvCreditValue.setBackgroundDrawable(drawable);
        mTvTitleRightHistory.setVisibility(TextUtils.isEmpty(bloodSugarBean.bloodSugarRecordTitle) ? View.GONE : View.VISIBLE);
        mTvTitleRightHistory.setText(bloodSugarBean.bloodSugarRecordTitle);
        FontUtils.setTypeface(context, mTvBloodSugarValue, "dincond-bold-webfont.ttf");
        // When no reading exists, the bean's placeholder text is shown in the value field instead.
        mTvBloodSugarValue.setText(TextUtils.isEmpty(bloodSugarBean.bloodSugarStr) ? bloodSugarBean.emptyBloodSugarStr : bloodSugarBean.bloodSugarStr);
        mTvBloodSugarUsnit.setText(bloodSugarBean.bloodSugarUnit);

        // The tip icon appears only when there is an image address to open; onClickView loads that
        // same address.
        mIvBloodSugarTip.setVisibility(TextUtils.isEmpty(bloodSugarBean.bloodSugarRouting) ? View.GONE : View.VISIBLE);

        mTvBloodSugarMealTime.setVisibility(TextUtils.isEmpty(bloodSugarBean.bloodSugarStrDesc) ? View.GONE : View.VISIBLE);
        mTvBloodSugarMealTime.setText(bloodSugarBean.bloodSugarStrDesc);

        setScaleLevels();

        mAsyncButton.setVisibility(TextUtils.isEmpty(bloodSugarBean.buttonDesc) ? View.GONE : View.VISIBLE);
        mAsyncButton.setText(bloodSugarBean.buttonDesc);

        // The update row needs a reading plus at least one of the two time parts, which are shown
        // joined, for example "Updated at " + "08:30" gives "Updated at 08:30".
        if (!TextUtils.isEmpty(bloodSugarBean.bloodSugarStr)) {
            if (TextUtils.isEmpty(bloodSugarBean.updateTimeDesc) && TextUtils.isEmpty(bloodSugarBean.updateTime)) {
                mButtonBody.setVisibility(View.GONE);
            } else {
                mButtonBody.setVisibility(View.VISIBLE);
                mTvUpdate.setText(bloodSugarBean.updateTimeDesc + bloodSugarBean.updateTime);
            }
        } else {
            mButtonBody.setVisibility(View.GONE);
        }

        refreshTaskList();
        mSmallTipBody.setVisibility(TextUtils.isEmpty(bloodSugarBean.smallTipsDesc) ? View.GONE : View.VISIBLE);
        mTvSmallTipTitle.setText(bloodSugarBean.smallTipsTitle);
        mTvSmallTipContent.setText(bloodSugarBean.smallTipsDesc);

        setBottomButtons(bloodSugarBean.routerProperties);
        // 获取banner数据
        if (bloodSugarBean != null) {
            advertisingPresenter.loadAdvertising("HRCtaskbanner", "xtglbanner");
        }
    }

    /**
     * Handles back, the upload button, closing the top tip, opening the history, and the level tip
     * image. The fast-click guard runs first, so a double tap triggers at most one action.
     */
    @OnClick({2131493604, 2131494684, 2131493518, 2131492971, 2131494438, 2131494485})
    protected void onClickView(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // Back is handled before the dataLoaded check, so it still works when loading failed. When
        // an interceptor exists it decides whether backEvent runs.
        if (v.getId() == R.id.tv_back) {
            if (backIntercept != null) {
                backIntercept.handleBackPress(new Runnable() {
                    @Override
                    public void run() {
                        backEvent();
                    }
                });
            } else {
                backEvent();
            }
            return;
        }

        if (!dataLoaded) {
            return;
        }

        if (v.getId() == R.id.asyncButton) {
            // A bound device syncs by handing the SpartaHandler response to the presenter. Without
            // a bound device, the record page is opened for result with request code 9002, which
            // onActivityResult handles.
            if (hwSdkBound) {
                HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.sensors_health_task_name_blood_sugar),
                        getString(R.string.sensors_health_upload_task_data_source_hw_sport_health), "",
                        getString(R.string.sensors_health_upload_data), "");
                try {
                    if (sportHandler != null) {
                        syncResponse = sportHandler.getResponsed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The sync still runs when reading the response threw; it then uses the last
                // stored value.
                mPresenter.syncHiHealthData(syncResponse);
            } else {
                ReportUtils.reportClickEvent("Health_bloodglucose_uploaddata", new String[]{"记血糖；同步血糖数据"});
                if (bloodSugarBean != null) {
                    ARouter.getInstance().navigation(AppProvider.class).openUriForResult(Uri.parse(bloodSugarBean.writeDataRoute), this, 9002);
                }
            }
        } else if (v.getId() == R.id.iv_top_tip_close) {
            ReportUtils.reportClickEvent("Health_bloodglucose_toptips", new String[]{"提示；关闭按钮"});
            mLlTopTip.setVisibility(View.GONE);
            // Setting this flag stops bindBloodSugarData from showing the tip again on later
            // reloads.
            topTipClosed = true;
        } else if (v.getId() == R.id.tv_title_right_history) {
            ReportUtils.reportClickEvent("Health_bloodglucose_record1", new String[0]);
            if (bloodSugarBean != null) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bloodSugarBean.bloodSugarRecordTitleRouting));
            }
        } else if (v.getId() == R.id.iv_blood_sugar_tip) {
            ReportUtils.reportClickEvent("Health_bloodglucose_classificationcriteria", new String[0]);
            if (bloodSugarBean != null && !TextUtils.isEmpty(bloodSugarBean.bloodSugarRouting)) {
                // The image is fetched asynchronously before the dialog is built. The alive check
                // stops a dialog being shown on a finished activity. A failed fetch does nothing,
                // so the tap then has no visible result.
                ImageLoader.getInstance().loadBitmapAsync(bloodSugarBean.bloodSugarRouting, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (!ActivityUtils.isActivityAlive(context)) {
                            return;
                        }
                        if (bitmap != null) {
                            CommCenterImageDialogFragment.builder().setTitle(getString(R.string.health_blood_sugar_ask_title))
                                    .setImage(bitmap)
                                    .setAspectRatio(0.75812274f)
                                    .setConfirmCallback(new Runnable() {
                                        @Override
                                        public void run() {
                                            ReportUtils.reportClickEvent("Health_bloodglucose_classificationcriteria_close", new String[0]);
                                        }
                                    })
                                    .build().showSafely(getSupportFragmentManager(), "health_blood_sugar_dialog");
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        }
    }

    /**
     * Turns the reading into flags on the level list for the horizontal scale. A reading that is
     * empty or not a number leaves hasValue false, so every level is passed unflagged, and an
     * empty level list passes an empty list.
     */
    private void setScaleLevels() {
        double value = 0;
        boolean hasValue = false;
        try {
            if (!TextUtils.isEmpty(bloodSugarBean.bloodSugarStr)) {
                value = Double.parseDouble(bloodSugarBean.bloodSugarStr);
                hasValue = true;
            }
        } catch (Exception ignored) {

        }

        List<CommHorizontalLevelBean> levels = new ArrayList<>();
        if (!ListUtil.isEmpty(bloodSugarBean.sugarLevelList)) {
            List<HealthBloodSugarBean.BloodSugarLevel> rawData = bloodSugarBean.sugarLevelList;
            int size = rawData.size();
            for (int i = 0; i < size; i++) {
                CommHorizontalLevelBean levelBean = new CommHorizontalLevelBean();
                HealthBloodSugarBean.BloodSugarLevel rawLevel = rawData.get(i);
                levelBean.title = rawLevel.sugarGradeTitle;

                // A bound that cannot be parsed counts as 0.
                String min = rawLevel.minScore;
                String max = rawLevel.maxScore;

                double minD = 0, maxD = 0;
                try {
                    minD = Double.parseDouble(min);
                } catch (Exception ignored) {

                }
                try {
                    maxD = Double.parseDouble(max);
                } catch (Exception ignored) {

                }
                // The first level has no lower bound, the last has no upper bound, and middle
                // levels include both ends. Example with levels up to 4.4, 4.4–6.1 and above 6.1:
                // a reading of 5.0 flags the middle one, 6.1 flags the middle one only, and 3.9
                // flags the first. Middle levels that share an end value can both be flagged when
                // the reading equals it. A single-level list uses only the first-level test.
                if (i == 0) {
                    if (hasValue && value < maxD) {
                        levelBean.localShowFlag = true;
                    }
                } else if (i < size - 1) {
                    if (hasValue && value >= minD && value <= maxD) {
                        levelBean.localShowFlag = true;
                    }
                } else if (i == size - 1) {
                    if (hasValue && value > minD) {
                        levelBean.localShowFlag = true;
                    }
                }
                levels.add(levelBean);
            }
        }

        mHorizontalScaleView.setScaleValue(levels);
    }

    /**
     * Besides filling the list, this reports tracking events. Each task with status 3 and a name
     * adds one formatted success message to the achievement event. The upload event reports
     * completed if at least one such task exists. Nothing is reported when the list is empty.
     */
    private void refreshTaskList() {
        mBloodRecyclerViewBody.setVisibility(!ListUtil.isEmpty(bloodSugarBean.taskList) ? View.VISIBLE : View.GONE);
        bloodSugarAdapter.setKeys(bloodSugarBean.standardTitle, bloodSugarBean.standardContent);
        bloodSugarAdapter.setNewData(bloodSugarBean.taskList);

        List<SportTaskVoListBean> list = bloodSugarBean.taskList;
        if (ListUtil.isNotEmpty(list)) {
            List<String> result = new ArrayList<>();
            boolean hasTaskFinished = false;
            for (SportTaskVoListBean bean : list) {
                if (bean.getTaskStatus() == 3
                        && !TextUtils.isEmpty(bean.getTaskName())) {
                    String txt = getString(R.string.sensors_health_upload_task_result_success);
                    result.add(String.format(txt, bean.getTaskName()));
                    hasTaskFinished = true;
                }
            }

            if (result.size() > 0) {
                HealthTrackingEvents.trackClockAchievement(pageTitle,
                        getString(R.string.talvoro_sensors_health_task_name_blood_sugar), result);
            }

            HealthTrackingEvents.trackUploadTaskDataOnly(pageTitle,
                    getString(R.string.talvoro_sensors_health_task_name_blood_sugar),
                    getString(hasTaskFinished ? R.string.sensors_health_task_completed : R.string.sensors_health_task_not_completed));
        }
    }

    /**
     * Turns router entries into bottom buttons, keeping each entry's description as the caption
     * and its url as the target. A null or empty list hides the bar.
     */
    private void setBottomButtons(List<CommHealthRouterProperty> routerPropertiesList) {
        if (routerPropertiesList == null || routerPropertiesList.size() == 0) {
            mPageBottomButtonView.setVisibility(View.GONE);
            return;
        }

        mPageBottomButtonView.setVisibility(View.VISIBLE);
        List<AwardButtonBean> buttonList = new ArrayList<>();
        for (CommHealthRouterProperty bean : routerPropertiesList) {
            AwardButtonBean buttonBean = new AwardButtonBean();
            buttonBean.setButtonCaption(bean.getUrlDes());
            buttonBean.setButtonUrl(bean.getUrl());
            buttonList.add(buttonBean);
        }

        mPageBottomButtonView.setVisibility(routerPropertiesList.size() != 0 ? View.VISIBLE : View.GONE);
        mPageBottomButtonView.setData(buttonList, new PageBottomButtonView.OnButtonClickListener() {
            @Override
            public void onButtonClick(AwardButtonBean buttonBean) {
                // 点击链接
                if (!TextUtils.isEmpty(buttonBean.getButtonUrl())) {
                    ReportUtils.reportClickEvent("Health_bloodglucose_bottom_button", new String[]{buttonBean.getButtonCaption()});
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(buttonBean.getButtonUrl()));
                }
            }
        });
    }

    /**
     * Only a successful return from the record page opened with 9002 triggers a reload. That
     * reload passes false for the binding flag and true for the second flag, the same second flag
     * used after a sync succeeds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9002 && resultCode == Activity.RESULT_OK) {
            ToastUtil2.getInstance().show(getString(R.string.record_success));
            if (mPresenter != null) {
                mPresenter.loadBloodSugar(false, true, false);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ResultEvent) {
            ResultEvent wrapperEvent = (ResultEvent) event;
            switch (wrapperEvent.requestCode) {
                // 1503 is the start type RouteClickListener passes to the identity page, so this
                // event carries the route to open once that page finishes.
                case 1503:
                    if (!TextUtils.isEmpty(wrapperEvent.url)) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(wrapperEvent.url));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No back interceptor is supplied for this page.
     */
    @Override
    protected BaseBackIntercept getBackInterceptor() {
        return null;
    }

    /*================================= HiHealthKit相关 start==============================*/

    @Override
    public void showLoadingDialog() {
        showAnimationLoadingDialog();
    }

    /**
     * On success the loading animation switches to a sync-success message; on failure it is simply
     * cancelled.
     */
    @Override
    public void dismissLoadingDialog(boolean isSuccess) {
        if (isSuccess) {
            showAnimationLoadingSuccess(getString(R.string.sync_success));
        } else {
            cancelAnimationLoadingDialog();
        }
    }

    /**
     * A toast appears only when the server returned no message. The page then reloads with the
     * current binding state and the second flag set, and reports a sync-success event.
     */
    @Override
    public void onSyncHealthBloodSugarSuccess(RecordBloodPressureSugarSuccessBean sugarSuccessBean) {
        String message = "";
        if (sugarSuccessBean != null) {
            message = sugarSuccessBean.message;
            String flag = sugarSuccessBean.flag;
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtil2.getInstance().show(getString(R.string.sync_success));
        }

        if (mPresenter != null) {
            mPresenter.loadBloodSugar(hwSdkBound, true, false);
        }

        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.sensors_health_task_name_blood_sugar),
                getString(R.string.sensors_health_upload_task_data_source_hw_sport_health), "",
                getString(R.string.sensors_health_sync_data_success), "");
    }

    @Override
    public void onSyncHealthBloodSugarFailed(String message) {
        ToastUtil2.getInstance().show(message);

        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.sensors_health_task_name_blood_sugar),
                getString(R.string.sensors_health_upload_task_data_source_hw_sport_health), "", getString(R.string.sensors_health_sync_data_fail), message);
    }

    /**
     * The argument is a string resource id. The toast shows it, and it is resolved to text for the
     * tracking event.
     */
    @Override
    public void onSyncSDKOutTime(int message) {
        ToastUtil2.getInstance().show(message);
        HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.sensors_health_task_name_blood_sugar),
                getString(R.string.sensors_health_upload_task_data_source_hw_sport_health), "", getString(R.string.sensors_health_sync_data_fail), this.getResources().getString(message));
    }

    /**
     * The two branches do not depend on each other. The first runs when a device is bound and
     * dataEmpty is false; the second runs whenever no device is bound. A bound device with
     * dataEmpty true reaches neither branch.
     */
    @Override
    public void onSyncSDKFailed(boolean isBindDevice, boolean dataEmpty) {
        if (isBindDevice && !dataEmpty) {
            ToastUtil2.getInstance().show(R.string.health_sleep_empty_data);

            HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.talvoro_sensors_health_task_name_blood_sugar),
                    getString(R.string.sensors_health_upload_task_data_source_hw_sport_health), "",
                    getString(R.string.sensors_health_sync_data_fail), getString(R.string.health_sleep_empty_data));
        }
        if (!isBindDevice) {
            ToastUtil2.getInstance().show(R.string.health_hihealthkit_error_toast);
            // When the page still believed it was bound, it reloads with the third flag set and
            // posts an empty event for other listeners.
            if (hwSdkBound) {
                mPresenter.loadBloodSugar(false, false, true);
                EventBusUtil.post(new EmptyEventEcho());
            }

            HealthTrackingEvents.trackUploadTaskData(pageTitle, getString(R.string.talvoro_sensors_health_task_name_blood_sugar),
                    getString(R.string.sensors_health_upload_task_data_source_hw_sport_health), "",
                    getString(R.string.sensors_health_sync_data_fail), getString(R.string.health_hihealthkit_error_toast));
        }
    }

    /**
     * 积分相关
     */
    public void showHealthIntegralDialog(String toastMsg) {
        if (integralHelper != null) {
            integralHelper.queryIntegral(toastMsg);
        }
    }

    /**
     * Both helpers are released before the base class tears down the activity.
     */
    @Override
    protected void onDestroy() {
        if (integralHelper != null) {
            integralHelper.release();
        }
        if (advertisingPresenter != null) {
            advertisingPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Fills two independent areas: the banner from bannerModels and the device promotion from
     * advertisingBindBean. Either area is hidden when its data is missing.
     */
    @Override
    public void onAdvertisingSuccess(@NonNull HealthAdvertisingBean healthAdvertisingBean) {
        List<BannerModel> bannerModels = healthAdvertisingBean.bannerModels;
        if (bannerModels != null && bannerModels.size() > 0) {
            mBannerView.setVisibility(View.VISIBLE);
            // Auto-play runs only with two or more images, so a single banner stays still.
            mBannerView.setAutoPlayAble(bannerModels.size() > 1);
            mBannerView.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    if (model instanceof BannerModel) {
                        ImageView imageView = ((ImageView) itemView);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        BannerModel bannerModel = (BannerModel) model;
                        // Items without a thumbnail keep whatever the view already shows; the rest
                        // are loaded centre-cropped with the placeholder drawable and an 8-pixel
                        // rounding argument.
                        if (!TextUtils.isEmpty(bannerModel.getThumbnailImage())) {
                            ImageLoader.getInstance().loadCenterCropImage(imageView, bannerModel.getThumbnailImage(), R.drawable.banner_advertising_bg_d8, 8);
                        }
                    }
                }
            });

            mBannerView.setData(bannerModels, null);

            mBannerView.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                    if (model instanceof BannerModel) {
                        BannerModel bannerModel = (BannerModel) model;
                        // Only banners with a link report the click and navigate. The position is
                        // formatted into the tracking label.
                        if (!TextUtils.isEmpty(bannerModel.getLinkUrl())) {
                            ReportUtils.reportClickEvent("Health_bloodglucosead", new String[]{bannerModel.getThumbnailImage()});
                            HealthTrackingEvents.trackResourceClick(pageTitle, "", bannerModel.getLinkUrl(), bannerModel.getInsuranceId(),
                                    String.format(getString(R.string.sensors_health_resource_click_position), position));
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bannerModel.getLinkUrl()));
                        }
                    }
                }
            });
        } else {
            mBannerView.setVisibility(View.GONE);
        }

        ExerciseDeployBean advertisingBindBean = healthAdvertisingBean.advertisingBindBean;
        if (advertisingBindBean != null) {
            // The promotion is shown only while no device is bound. Once bound, it is hidden even
            // when promotion data exists.
            if (!hwSdkBound) {
                if (advertisingBindBean != null) {
                    mNoBindGoodsBody.setVisibility(View.VISIBLE);
                    List<ExerciseDeployBean.ImageBean> list = advertisingBindBean.imageList;
                    // Only the first image is used; an empty image list passes an empty address to
                    // the loader.
                    String url = ListUtil.isEmpty(list) ? "" : list.get(0).picUrl;
                    ImageLoader.getInstance().loadCenterCropImage(mIvGoods, url, R.drawable.bg_sleep_time_no_ok, 4);

                    mTvNoBindTitle.setText(advertisingBindBean.title);
                    mTvNoBindSummary.setText(advertisingBindBean.subTitle);

                    if (TextUtils.isEmpty(advertisingBindBean.cornText)) {
                        mTvCreditLabel.setVisibility(View.GONE);
                    } else {
                        mTvCreditLabel.setVisibility(View.VISIBLE);
                        mTvCreditLabel.setText(advertisingBindBean.cornText);
                        if (!TextUtils.isEmpty(advertisingBindBean.cornTextColor)) {
                            mTvCreditLabel.setTextColor(Color.parseColor(advertisingBindBean.cornTextColor));
                        }
                        // Without a configured background color, the corner label uses a light
                        // orange fill. The text color changes only when one is configured.
                        String color = TextUtils.isEmpty(advertisingBindBean.cornBackColor) ? "#FFF3E6" : advertisingBindBean.cornBackColor;
                        GradientDrawable drawable = ShapeUtils.createStrokeDrawable(Color.parseColor(color), Color.parseColor(color), 0, DensityUtil.dp2px(this, 2));
                        mTvCreditLabel.setBackgroundDrawable(drawable);
                    }

                    List<ExerciseDeployBean.ExerciseDeployBtBean> bts = advertisingBindBean.buttonList;
                    if (ListUtil.isEmpty(bts)) {
                        mTvNoBindToBind.setVisibility(View.GONE);
                        mTvBuyBt.setVisibility(View.GONE);
                    } else {
                        // Picks the first button of type "1" as the bind button and the first of
                        // type "2" as the buy button, skipping null entries. The loop stops once
                        // both are found, and a type that never appears hides its view.
                        ExerciseDeployBean.ExerciseDeployBtBean bindBtBean = null;
                        ExerciseDeployBean.ExerciseDeployBtBean buyBtBean = null;
                        for (ExerciseDeployBean.ExerciseDeployBtBean bean : bts) {
                            if (bean != null) {
                                if (TextUtils.equals(bean.buttonType, "1")) {
                                    if (bindBtBean == null) {
                                        bindBtBean = bean;
                                    }
                                } else if (TextUtils.equals(bean.buttonType, "2")) {
                                    if (buyBtBean == null) {
                                        buyBtBean = bean;
                                    }
                                }
                            }
                            if (bindBtBean != null && buyBtBean != null) {
                                break;
                            }
                        }
                        if (bindBtBean != null) {
                            mTvNoBindToBind.setVisibility(View.VISIBLE);
                            mTvNoBindToBind.setText(bindBtBean.buttonText);
                            mTvNoBindToBind.setOnClickListener(new RouteClickListener(advertisingBindBean.loginCondition, advertisingBindBean.identifyCondition, bindBtBean));
                        } else {
                            mTvNoBindToBind.setVisibility(View.GONE);
                        }

                        if (buyBtBean != null) {
                            mTvBuyBt.setVisibility(View.VISIBLE);
                            mTvBuyBt.setText(buyBtBean.buttonText);
                            mTvBuyBt.setOnClickListener(new RouteClickListener(advertisingBindBean.loginCondition, advertisingBindBean.identifyCondition, buyBtBean));
                        } else {
                            mTvBuyBt.setVisibility(View.GONE);
                        }
                    }

                    // Both backgrounds are applied whatever the buttons' visibility. The bind
                    // button gets a transparent fill with a primary-colored outline, and the buy
                    // button is filled with the primary color, both with 16dp corners.
                    GradientDrawable noBindDrawable = ShapeUtils.createStrokeDrawable(getResources().getColor(android.R.color.transparent),
                            getResources().getColor(R.color.primary), 1, DensityUtil.dp2px(this, 16));
                    mTvNoBindToBind.setBackgroundDrawable(noBindDrawable);
                    GradientDrawable buyDrawable = ShapeUtils.createStrokeDrawable(getResources().getColor(R.color.primary),
                            getResources().getColor(R.color.primary), 1, DensityUtil.dp2px(this, 16));
                    mTvBuyBt.setBackgroundDrawable(buyDrawable);
                }
            } else {
                mNoBindGoodsBody.setVisibility(View.GONE);
            }
        } else {
            mNoBindGoodsBody.setVisibility(View.GONE);
        }
    }

    /**
     * Any advertising failure hides both the banner and the promotion.
     */
    @Override
    public void onAdvertisingFailed(String errorMsg) {
        mBannerView.setVisibility(View.GONE);
        mNoBindGoodsBody.setVisibility(View.GONE);
    }

    @Instrumented
    private class RouteClickListener implements android.view.View.OnClickListener {
        private String loginCondition;
        private String identifyCondition;
        private ExerciseDeployBean.ExerciseDeployBtBean button;

        public RouteClickListener(String loginCondition, String identifyCondition, ExerciseDeployBean.ExerciseDeployBtBean button) {
            this.loginCondition = loginCondition;
            this.identifyCondition = identifyCondition;
            this.button = button;
        }

        @Override
        public void onClick(View v) {
            // The click is recorded by the crash-trail agent before anything else, including
            // clicks that end early.
            CrashTrail.getInstance().onClickEventEnter(v, HealthBloodSugarActivity.class);
            if (TextUtils.isEmpty(button.router)) {
                return;
            }
            // An identifyCondition that is missing or not a number falls back to 2, which opens
            // the route directly.
            int loginPoint = 2;
            try {
                loginPoint = Integer.parseInt(identifyCondition);
            } catch (Exception e) {
            }
            if (loginPoint == 1) { // identifyCondition 为 1 时需先通过身份页
                if (!AppInterfaceHelper.isLoggedIn()) {
                    // The identity page receives the target route and start type 1503.
                    // onEventMainThread later opens the route from the ResultEvent carrying that
                    // code.
                    ARouter.getInstance().build("/insur/identity")
                            .withString("intent_key_show_prompt", getString(R.string.health_credit_sleep_deploy))
                            .withString("intent_enter_arouter", button.router)
                            .withInt("intent_key_start_type", 1503)
                            .navigation();
                } else {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(button.router));
                }
            } else {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(button.router));
            }
            return;
        }
    }

}
