package com.health.exercise.walk;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.base.widget.DebounceClickListener;
import com.health.R;
import com.health.R2;
import com.health.bean.AwardButtonBean;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.ExerciseRingBean;
import com.health.bean.HealthWalkBean;
import com.health.bean.SancunWishBean;
import com.health.bean.WalkGoldBean;
import com.health.comm.walktakecash.WalkTakeCashPresenterImpl;
import com.health.comm.walktakecash.WalkTakeCashContract.WalkTakeCashPresenter;
import com.health.comm.walktakecash.WalkTakeCashContract.WalkTakeCashView;
import com.health.dialog.HealthTrackingEvents;
import com.health.dialog.StepSyncHelper;
import com.health.exercise.CreditStrategyActivity;
import com.health.exercise.ExerciseDialogs;
import com.health.exercise.ExerciseFragment;
import com.health.exercise.walk.WalkContract.WalkPresenter;
import com.health.exercise.walk.WalkContract.WalkView;
import com.health.provider.AppInterfaceHelper;
import com.health.share.util.WeChatMiniProgramHelper;
import com.health.sp.AppPrefs;
import com.health.sp.HealthStepSyncTypeEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.health.view.WalkStepView;
import com.health.view.WxSyncSuccessDialog;
import com.health.view.walkgold.ClickButtonListener;
import com.health.view.walkgold.WalkGoldView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.event.EmptyEventVictor;
import com.pa.health.lib.common.event.StepWXEvent;
import com.pa.health.lib.common.event.StepWXSuccessEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.jlogger.JLogger;
import com.cylevo.app.BaseApplication;
import com.cylevo.autostart.StartupPermissionUtils;
import com.cylevo.event.LevelEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.hwHealth.bean.HiHealthStepNumData;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.pingan.spartasdk.SpartaHandler;
import com.draranor.common.DialogUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <功能描述>健康赚积分走路页面
 */
@SensorsDataFragmentTitle(title = "运动达人")
public class WalkFragment extends ExerciseFragment<WalkPresenter> implements
    WalkTakeCashView, WalkView {
    /**
     * The views from here to mTvPublicWelfareContentBt make up the charity wish card, which only
     * showSancunWish fills or hides.
     */
    @BindView(R.layout.dialog_tupian)
    View mClPublicWelfareStep;
    @BindView(R.layout.mtrl_calendar_months)
    ImageView mIvPublicWelfare;
    @BindView(R2.id.tv_public_welfare_title)
    TextView mTvPublicWelfareTitle;
    @BindView(R2.id.tv_public_welfare_num)
    TextView mTvPublicWelfareNum;
    @BindView(R2.id.tv_public_welfare_content)
    TextView mTvPublicWelfareContent;
    @BindView(R2.id.tv_public_welfare_content_bt)
    TextView mTvPublicWelfareContentBt;
    /**
     * Step reminder toggle; its selected state is kept equal to stepRemindOn by setupRemindSwitch
     * and its click handler.
     */
    @BindView(com.pajk.bd.R.layout.live_dialog_player_error)
    ImageView mIvStepRemind;
    /**
     * Switches mViewBody between its loading, error and content states; retryLoad, showWalkError
     * and showWalkInfo drive it.
     */
    @BindView(com.pajk.bd.R.layout.insurance_activity_epolicy_service_list)
    ErrorOrEmptyOrLoadingView mErrorView;
    @BindView(com.pajk.bd.R.layout.usercenter_item_member_level_card_info)
    ConstraintLayout mStepBody;
    @BindView(R2.id.ttv_step_title)
    TextView mTtvStepTitle;
    @BindView(R2.id.ttv_step_award)
    TextView mTtvStepAward;
    /**
     * Disclaimer heading and body, filled from getDisclaimer and getDisclaimerDes in showWalkInfo.
     */
    @BindView(2131494386)
    TextView mTvStatement;
    @BindView(2131494387)
    TextView mTvStatementContent;
    @BindView(R2.id.view_body)
    View mViewBody;
    /**
     * Host activity, cast in initTitle; most later methods use it without a null check, so they
     * depend on initTitle having found it.
     */
    private CreditStrategyActivity strategyActivity;
    private String pageName;
    /**
     * In-memory copy of the reminder switch; it is loaded from AppPrefs only while notifications
     * are enabled, otherwise it stays false.
     */
    private boolean stepRemindOn;//步数提醒开关
    /**
     * 每天最大步数
     */
    private int maxStepNum = 8000;
    /**
     * Latest value read from spartaHandler and passed to presenter.syncSteps; if getResponsed
     * throws, the previous value, initially empty, is sent.
     */
    private String responsedData = "";
    /**
     * Null until the first successful showWalkInfo, which is why the base-class hooks below check
     * it before reading.
     */
    private HealthWalkBean healthWalkBean;
    /**
     * Set in onStop from wxJumpPending; onResume consumes it to warn that the user came back from
     * WeChat without finishing the sync.
     */
    private boolean pendingWxReturn = false;
    /**
     * Set when event type 13 reports that WeChat was opened; cleared by onResume and
     * resetSyncFlags, so only an onStop in between carries it forward.
     */
    private boolean wxJumpPending = false;
    /**
     * Created in initTitle with the application context; stays null if the host was missing, and
     * uploadSteps checks for that.
     */
    private SpartaHandler spartaHandler;
    /**
     * Created on the first refresh in showWalkInfo to delay the points dialog; onDestroy removes
     * its pending callbacks.
     */
    private Handler uiHandler;

    /* 对话框 */
    private CommMsgBtOneTwoDialogFragment syncTipDialog;
    private WxSyncSuccessDialog wxResultDialog;
    private CommMsgBtOneTwoDialogFragment timeOutDialog;
    /**
     * Stays -1 only when the fragment has no arguments; Bundle.getInt returns 0 for a missing key,
     * so any bundle gives at least 0. showCouponResult and showSyncError branch on it.
     */
    private int sourceType = -1;
    private int guideAuthType = -1;
    /**
     * Used by getTaskId and by checkTaskDaoLiuByTaskId at the end of showWalkInfo.
     */
    private final String taskId = "health_task_walk";
    /**
     * Second presenter for the walk-gold card; it is not the one returned to the base class, so
     * this fragment must destroy it itself in onDestroy.
     */
    private WalkTakeCashPresenter walkTakeCashPresenter;
    @BindView(R.layout.album_item_content_image)
    BGABanner mBannerView;
    @BindView(R2.id.walk_step_view)
    WalkStepView mWalkStepView;
    @BindView(R2.id.walk_gold_view)
    WalkGoldView mWalkGoldView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_walk;
    }

    /**
     * Only WalkPresenterImpl is returned, so it becomes the base-class presenter; the cash
     * presenter is created here first so that retryLoad can call it.
     */
    @Override
    protected Presenter createPresenter() {
        walkTakeCashPresenter = new WalkTakeCashPresenterImpl(this);
        return new WalkPresenterImpl(this);
    }

    /**
     * Returns early without a host, leaving spartaHandler null and the reminder switch unset.
     */
    @Override
    public void initTitle() {
        super.initTitle();
        strategyActivity = (CreditStrategyActivity) getActivity();
        if (strategyActivity == null) {
            return;
        }
        spartaHandler = new SpartaHandler(strategyActivity.getApplicationContext());
        setupRemindSwitch();
        // Immediately_refresh equal to 0, including when the key is absent, asks for a load;
        // retryLoad still loads only when isLazyLoad or needRefresh is set.
        if (getArguments() != null) {
            int immediatelyRefresh = getArguments().getInt("Immediately_refresh");
            sourceType = getArguments().getInt("Immediately_sourceType");
            guideAuthType = getArguments().getInt("Immediately_guideAuthType");
            if (immediatelyRefresh == 0) {
                retryLoad();
            }
        }
        pageName = SensorsTracker.getInstance().getPageTitle(this);
    }

    /**
     * isRefresh is true for reloads after a successful sync (event type 2 calls loadWalk(true))
     * and false for the first load from retryLoad. Clearing isLazyLoad stops retryLoad from
     * reloading.
     */
    @Override
    public void showWalkInfo(HealthWalkBean healthWalkBean, boolean isRefresh) {
        isLazyLoad = false;
        mErrorView.showContent(mViewBody);
        // The bean must be stored before updateBottomButtons and setupStepView, because both read
        // the field rather than the parameter.
        this.healthWalkBean = healthWalkBean;
        updateBottomButtons();
        mTtvStepTitle.setText(this.healthWalkBean.getTitleFirst());
        mTtvStepAward.setText(this.healthWalkBean.getTitleSecond());
        mTtvStepAward.setVisibility(TextUtils.isEmpty(this.healthWalkBean.getTitleSecond()) ? View.GONE : View.VISIBLE);
        setupStepView();
        mTvStatement.setText(this.healthWalkBean.getDisclaimer());
        mTvStatementContent.setText(this.healthWalkBean.getDisclaimerDes());
        // On a refresh, show the success message unless the WeChat result dialog is already up,
        // and offer device binding only if the host is on top and a week has passed since the last
        // tip.
        if (isRefresh) {
            if (wxResultDialog == null || !wxResultDialog.isShowing()) {
                showLoadingMessage(activity.getString(R.string.walk_net_ok), false);
            }
            if (isCurrentActivity(strategyActivity, 1) && createLoadingBuilder()) {
                strategyActivity.showBindDeviceDialog();
            }
        }
        // Flag 2 also accepts WXEntryActivity as current. On a refresh the points dialog waits
        // 1600 ms, and the runnable checks that the host is still alive because it can run after
        // the activity has finished.
        if (isCurrentActivity(strategyActivity, 2)) {
            if (isRefresh) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.myLooper());
                }
                // 延迟弹出积分弹窗
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isAlive(strategyActivity)) {
                            strategyActivity.showHealthIntegralDialog(WalkFragment.this.healthWalkBean.taskCode, 0);
                        }
                    }
                }, 1600);
            } else {
                strategyActivity.showHealthIntegralDialog(this.healthWalkBean.taskCode, 0);
            }
        }
        strategyActivity.checkTaskDaoLiuByTaskId(getTaskId());
    }

    /**
     * Setting isLazyLoad lets retryLoad load again. A failed refresh keeps the current content and
     * only shows a toast, while a failed first load shows the error view with a retry action.
     */
    @Override
    public void showWalkError(String errMsg, boolean isRefresh) {
        isLazyLoad = true;
        if (isRefresh) {
            hideLoading();
            ToastUtil2.getInstance().show(errMsg);
        } else {
            mErrorView.showError(mViewBody, errMsg, WalkFragment.this::retryLoad);
        }
    }

    @Override
    protected String getHeadingTitle() {
        if (healthWalkBean != null) {
            return healthWalkBean.getHeadingTitle();
        }
        return null;
    }

    /**
     * Requires healthWalkBean to be non-null; the only call shown comes from showWalkInfo after
     * the bean has been assigned.
     */
    @Override
    protected void updateBottomButtons() {
        strategyActivity.setBottomButton(this, healthWalkBean.getAwardButtonList());
        strategyActivity.setDailyRouter(this, healthWalkBean.getHeadingTitle(), healthWalkBean.getCreditDailyUrl(), healthWalkBean.getDataSourceManager());
    }

    /**
     * Starts the walk, banner, wish and walk-gold requests together behind the loading view; each
     * result arrives through its own view callback.
     */
    @Override
    protected void retryLoad() {
        if (isLazyLoad || needRefresh) {
            mErrorView.showLoading(mViewBody);
            presenter.loadWalk(false);
            presenter.loadAdvertising();
            presenter.loadSancunWish();
            walkTakeCashPresenter.requestReward();
        }
    }

    /**
     * 设置步数进度视图
     */
    private void setupStepView() {
        // The list must be non-null, because size() is read before the ListUtil.isNotEmpty check.
        List<ExerciseRingBean> ringBeans = healthWalkBean.getRingDetailList();
        int[] taskNumList = new int[ringBeans.size()];
        String[] taskNumStr = new String[ringBeans.size()];
        for (int index = 0; index < ringBeans.size(); index++) {
            taskNumList[index] = ringBeans.get(index).getTaskNum();
            taskNumStr[index] = String.valueOf(ringBeans.get(index).getTaskNum());
        }
        maxStepNum = healthWalkBean.getMaxTaskNum(); //步数最大目标
        if (ListUtil.isNotEmpty(ringBeans)) {
            ExerciseRingBean exerciseStepNumBean = ringBeans.get(0);
            // Only the first ring drives the tracking events; its status must be numeric text, and
            // 3 counts as finished.
            boolean taskFinish = Integer.parseInt(exerciseStepNumBean.getTaskStatus()) == 3;
            if (taskFinish) {
                List<String> params = new ArrayList<>();
                params.add(exerciseStepNumBean.getTaskNum() + "步达标");
                HealthTrackingEvents.trackClockAchievement(pageName, activity.getString(R.string.health_task_step), params);
            }
            HealthTrackingEvents.trackUploadTaskDataOnly(pageName, activity.getString(R.string.health_task_step),
                taskFinish ? activity.getString(R.string.sensors_health_task_completed) : activity.getString(R.string.sensors_health_task_not_completed));
        }
        mWalkStepView.setData(healthWalkBean.getMaxTaskNum(), healthWalkBean.getStepNum(), String.valueOf(healthWalkBean.getStepNum()), taskNumList, taskNumStr, healthWalkBean.getButtonDesc(), healthWalkBean.getUnit());
        // The click path depends on the stored sync type. Every path needs
        // StepCompat.isCounting(), otherwise the timeout dialog is shown. Huawei and WeChat go
        // through handleSyncType, and any other type uploads the local count.
        mWalkStepView.setOnClickButtonListener(new Runnable() {
            @Override
            public void run() {
                if (healthWalkBean != null) {
                    ReportUtils.reportClickEvent("Health_sportsman_uploadstep", new String[]{String.valueOf(healthWalkBean.getStepNum())});
                } else {
                    ReportUtils.reportClickEvent("Health_sportsman_uploadstep", new String[0]);
                }
                HealthStepSyncTypeEnum stepType = AppPrefs.getStepSyncType();
                switch (stepType) {
                    case HW_SDK_STEP:
                        ReportUtils.reportClickEvent("Health_step_authorization", new String[]{activity.getString(R.string.health_step_hw_sdk_type)});
                        if (com.belrofen.step.lib.StepCompat.isCounting()) {
                            handleSyncType(stepType);
                            HealthTrackingEvents.trackUploadTaskData(pageName, activity.getString(R.string.health_task_step), activity.getString(R.string.sensors_health_upload_task_data_source_hw_sport_health), "", activity.getString(R.string.sensors_health_upload_data), "");
                        } else {
                            showTimeOutDialog();
                        }
                        break;
                    case WX_SPORT_STEP:
                        ReportUtils.reportClickEvent("Health_step_authorization", new String[]{activity.getString(R.string.health_step_wx_type)});
                        if (com.belrofen.step.lib.StepCompat.isCounting()) {
                            handleSyncType(stepType);
                            HealthTrackingEvents.trackUploadTaskData(pageName, activity.getString(R.string.health_task_step), activity.getString(R.string.sensors_health_upload_task_data_source_wx), "", activity.getString(R.string.sensors_health_upload_data), "");
                        } else {
                            showTimeOutDialog();
                        }
                        break;
                    default:
                        ReportUtils.reportClickEvent("Health_step_authorization", new String[]{activity.getString(R.string.health_step_local_type)});
                        if (com.belrofen.step.lib.StepCompat.isCounting()) {
                            // The loading indicator stays up until a StepWXSuccessEvent whose type
                            // is not 2 or 15 arrives, or until another callback hides it.
                            showLoading2();
                            postLocalStep();
                            HealthTrackingEvents.trackUploadTaskData(pageName, activity.getString(R.string.health_task_step), activity.getString(R.string.sensors_health_upload_task_data_source_local), "", activity.getString(R.string.sensors_health_upload_data), "");
                        } else {
                            showTimeOutDialog();
                        }
                }
            }
        });
    }

    /*设置走路的时候定时提醒开关状态*/
    private void setupRemindSwitch() {
        if (StepSyncHelper.isNotificationEnabled(strategyActivity)) {
            stepRemindOn = AppPrefs.isOpenWalkStepLocalPush();
            mIvStepRemind.setSelected(stepRemindOn);
        } else {
            mIvStepRemind.setSelected(false);
            AppPrefs.setOpenWalkStepLocalPush(stepRemindOn);
            AppPrefs.clearWalkStepLocalPushStep();
            EventBusUtil.post(new EmptyEventVictor());
        }

        mIvStepRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, WalkFragment.class);
                // Turning the reminder off needs confirmation. The left button switches it off,
                // the OK button only closes the dialog, and a touch outside is reported as
                // "think".
                if (stepRemindOn) {
                    CommMsgBtOneTwoDialogFragment.builder()
                        .title(activity.getString(R.string.health_walk_step_close_remind_title))
                        .content(activity.getString(R.string.health_walk_step_close_remind))
                        .cancelButton(activity.getString(R.string.health_device_manage_item_hw_yun_close_button_left), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, WalkFragment.class);
                                ReportUtils.reportClickEvent(" Health_sportsman_stepremind_close", new String[0]);
                                ReportUtils.reportClickEvent("Health_sportsman_stepremind", new String[]{"2"});
                                stepRemindOn = false;
                                AppPrefs.setOpenWalkStepLocalPush(stepRemindOn);
                                AppPrefs.clearWalkStepLocalPushStep();
                                mIvStepRemind.setSelected(false);
                                EventBusUtil.post(new EmptyEventVictor());
                            }
                        }).okButton(activity.getString(R.string.health_device_manage_accredit_close_wait), null)
                        .canceledOnTouchOutside(true).outsideTouch(new Runnable() {
                            @Override
                            public void run() {
                                ReportUtils.reportClickEvent(" Health_sportsman_stepremind_think", new String[0]);
                            }
                        }).build()
                        .show(getFragmentManager(), "StepRemindOpen_Dialog");
                } else {
                    // Turning the reminder on needs notification permission; without it the user
                    // is sent toward the settings dialog instead.
                    if (StepSyncHelper.isNotificationEnabled(strategyActivity)) {
                        stepRemindOn = true;
                        AppPrefs.setOpenWalkStepLocalPush(stepRemindOn);
                        mIvStepRemind.setSelected(true);
                        //设置通知的步数
                        AppPrefs.setWalkStepLocalPushStep(String.valueOf(maxStepNum));
                        EventBusUtil.post(new EmptyEventVictor());
                        ToastUtil2.getInstance().show(String.format(activity.getString(R.string.health_walk_step_open_remind), maxStepNum));
                        ReportUtils.reportClickEvent("Health_sportsman_stepremind", new String[]{"1"});
                    } else {
                        //用户未授权开启通知权限
                        showNotificationPermissionDialog();
                    }
                }
            }
        });
    }

    /**
     * Description: 用户未授权开启通知权限 打开提示框
     */
    private void showNotificationPermissionDialog() {
        DialogUtils2.getInstance().showDialog(strategyActivity,
            false,
            "",
            activity.getString(R.string.setting_step_Notification_permission_apply_title),
            activity.getString(R.string.setting_step_Notification_permission_apply_content),
            activity.getString(R.string.location_common_cancel),
            activity.getString(R.string.okpermission_btn_settings), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, WalkFragment.class);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, WalkFragment.class);
                    StartupPermissionUtils.openVendorSettings(activity.getApplication(), StartupPermissionUtils.detectVendor());
                }
            }, -1, -1);
    }

    /**
     * A null or empty list hides the banner. A single banner is shown without auto play, and an
     * image is loaded only for an item that has a thumbnail URL.
     */
    @Override
    public void showBanners(List<BannerModel> banners) {
        if (banners != null && banners.size() > 0) {
            mBannerView.setVisibility(View.VISIBLE);
            mBannerView.setAutoPlayAble(banners.size() > 1);
            mBannerView.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View view, Object model, int pos) {
                    if (model instanceof BannerModel) {
                        ImageView imageView = (ImageView) view;
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        BannerModel data = (BannerModel) model;
                        if (!TextUtils.isEmpty(data.getThumbnailImage())) {
                            ImageLoader.getInstance().loadCenterCropImage(imageView, data.getThumbnailImage(), R.drawable.banner_advertising_bg_d8, 6);
                        }
                    }
                }
            });
            mBannerView.setData(banners, null);
            mBannerView.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                    if (model instanceof BannerModel) {
                        BannerModel data = (BannerModel) model;
                        if (!TextUtils.isEmpty(data.getLinkUrl())) {
                            ReportUtils.reportClickEvent(" Health_walkad", new String[]{data.getThumbnailImage()});
                            HealthTrackingEvents.trackResourceClick(pageName, "", data.getLinkUrl(), data.getInsuranceId(), String.format(activity.getString(R.string.sensors_health_resource_click_position), position));
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(data.getLinkUrl()));
                        }
                    }
                }
            });
        } else {
            mBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * A failed banner request hides the banner and shows the error message as a toast.
     */
    @Override
    public void showLoadError(String errMsg) {
        mBannerView.setVisibility(View.GONE);
        ToastUtil2.getInstance().show(errMsg);
    }

    /**
     * Result of a Huawei data query. Authorised with no data shows the empty-data toast;
     * unauthorised shows the no-auth toast and calls setStepTypeData(true); authorised with data
     * only hides the loading.
     */
    @Override
    public void showAuthState(boolean hasAuth, boolean hadData) {
        Map<String, String> data = new HashMap<>();
        data.put("result", "onSyncSDKFailed");
        data.put("hasAuth", String.valueOf(hasAuth));
        data.put("hadData", String.valueOf(hadData));
        JLogger.log(BaseApplication.getInstance(), "2.HiHealthDataQueryOnResult", data);
        hideLoading();
        if (hasAuth && !hadData) {
            ToastUtil2.getInstance().show(R.string.health_sleep_empty_data);
        }
        if (!hasAuth) {
            ToastUtil2.getInstance().show(R.string.health_sync_hw_sdk_step_no_auth);
            strategyActivity.setStepTypeData(true);
        }
    }

    @Override
    public void showMessageRes(int messageRes) {
        hideLoading();
        ToastUtil2.getInstance().show(messageRes);
    }

    /**
     * A null bean is ignored; otherwise the Huawei count and start time are logged and posted
     * through postHwStep.
     */
    @Override
    public void showStepNum(HiHealthStepNumData.HiHealthStepNumBean stepNumBean) {
        if (stepNumBean != null) {
            Map<String, String> data = new HashMap<>();
            data.put("hwStepNum", String.valueOf(stepNumBean.stepNum));
            data.put("hwStepStartTime", String.valueOf(stepNumBean.startTime));
            data.put("hwStepEndTime", String.valueOf(stepNumBean.endTime));
            JLogger.log(activity, "2.hw_back_success", data);
            // 确定同步步数
            postHwStep(stepNumBean.stepNum, stepNumBean.startTime);
        }
    }

    /**
     * Base-class hooks return null until the bean has loaded; this one gives the award buttons for
     * the bottom bar.
     */
    @Override
    protected List<AwardButtonBean> resumeVisibleChild() {
        if (healthWalkBean != null) {
            return healthWalkBean.getAwardButtonList();
        }
        return null;
    }

    /**
     * Returns the credit daily URL, the same value that updateBottomButtons passes to
     * setDailyRouter.
     */
    @Override
    protected String getDisclaimer() {
        if (healthWalkBean != null) {
            return healthWalkBean.getCreditDailyUrl();
        }
        return null;
    }

    /**
     * Returns the data source manager text from the bean.
     */
    @Override
    protected String trackPageView() {
        if (healthWalkBean != null) {
            return healthWalkBean.getDataSourceManager();
        }
        return null;
    }

    /**
     * Types 2 and 15 keep the loading indicator, because they lead to further requests; every
     * other type hides it. An unknown fromId stops here after logging.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof StepWXSuccessEvent) {
            StepWXSuccessEvent stepwxSuccess = (StepWXSuccessEvent) event;
            if (stepwxSuccess.type != 2 && stepwxSuccess.type != 15) {
                hideLoading();
            }
            JLogger.log(getActivity(), "onEventMainThread=" + JSON.toJSONString(event));
            LogUtil.d("wxStep", "onEventMainThread=" + JSON.toJSONString(stepwxSuccess));
            HuaWeiAccreditEnum stepEnum = null;
            String fromId = stepwxSuccess.fromId;
            if (HuaWeiAccreditEnum.WX_STEP.getValue().equals(fromId)) {
                stepEnum = HuaWeiAccreditEnum.WX_STEP;
            } else if (HuaWeiAccreditEnum.HW_SDK_STEP.getValue().equals(fromId)) {
                stepEnum = HuaWeiAccreditEnum.HW_SDK_STEP;
            } else if (HuaWeiAccreditEnum.LOCAL_STEP.getValue().equals(fromId)) {
                stepEnum = HuaWeiAccreditEnum.LOCAL_STEP;
            }
            if (stepEnum == null) {
                return;
            }
            // Codes 3, 4, 11, 12 and 13 apply only to WeChat. For code 11, an errorCode of 0
            // discards hintStr; for example, errorCode 0 with hintStr "x" gives null, so the
            // generic JSON-error text is shown.
            if (stepEnum == HuaWeiAccreditEnum.WX_STEP) {
                switch (stepwxSuccess.type) {
                    case 3:
                        showWxResultDialog(false, stepwxSuccess.hintStr);
                        break;
                    case 4:
                        ToastUtil2.getInstance().show(stepwxSuccess.hintStr);
                        break;
                    case 11:
                        resetSyncFlags();
                        String message = stepwxSuccess.errorCode != 0 ? stepwxSuccess.hintStr : null;
                        if (TextUtils.isEmpty(message)) {
                            message = activity.getString(R.string.health_step_wx_json_error);
                        }
                        ToastUtil2.getInstance().show(message);
                        ReportUtils.reportClickEvent(" Health_sportsman_WeChat_back_result", new String[]{"error"});
                        break;
                    // A result has come back, so both WeChat flags are cleared, which stops
                    // onResume from showing the quit toast.
                    case 12:
                        resetSyncFlags();
                        showLoading2();
                        break;
                    case 13:
                        wxJumpPending = true;
                        JLogger.log(getContext(), "1.click_button_open_wx");
                        break;
                    default:
                        break;
                }
            }
            // Codes shared by all sources: 2 reloads with refresh set, 7 and 9 show toasts, 8
            // shows the timeout dialog, 14 shows the failure message (falling back to the
            // network-error text) and 15 uploads.
            switch (stepwxSuccess.type) {
                case 2: {
                    String sourceName = StepSyncHelper.getStepSourceName(activity);
                    HealthTrackingEvents.trackUploadTaskData(pageName, activity.getString(R.string.health_task_step), sourceName, "", activity.getString(R.string.sensors_health_sync_data_success), "");
                    if(presenter!=null){
                        presenter.loadWalk(true);
                    }
                    break;
                }
                case 7:
                    ToastUtil2.getInstance().show(activity.getString(R.string.health_step_wx_aidl_die));
                    break;
                case 8:
                    showTimeOutDialog();
                    break;
                case 9:
                    ToastUtil2.getInstance().show(activity.getString(R.string.health_step_wx_time_diff));
                    break;
                case 15: // 同步数据
                    // For LOCAL_STEP, code 15 uploads nothing here.
                    if (stepEnum != HuaWeiAccreditEnum.LOCAL_STEP) {
                        uploadSteps(stepEnum, stepwxSuccess.syncStep, stepwxSuccess.syncStepTime, stepwxSuccess.appStep, stepwxSuccess.appStepTime);
                    }
                    break;
                case 14: {
                    String message = TextUtils.isEmpty(stepwxSuccess.hintStr) ? getString(R.string.health_sync_net_error) : stepwxSuccess.hintStr;
                    String sourceName = StepSyncHelper.getStepSourceName(activity);
                    HealthTrackingEvents.trackUploadTaskData(pageName, activity.getString(R.string.health_task_step), sourceName, "", activity.getString(R.string.sensors_health_sync_data_fail), message);
                    ToastUtil2.getInstance().show(message);
                    break;
                }
                default:
                    break;
            }
        } else if (event instanceof LevelEvent) {
            LevelEvent levelEvent = (LevelEvent) event;
            LogUtil.d("stepService", "步数改变：" + AppConfig2.getStepCount() + ", 步数=" + levelEvent.level);
        }
    }

    /**
     * Only Huawei and WeChat proceed. If isStepSyncKip is already true the sync starts at once;
     * otherwise the tip dialog is shown first.
     */
    private void handleSyncType(HealthStepSyncTypeEnum stepType) {
        if (stepType == HealthStepSyncTypeEnum.HW_SDK_STEP) {
            ReportUtils.reportClickEvent(" Health_sportsman_HwSDK_synchro", new String[0]);
        } else if (stepType == HealthStepSyncTypeEnum.WX_SPORT_STEP) {
            ReportUtils.reportClickEvent(" Health_sportsman_WeChat_synchro", new String[0]);
        } else {
            return;
        }
        if (AppPrefs.isStepSyncKip(stepType)) {
            if (stepType == HealthStepSyncTypeEnum.HW_SDK_STEP) {
                showLoading2();
                this.presenter.syncHwSteps();
            } else {
                unbindThirdParty();
            }
        } else {
            if (syncTipDialog == null) {
                syncTipDialog = CommMsgBtOneTwoDialogFragment.builder()
                    .title(activity.getString(R.string.health_step_wx_dialog_title))
                    .cancelable(true)
                    .build();
            }
            // The tip is marked as seen when it is shown, not when it is confirmed, so it appears
            // once per sync type. If it is already showing, nothing happens.
            if (!syncTipDialog.isDialogShowing()) {
                syncTipDialog.setContent(activity.getString(stepType == HealthStepSyncTypeEnum.HW_SDK_STEP ? R.string.health_step_hw_dialog_content : R.string.health_step_wx_dialog_content));
                syncTipDialog.setOkButton(activity.getString(stepType == HealthStepSyncTypeEnum.HW_SDK_STEP ? R.string.health_step_hw_dialog_button : R.string.health_step_wx_dialog_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, WalkFragment.class);
                        if (stepType == HealthStepSyncTypeEnum.HW_SDK_STEP) {
                            showLoading2();
                            JLogger.log(activity, "1.sync_third", "hw");
                            presenter.syncHwSteps();
                        } else {
                            JLogger.log(activity, "1.sync_third", "wx");
                            unbindThirdParty();
                        }
                    }
                });
                syncTipDialog.show(getFragmentManager(), "Step_sync_tip_Dialog");
                AppPrefs.setStepSyncKip(stepType, true);
            }
        }
    }

    /**
     * Launches the WeChat mini program after recording the click; any outcome comes back later as
     * a StepWXSuccessEvent.
     */
    private void unbindThirdParty() {
        ReportUtils.reportClickEvent(" Health_sportsman_desynchronization", new String[0]);
        WeChatMiniProgramHelper.getInstance().launchMiniProgram();
    }

    /**
     * The dialog is built with the values of the first call and reused; later calls replace its
     * icon, title and message through updateContent before showing it. A call made while it is
     * showing is dropped.
     */
    private void showWxResultDialog(boolean isSuccess, String errorMsg) {
        String title = activity.getString(isSuccess ? R.string.health_step_wx_dialog_success_title : R.string.health_step_wx_dialog_failed_title);
        int iconRes = isSuccess ? R.mipmap.health_wx_success_icon : R.mipmap.health_wx_failed_icon;
        if (wxResultDialog == null) {
            wxResultDialog = WxSyncSuccessDialog.createBuilder(getActivity())
                .setIconRes(iconRes)
                .setTitle(title)
                .setMessage(errorMsg)
                .setChecked(isSuccess)
                .setListener(new WxSyncSuccessDialog.DialogActionListener() {
                    @Override
                    public void onConfirmed(boolean success) {
                        if (!success) {
                            ReportUtils.reportClickEvent("Health_step_wechatfailed", new String[0]);
                        }
                    }

                    @Override
                    public void onDismissed(boolean success) {
                    }
                })
                .build();
        }
        if (!wxResultDialog.isShowing()) {
            wxResultDialog.updateContent(isSuccess, iconRes, title, errorMsg);
            wxResultDialog.show();
        }
    }

    /**
     * Stops the second presenter and cancels the delayed points dialog before the base class tears
     * down, then closes each dialog and drops its reference.
     */
    @Override
    public void onDestroy() {
        if (walkTakeCashPresenter != null) {
            walkTakeCashPresenter.onDestroy();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (wxResultDialog != null) {
            wxResultDialog.cancel();
            wxResultDialog = null;
        }
        if (syncTipDialog != null) {
            syncTipDialog.dismiss();
            syncTipDialog = null;
        }
        if (timeOutDialog != null) {
            timeOutDialog.dismiss();
            timeOutDialog = null;
        }
    }

    /**
     * Built once and reused; showSafely is used only when the dialog is not already showing.
     */
    private void showTimeOutDialog() {
        if (timeOutDialog == null) {
            timeOutDialog = CommMsgBtOneTwoDialogFragment.builder()
                .title(activity.getString(R.string.health_step_up_time_out_title))
                .content(activity.getString(R.string.health_step_up_time_out))
                .okButton(activity.getString(R.string.dialog_know), null)
                .build();
        }
        if (timeOutDialog != null && !timeOutDialog.isDialogShowing()) {
            timeOutDialog.showSafely(getFragmentManager(), "walk_showTimeOut_Dialog");
        }
    }

    private void resetSyncFlags() {
        pendingWxReturn = false;
        wxJumpPending = false;
    }

    /**
     * Reaching onResume means any WeChat jump is over. If onStop saw a pending jump and no result
     * has cleared it, the quit-sync toast is shown once.
     */
    @Override
    public void onResume() {
        super.onResume();
        wxJumpPending = false;
        if (pendingWxReturn) {
            pendingWxReturn = false;
            ToastUtil2.getInstance().show(R.string.health_step_wx_quit_step);
        }
    }

    /**
     * Called before attach as well, so the tracking call runs only when the fragment is visible
     * and activity is set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity != null) {
            HealthTrackingEvents.trackUploadTaskData(pageName, activity.getString(R.string.health_task_step), StepSyncHelper.getStepSourceName(activity), "", activity.getString(R.string.sensors_health_show_view_page), "");
        }
    }

    /**
     * Carries over whether WeChat was opened, so that onResume can tell a return from WeChat from
     * an ordinary resume.
     */
    @Override
    public void onStop() {
        super.onStop();
        pendingWxReturn = wxJumpPending;
    }

    /** 华为步数 */
    private void postHwStep(int step, long timestamp) {
        StepWXEvent event = new StepWXEvent(HuaWeiAccreditEnum.HW_SDK_STEP.getValue());
        event.step = step;
        event.timestamp = timestamp;
        EventBusUtil.post(event);
    }

    /** 本地步数 */
    private void postLocalStep() {
        StepWXEvent event = new StepWXEvent(HuaWeiAccreditEnum.LOCAL_STEP.getValue());
        event.step = AppConfig2.getStepCount();
        EventBusUtil.post(event);
    }

    /**
     * Sends the source reading together with the app's own reading. For example, WeChat 5200 at t1
     * and app 4800 at t2 give [("wechatStep","5200",t1),("localStep","4800",t2)], with "5200" as
     * the step argument.
     */
    private void uploadSteps(HuaWeiAccreditEnum stepEnum, int syncStep, String syncStepTime, int lastStep,
        String lastStepTime) {
        List<StepBean> stepBeans = new ArrayList<>();
        StepBean stepBean = new StepBean(getStepTypeName(stepEnum), String.valueOf(syncStep), syncStepTime);
        StepBean stepBean2 = new StepBean(getStepTypeName(HuaWeiAccreditEnum.LOCAL_STEP), String.valueOf(lastStep), lastStepTime);
        stepBeans.add(stepBean);
        stepBeans.add(stepBean2);
        if (spartaHandler != null) {
            try {
                responsedData = spartaHandler.getResponsed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (presenter != null) {
            presenter.syncSteps(stepBeans, String.valueOf(syncStep), responsedData);
        }
    }

    /**
     * Loading is hidden only when the coupon asks for a hint dialog. On close, an opening without
     * arguments goes to forwardUrl if one is set and finishes otherwise; an opening with arguments
     * always finishes.
     */
    @Override
    public void showCouponResult(BindingDeviceObtainCouponBean coupon) {
        if (coupon.isShowHintDialog()) {
            hideLoading();
        }
        ExerciseDialogs.showCouponDialog(activity, coupon, new Runnable() {
            @Override
            public void run() {
                if (sourceType == -1) {
                    if (!TextUtils.isEmpty(coupon.forwardUrl)) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(coupon.forwardUrl));
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }

            }
        });
    }

    /**
     * Errors are shown only for openings that came with arguments and only when there is a message
     * text.
     */
    @Override
    public void showSyncError(String message) {
        if (!TextUtils.isEmpty(message) && sourceType != -1) {
            ToastUtil2.getInstance().show(message);
        }
    }

    /**
     * 展示公益的步消息模块
     */
    @Override
    public void showSancunWish(SancunWishBean sancunWishBean) {
        if (sancunWishBean.code == 1 && sancunWishBean.wishData != null) {
            SancunWishBean.WishDataBean wishData = sancunWishBean.wishData;
            mClPublicWelfareStep.setVisibility(View.VISIBLE);
            mClPublicWelfareStep.setOnClickListener(new DebounceClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!TextUtils.isEmpty(wishData.getWishDetailUrl())) {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(wishData.getWishDetailUrl()));
                        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                        builder.putString("steps", String.valueOf(AppConfig2.getStepCount()));
                        builder.putString("page_name", pageName);
                        SensorsTracker.getInstance().track("health_welfare_entrance", builder);
                    }
                }
            });
            mTvPublicWelfareTitle.setText(StringUtils2.defaultIfNull(wishData.getHeaderTitle(), ""));
            ImageLoader.getInstance().loadImage(wishData.getPic(), mIvPublicWelfare, R.drawable.dynamic_bg_gray, true);
            // The count line joins number and description without a separator, for example "1200"
            // + " joined", and it is hidden if either part is empty.
            if (!TextUtils.isEmpty(wishData.getJoinUserNum()) && !TextUtils.isEmpty(wishData.getJoinUserNumDesc())) {
                mTvPublicWelfareNum.setVisibility(View.VISIBLE);
                mTvPublicWelfareNum.setText(wishData.getJoinUserNum() + wishData.getJoinUserNumDesc());
            } else {
                mTvPublicWelfareNum.setVisibility(View.GONE);
            }
            mTvPublicWelfareContent.setText(StringUtils2.defaultIfNull(wishData.getTitle(), ""));
            // The button gets a white fill, a primary-colour stroke of width 1 and a corner radius
            // of 12dp converted to pixels; without a description it is hidden.
            if (!TextUtils.isEmpty(wishData.getWishDetailUrlDesc())) {
                mTvPublicWelfareContentBt.setVisibility(View.VISIBLE);
                GradientDrawable drawable = ShapeUtils.createStrokeDrawable(
                    ContextCompat.getColor(activity, R.color.white),
                    ContextCompat.getColor(activity, R.color.primary),
                    1,
                    DensityUtil.dp2px(activity, 12));
                mTvPublicWelfareContentBt.setBackgroundDrawable(drawable);
                mTvPublicWelfareContentBt.setText(wishData.getWishDetailUrlDesc());
            } else {
                mTvPublicWelfareContentBt.setVisibility(View.GONE);
            }
        } else {
            mClPublicWelfareStep.setVisibility(View.GONE);
        }
    }

    /**
     * A failed wish request hides the charity card.
     */
    @Override
    public void showWishError(String errorMsg) {
        mClPublicWelfareStep.setVisibility(View.GONE);
    }

    /**
     * Gives the type name for the upload; LOCAL_STEP and any other value map to "localStep".
     */
    private String getStepTypeName(HuaWeiAccreditEnum stepEnum) {
        String stepTypeName;
        switch (stepEnum) {
            case WX_STEP:
                stepTypeName = "wechatStep";
                break;
            case HW_SDK_STEP:
                stepTypeName = "hwsdkStep";
                break;
            default:
                stepTypeName = "localStep";
        }
        return stepTypeName;
    }

    /**
     * 是否需要弹出绑定设备弹框
     */
    public boolean createLoadingBuilder() {
        String em = AppPrefs.getBindDeviceTipTime();
        if (!AppInterfaceHelper.isLoggedIn()) {
            return false;
        }
        return DateUtil.isOneWeekApart(em, DateUtil.formatDay(new Date()));
    }

    /**
     * 是否显示对应的页面
     *
     * @param act 找到对应的界面
     * @param bez 对应的标志
     */
    public boolean isCurrentActivity(Activity act, int bez) {
        if (act == null || AppInterfaceHelper.getActivity() == null) {
            return false;
        }
        if (AppInterfaceHelper.getActivity() == act) {
            return true;
        } else {
            return bez == 2 && AppInterfaceHelper.getActivity().toString().contains("WXEntryActivity");
        }
    }

    @Override
    protected String getTaskId() {
        return taskId;
    }

    /**
     * 获取任务的taskCode
     *
     * @return taskCode
     */
    public String getTaskCode() {
        return healthWalkBean != null ? healthWalkBean.taskCode : "";
    }

    /**
     * A successful cash request shows the gold card and attaches the shared click listener.
     */
    @Override
    public void onWalkTakeCashSuccess(WalkGoldBean data) {
        mWalkGoldView.setVisibility(View.VISIBLE);
        mWalkGoldView.setData(data);
        mWalkGoldView.setOnClickButtonListener(walkGoldClickListener);
    }

    /**
     * A failed cash request hides the gold card.
     */
    @Override
    public void onWalkTakeCashFailed(String error) {
        mWalkGoldView.setVisibility(View.GONE);
    }

    /**
     * Ignores buttons without a link; otherwise it opens the link and reports the click with the
     * page name and this class name.
     */
    private ClickButtonListener walkGoldClickListener = new ClickButtonListener() {
        @Override
        public void onButtonClick(WalkGoldBean walkGoldBean) {
            if (!TextUtils.isEmpty(walkGoldBean.getLinkUrl())) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(walkGoldBean.getLinkUrl()));

                ReportUtils.reportElementClick(getResources().getString(R.string.health_walk_gold_element_name), "", getResources().getString(R.string.health_walk_gold_title), pageName, WalkFragment.class.getName(), getResources().getString(R.string.health_model_name), "运营活动");
            }
        }
    };
}
