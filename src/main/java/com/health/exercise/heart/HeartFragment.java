/*
 * Heart-rate tab of CreditStrategyActivity. It asks its presenter for heart data, fills the heart
 * ring view, titles, disclaimer and a non-scrolling list of sport tasks, and pushes the award
 * buttons up to the activity's bottom bar. Synced mode (isHwYunEnabled) is derived from each
 * HeartBean's type and a stored accredit switch. A change of mode, or having no banners yet,
 * triggers an advertising reload whose result shows as a banner. The ring view's button either
 * syncs device data through the presenter or opens the data-source page. Analytics events go out
 * for page views, syncs, task results and banner clicks.
 */
package com.health.exercise.heart;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.health.R;
import com.health.bean.AwardButtonBean;
import com.health.bean.HeartBean;
import com.health.bean.SportTaskVoListBean;
import com.health.bean.SyncDeviceBean;
import com.health.dialog.HealthDialogs;
import com.health.dialog.HealthTrackingEvents;
import com.health.exercise.CreditStrategyActivity;
import com.health.exercise.ExerciseFragment;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.health.view.BottomSpacingDecoration;
import com.health.view.HeartTipView;
import com.health.view.HeartView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.event.AccreditStateEvent;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.pingan.spartasdk.SpartaHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.List;

@SensorsDataFragmentTitle(title = "运动达人")
public class HeartFragment extends ExerciseFragment<HeartContract.HeartPresenter> implements HeartContract.HeartMvpView {
    /**
     * Host activity, cast in initTitle and used afterwards for strings, bottom buttons and
     * dialogs.
     */
    private CreditStrategyActivity creditStrategyActivity;
    private HeartAwardAdapter adapter;
    /**
     * Latest data from showHeartData. It is null until the first successful load, which is why the
     * getter overrides return null until then.
     */
    private HeartBean heartBean;
    /**
     * True only when the bean type is "2" and the stored accredit switch is open. It controls the
     * sync button, the title icon, the tooltip and whether task states are kept.
     */
    private boolean isHwYunEnabled;

    @BindView(R.layout.album_item_content_image)
    BGABanner mBannerView;

    @BindView(com.pajk.bd.R.layout.insurance_activity_epolicy_service_list)
    ErrorOrEmptyOrLoadingView mErrorView;

    @BindView(com.pajk.bd.R.layout.template_module_item_type_home_heavy_recommend_new)
    ConstraintLayout mHeartBody;

    @BindView(com.pajk.bd.R.layout.template_module_item_type_home_hot_goods3_with_title)
    RecyclerView mHeartRecyclerView;

    @BindView(com.pajk.bd.R.layout.insurance_layout_assure_item)
    HeartView mHeartView;

    @BindView(2131494374)
    TextView mTvHeartAward;

    @BindView(2131494375)
    TextView mTvHeartTitle;

    @BindView(2131494386)
    TextView mTvStatement;

    @BindView(2131494387)
    TextView mTvStatementContent;

    @BindView(com.pajk.bd.R.layout.insurance_layout_auto_payment_pay_mode_list)
    View mViewBody;
    /**
     * Analytics page title read once in initTitle and passed to every tracking call.
     */
    private String syncKey;
    /**
     * Non-null from the first qualifying title tap until the tip is hidden; a second tap hides it
     * and clears the field.
     */
    private HeartTipView tipView;
    private List<BannerModel> bannerModels;
    /**
     * Starts empty and holds the last response read from spartaHandler. A sync sends this value
     * even when the latest read fails.
     */
    private String spartaResponse = "";
    private SpartaHandler spartaHandler;
    /**
     * Same value that getTaskId and the diversion check in showHeartData use as literals.
     */
    private final String taskId = "health_task_heart";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // creditStrategyActivity is set only in initTitle, so visibility changes before that are not tracked.
        if (isVisibleToUser && this.creditStrategyActivity != null) {
            HealthTrackingEvents.trackUploadTaskData(this.syncKey, this.getString(R.string.health_exercise_heart_rate), this.creditStrategyActivity.getString(R.string.sensors_health_upload_task_data_source_hw_yun), "", this.creditStrategyActivity.getString(R.string.sensors_health_show_view_page), "");
        }
    }

    @Override  // com.base.mvp.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_heart;
    }

    @Override  // com.base.mvp.BaseFragment
    protected Presenter createPresenter() {
        return new HeartPresenterImpl(this);
    }

    @Override  // com.health.exercise.ExerciseFragment
    public void initTitle() {
        super.initTitle();
        // The cast fails if the fragment is hosted by any other activity; all later code relies on
        // this field.
        this.creditStrategyActivity = (CreditStrategyActivity)this.getActivity();
        this.spartaHandler = new SpartaHandler(this.creditStrategyActivity.getApplicationContext());
        this.initRecyclerView();
        Bundle arguments = this.getArguments();
        // An "Immediately_refresh" value of 2 loads data right away. Any other value, or no
        // arguments, leaves loading to a later retryLoad call, for example from onEventMainThread.
        if(arguments != null && arguments.getInt("Immediately_refresh") == 2) {
            this.retryLoad();
        }

        // Read after any immediate load has started, and used as the key in every tracking call
        // below.
        this.syncKey = SensorsTracker.getInstance().getPageTitle(this);
    }

    private void initRecyclerView() {
        // Vertical scrolling is turned off and nested scrolling disabled, so the task list does
        // not scroll on its own inside the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.creditStrategyActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        this.mHeartRecyclerView.setLayoutManager(layoutManager);
        this.mHeartRecyclerView.setNestedScrollingEnabled(false);
        BottomSpacingDecoration decoration = new BottomSpacingDecoration(this.creditStrategyActivity);
        this.mHeartRecyclerView.addItemDecoration(decoration);
        HeartAwardAdapter heartAdapter = new HeartAwardAdapter(this.creditStrategyActivity);
        this.adapter = heartAdapter;
        this.mHeartRecyclerView.setAdapter(heartAdapter);
    }

    @Override  // com.health.exercise.ExerciseFragment
    protected List<AwardButtonBean> resumeVisibleChild() {
        return this.heartBean != null ? this.heartBean.getAwardButtonList() : null;
    }

    @Override  // com.health.exercise.ExerciseFragment
    protected String getHeadingTitle() {
        return this.heartBean != null ? this.heartBean.getHeadingTitle() : null;
    }

    @Override  // com.health.exercise.ExerciseFragment
    protected String getDisclaimer() {
        return this.heartBean != null ? this.heartBean.getDisclaimer() : null;
    }

    @Override  // com.health.exercise.ExerciseFragment
    protected String trackPageView() {
        return this.heartBean != null ? this.heartBean.getDataSourceManager() : null;
    }

    /**
     * Reads heartBean directly, so it depends on showHeartData having stored the bean first.
     */
    @Override  // com.health.exercise.ExerciseFragment
    protected void updateBottomButtons() {
        this.creditStrategyActivity.setDailyRouter(this, this.heartBean.getHeadingTitle(), this.heartBean.getCreditDailyUrl(), this.heartBean.getDataSourceManager());
        this.creditStrategyActivity.setBottomButton(this, this.heartBean.getAwardButtonList());
    }

    @Override  // com.health.exercise.ExerciseFragment
    protected void retryLoad() {
        // Skips when the views are not bound or the presenter is missing. The bean's award list is
        // cleared in place and pushed to the bar, so old buttons disappear while new data loads.
        if(this.mErrorView != null && this.presenter != null) {
            this.mErrorView.showLoading(this.mViewBody);
            if(this.heartBean != null) {
                this.heartBean.getAwardButtonList().clear();
                this.creditStrategyActivity.setBottomButton(this, this.heartBean.getAwardButtonList());
            }

            this.presenter.loadHeartData();
        }
    }

    @OnClick(2131494375)
    protected void onClickView(View view) {
        // Reacts only when the tapped view's id is tvRunTitle and synced mode is on. The first tap
        // builds and attaches the tip; the next tap hides it.
        if(view.getId() != R.id.tvRunTitle || !this.isHwYunEnabled) {
            return;
        }

        ReportUtils.reportClickEvent("Health_sportsman_heartrate_doubt", new String[0]);
        if(this.tipView == null) {
            this.tipView = new HeartTipView(this.creditStrategyActivity);
            this.tipView.setToolTip(this.mTvHeartTitle, this.heartBean.getTips());
            // The tip goes onto the root if the root is a plain ViewGroup. For a ScrollView or
            // NestedScrollView root it goes into the first child instead. Otherwise it is created
            // but not attached, yet still counts as showing for the next tap.
            if(!(this.rootView instanceof ViewGroup)) {
                return;
            }

            if(!(this.rootView instanceof ScrollView) && !(this.rootView instanceof NestedScrollView)) {
                ((ViewGroup)this.rootView).addView(this.tipView);
                return;
            }

            if(!(((ViewGroup)this.rootView).getChildAt(0) instanceof ViewGroup)) {
                return;
            }

            ((ViewGroup)((ViewGroup)this.rootView).getChildAt(0)).addView(this.tipView);
            return;
        }

        // With a null event the in-title check is skipped, so action 2 always hides the tip here.
        this.dismissTipOnTouch(2, null);
    }

    @Override  // com.health.exercise.heart.HeartContract$HeartMvpView
    public void showHeartData(HeartBean heartBean) {
        // The mode is recomputed before ads, buttons and the heart view are updated, because all
        // of them read isHwYunEnabled.
        this.heartBean = heartBean;
        this.mErrorView.showContent(this.mViewBody);
        // The previous mode is kept so that a switch, for example from unsynced to synced, reloads
        // ads for the new mode even when banners are already shown.
        boolean wasHwYunEnabled = this.isHwYunEnabled;
        // Both conditions are needed: type "2" with the switch anything but ONOFF_OPEN stays
        // unsynced.
        boolean hwYunEnabled = TextUtils.equals(this.heartBean.getType(), "2") && AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.VDP_HW_YUN_Heart) == DeviceSourceOnOffEnum.ONOFF_OPEN ? true : false;
        this.isHwYunEnabled = hwYunEnabled;
        if(this.isBannerEmpty() || wasHwYunEnabled != this.isHwYunEnabled) {
            this.presenter.loadAdvertising(this.isHwYunEnabled);
        }

        this.updateBottomButtons();
        this.mTvHeartTitle.setText(this.heartBean.getTitleFirst());
        // The question icon on the title appears only in synced mode, which is also the only mode
        // in which onClickView shows the tip.
        if(this.isHwYunEnabled) {
            this.mTvHeartTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, this.creditStrategyActivity.getResources().getDrawable(R.mipmap.icon_heart_ask), null);
        }
        else {
            this.mTvHeartTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        this.mTvHeartAward.setText(this.heartBean.getTitleSecond());
        // 8 and 0 are View.GONE and View.VISIBLE, so an empty second title hides the award text.
        this.mTvHeartAward.setVisibility(TextUtils.isEmpty(this.heartBean.getTitleSecond()) ? 8 : 0);
        this.updateHeartView();
        List<SportTaskVoListBean> sportTaskList = this.heartBean.getSportTaskVoList();
        if(sportTaskList != null && !sportTaskList.isEmpty()) {
            // Each task with status 3 and a name adds one formatted success string. For example,
            // two such tasks send a two-item list to trackClockAchievement and mark the upload as
            // completed.
            List<String> completedTasks = new ArrayList<>();
            boolean hasCompleted = false;
            for(SportTaskVoListBean task : sportTaskList) {
                if(task.getTaskStatus() == 3 && !TextUtils.isEmpty(task.getTaskName())) {
                    completedTasks.add(String.format(this.creditStrategyActivity.getString(R.string.sensors_health_upload_task_result_success), task.getTaskName()));
                    hasCompleted = true;
                }
            }

            if(completedTasks.size() > 0) {
                HealthTrackingEvents.trackClockAchievement(this.syncKey, this.creditStrategyActivity.getString(R.string.health_exercise_heart_rate), completedTasks);
            }

            HealthTrackingEvents.trackUploadTaskDataOnly(this.syncKey, this.creditStrategyActivity.getString(R.string.health_exercise_heart_rate), hasCompleted ? this.creditStrategyActivity.getString(R.string.sensors_health_task_completed) : this.creditStrategyActivity.getString(R.string.sensors_health_task_not_completed));
            // Outside synced mode every task is forced to status 1. The search below then finds no
            // status-3 task, so the first task is opened.
            if(!this.isHwYunEnabled) {
                for(SportTaskVoListBean task : sportTaskList) {
                    task.setTaskStatus(1);
                }
            }

            // Expand the last completed task, or the first one if none is completed
            int index = sportTaskList.size() - 1;
            boolean opened = false;
            // Walks back from the last index and stops at the first status-3 task. For example,
            // statuses [3,1,3,1] open index 2; with no match the index reaches -1 and the loop
            // exits.
            while(true) {
                if(index >= 0) {
                    SportTaskVoListBean task = sportTaskList.get(index);
                    if(!(task.getTaskStatus() == 3)) {
                        --index;
                        continue;
                    }

                    task.setOpen(true);
                    opened = true;
                }

                break;
            }

            // Fallback when nothing was opened; the list is non-empty here, so index 0 exists.
            if(!opened && sportTaskList.get(0) != null) {
                sportTaskList.get(0).setOpen(true);
            }
        }

        // The adapter receives the list after the open flags and statuses above have been set.
        this.adapter.setData(this.heartBean.getSportTaskVoList());
        this.mTvStatement.setText(this.heartBean.getDisclaimer());
        this.mTvStatementContent.setText(this.heartBean.getDisclaimerDes());
        if(this.creditStrategyActivity != null) {
            this.creditStrategyActivity.showHealthIntegralDialog(this.heartBean.taskCode, 2);
        }

        // The diversion check runs only when getCurrentIndex() returns 2.
        if(this.creditStrategyActivity.getCurrentIndex() == 2) {
            this.creditStrategyActivity.checkTaskDaoLiuByTaskId("health_task_heart");
        }
    }

    private void updateHeartView() {
        // Builds parallel arrays with one slot per ring entry: a status parsed from text and its
        // description. A non-numeric status or current heart rate makes parseInt or parseFloat
        // throw NumberFormatException.
        int[] statuses = new int[this.heartBean.getRingDetailList().size()];
        String[] descriptions = new String[this.heartBean.getRingDetailList().size()];
        int i;
        for(i = 0; i < this.heartBean.getRingDetailList().size(); ++i) {
            statuses[i] = Integer.parseInt(this.heartBean.getRingDetailList().get(i).getTaskStatus());
            descriptions[i] = this.heartBean.getRingDetailList().get(i).getTaskDes();
        }

        // Synced mode uses the bean's button text; otherwise the unbound-state text is used.
        this.mHeartView.setData(this.isHwYunEnabled, statuses, descriptions, Float.parseFloat(this.heartBean.getCurrentHeartRate()), this.isHwYunEnabled ? this.heartBean.getButtonDesc() : this.heartBean.getUnBindButtonDes(), this.heartBean.getUnit());
        this.mHeartView.setOnClickButtonListener(new Runnable() {
            @Override
            public void run() {
                // Synced mode tracks and reports the tap, refreshes spartaResponse and asks the
                // presenter to sync with it. If the read throws, the error is printed and the
                // previous response is sent.
                if(HeartFragment.this.isHwYunEnabled) {
                    HealthTrackingEvents.trackUploadTaskData(HeartFragment.this.syncKey, HeartFragment.this.creditStrategyActivity.getString(R.string.health_exercise_heart_rate), HeartFragment.this.creditStrategyActivity.getString(R.string.sensors_health_upload_task_data_source_hw_yun), "", HeartFragment.this.creditStrategyActivity.getString(R.string.sensors_health_upload_data), "");
                    ReportUtils.reportClickEvent("Health_HeartRate_Synchronize", new String[0]);
                    if(HeartFragment.this.spartaHandler != null) {
                        try {
                            HeartFragment.this.spartaResponse = HeartFragment.this.spartaHandler.getResponsed();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    }

                    HeartFragment.this.presenter.syncDevice(HeartFragment.this.spartaResponse);
                    return;
                }

                // Unsynced mode ignores fast repeat taps and missing data, then opens the
                // data-source manager URL through AppProvider.
                if(ClickGuard.isFastClick() || HeartFragment.this.heartBean == null) {
                    return;
                }

                ReportUtils.reportClickEvent("Health_HeartRate_Bindingdevice", new String[0]);
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(HeartFragment.this.heartBean.getDataSourceManager()));
            }
        });
    }

    @Override  // com.health.exercise.heart.HeartContract$HeartMvpView
    public void showLoadError(String message) {
        // Retry from the error view goes through retryLoad, so the same guards and button clearing
        // apply.
        this.mErrorView.showError(this.mViewBody, message, new Runnable() {
            @Override
            public void run() {
                HeartFragment.this.retryLoad();
            }
        });
    }

    @Override  // com.health.exercise.heart.HeartContract$HeartMvpView
    public void showBanners(List<BannerModel> banners, boolean hwYunEnabled) {
        // Banners are shown only for a non-empty list, and auto-play is on only when there are at
        // least two. A null or empty list hides the view and keeps the previous bannerModels.
        if(banners != null && banners.size() > 0) {
            this.bannerModels = banners;
            this.mBannerView.setVisibility(View.VISIBLE);
            this.mBannerView.setAutoPlayAble(banners.size() > 1);
            this.mBannerView.setAdapter(new BGABanner.Adapter() {
                @Override  // cn.bingoogolapple.bgabanner.BGABanner$Adapter
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    // Items that are not a BannerModel are left as they are, and an empty
                    // thumbnail leaves the image unloaded.
                    if(model instanceof BannerModel) {
                        ImageView imageView = (ImageView)itemView;
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        BannerModel bannerModel = (BannerModel)model;
                        if(!TextUtils.isEmpty(bannerModel.getThumbnailImage())) {
                            ImageLoader.getInstance().loadCenterCropImage(imageView, bannerModel.getThumbnailImage(), R.drawable.banner_advertising_bg_d8, 6);
                        }
                    }
                }
            });
            this.mBannerView.setData(banners, null);
            this.mBannerView.setDelegate(new BGABanner.Delegate() {
                @Override  // cn.bingoogolapple.bgabanner.BGABanner$Delegate
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                    // Banners without a link do nothing on click. Otherwise the click is reported,
                    // tracked with its position formatted into the text, and the link is opened.
                    if(model instanceof BannerModel) {
                        BannerModel bannerModel = (BannerModel)model;
                        if(!TextUtils.isEmpty(bannerModel.getLinkUrl())) {
                            ReportUtils.reportClickEvent(" Health_heartratead ", new String[]{bannerModel.getThumbnailImage()});
                            HealthTrackingEvents.trackResourceClick(HeartFragment.this.syncKey, "", bannerModel.getLinkUrl(), bannerModel.getInsuranceId(), String.format(HeartFragment.this.creditStrategyActivity.getString(R.string.sensors_health_resource_click_position), Integer.valueOf(position)));
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bannerModel.getLinkUrl()));
                        }
                    }
                }
            });
            return;
        }

        this.mBannerView.setVisibility(View.GONE);
    }

    @Override  // com.health.exercise.heart.HeartContract$HeartMvpView
    public void showAdvertisingError(String message) {
        // Ad failure hides the banner and toasts the message. bannerModels is left untouched, so
        // isBannerEmpty keeps its earlier answer.
        this.mBannerView.setVisibility(View.GONE);
        ToastUtil2.getInstance().show(message);
    }

    @Override  // com.health.exercise.heart.HeartContract$HeartMvpView
    public void showSyncResult(SyncDeviceBean syncDeviceBean) {
        // Shows the server message in a dialog with a single acknowledge button and no callback,
        // then tracks a sync success.
        HealthDialogs.showDeviceSyncTipDialog(this.creditStrategyActivity, syncDeviceBean.getShowMessage(), this.getString(R.string.dialog_know), null);
        HealthTrackingEvents.trackUploadTaskData(this.syncKey, this.creditStrategyActivity.getString(R.string.health_exercise_heart_rate), this.creditStrategyActivity.getString(R.string.sensors_health_upload_task_data_source_hw_yun), "", this.creditStrategyActivity.getString(R.string.sensors_health_sync_data_success), "");
    }

    @Override  // com.health.exercise.heart.HeartContract$HeartMvpView
    public void showSyncError(String message) {
        ToastUtil2.getInstance().show(message);
        // The failure message is both toasted and sent as the tracking reason.
        HealthTrackingEvents.trackUploadTaskData(this.syncKey, this.creditStrategyActivity.getString(R.string.health_exercise_heart_rate), this.creditStrategyActivity.getString(R.string.sensors_health_upload_task_data_source_hw_yun), "", this.creditStrategyActivity.getString(R.string.sensors_health_sync_data_fail), message);
    }

    public void dismissTipOnTouch(int action, MotionEvent event) {
        // Only action 2 is handled; any other value returns at once.
        if(action != 2) {
            return;
        }

        // Touches inside the title keep the tip visible
        if(this.mTvHeartTitle != null && event != null) {
            // Compares the event's x and y with the title's on-screen bounds. For example, a title
            // at (100,200) sized 300x50 keeps the tip for x from 100 to 400 and y from 200 to 250.
            int[] location = new int[2];
            this.mTvHeartTitle.getLocationOnScreen(location);
            float x = event.getX();
            float y = event.getY();
            float left = ((float)location[0]);
            float right = ((float)(location[0] + this.mTvHeartTitle.getWidth()));
            float top = ((float)location[1]);
            float bottom = ((float)(location[1] + this.mTvHeartTitle.getHeight()));
            if(x >= left && x <= right && y >= top && y <= bottom) {
                return;
            }
        }

        if(this.tipView != null) {
            try {
                // tipView is cleared only if animateHide returns normally; on an exception the
                // error is printed and the reference is kept.
                this.tipView.animateHide();
                this.tipView = null;
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isBannerEmpty() {
        return this.bannerModels == null || this.bannerModels.size() == 0;
    }

    @Override  // com.base.mvp.BaseFragment
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Reloads only for accredit events about the heart source, and only once the views and the
        // presenter exist.
        if(event instanceof AccreditStateEvent && this.mErrorView != null && this.presenter != null && ((AccreditStateEvent)event).accredit == HuaWeiAccreditEnum.VDP_HW_YUN_Heart) {
            this.retryLoad();
        }
    }

    @Override  // com.health.exercise.heart.HeartContract$HeartMvpView
    public void showLoading() {
        this.showLoading2();
    }

    @Override  // com.health.exercise.heart.HeartContract$HeartMvpView
    public void setSyncLoading(boolean loading) {
        this.hideLoading();
    }

    /**
     * Matches the literal passed to the diversion check in showHeartData.
     */
    @Override  // com.health.exercise.ExerciseFragment
    protected String getTaskId() {
        return "health_task_heart";
    }
}
