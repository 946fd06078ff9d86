/*
 * Runs the step-walking task screen. initView builds the step-sync controller, the floor list and
 * the reminder switch, then loads page data through WalkTaskPresenterImpl, whose callbacks fill
 * the floors, header and bottom buttons or show errors. The pageStatus those callbacks set blocks
 * reloads while it equals 2. The local reminder flag stepOpened is kept in step with AppPrefs and
 * announced by posting EmptyEventVictor. Step counts leave as StepWXEvent posts, and clickToWX
 * with wxQuitPending detect a return from WeChat so one toast can be shown.
 */
package com.health.task.walk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.Presenter;
import com.health.HealthBaseActivity;
import com.health.R;
import com.health.bean.AwardButtonBean;
import com.health.bean.AwardInfoBean;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.WalkGoldBean;
import com.health.dialog.HealthPermissionUtil;
import com.health.dialog.HealthTrackingEvents;
import com.health.share.util.WeChatMiniProgramHelper;
import com.health.sp.AppPrefs;
import com.health.sp.SportTaskTypeEnum;
import com.health.task.StepSyncPresenter;
import com.health.task.intercept.backintercept.BaseBackIntercept;
import com.health.task.walk.adapter.WalkFloorAdapter;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.bean.StepSourceBean;
import com.health.task.walk.bean.WalkTaskHeadBean;
import com.health.task.walk.contact.StepSyncContract;
import com.health.task.walk.contact.WalkPresenterImpl;
import com.health.task.walk.contact.WalkTaskContract;
import com.health.task.walk.contact.WalkTaskPresenterImpl;
import com.health.view.PageBottomButtonView;
import com.pa.health.lib.common.event.EmptyEventVictor;
import com.pa.health.lib.common.event.StepWXEvent;
import com.pa.health.lib.common.event.StepWXSuccessEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.event.LevelEvent;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.hwHealth.bean.HiHealthStepNumData;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.belrofen.step.model.StringHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/health/healthTaskWalk", name = "健走页面")
public class HealthWalkActivity extends HealthBaseActivity<StepSyncContract.StepSyncPresenter> implements StepSyncContract.StepSyncView, WalkTaskContract.WalkTaskView {

    private String logTag = HealthWalkActivity.class.getSimpleName();

    /**
     * Shown once as a toast in initView when non-empty; null or empty means no toast.
     */
    @Autowired(name = "toastString", desc = "进入这个页面，让这个页面进行吐司的内容，有则吐，无则不吐")
    protected String toastMessage;
    @BindView(R.id.tv_health_task_title)
    TextView mTvTitle;
    @BindView(R.id.tv_data_source)
    TextView mTvDataSource;
    @BindView(R.id.page_bottom_buttonView)
    PageBottomButtonView mPageBottomButtonView;
    @BindView(R.id.errorView)
    ErrorOrEmptyOrLoadingView mErrorView;
    @BindView(R.id.comm_recycler_view)
    RecyclerView mRvComm;
    /**
     * Page-data presenter, created in createPresenter next to the returned WalkPresenterImpl.
     * Every page load in this class goes through it.
     */
    private WalkTaskPresenterImpl taskPresenter;
    private WalkTaskHeadBean headBean;
    private WalkStepController walkController;
    private WalkFloorAdapter stepAdapter;
    private ArrayList<AbstractWalkPageFloorBean> floorList = new ArrayList<>();
    /**
     * Step goal for the reminder. It is 8000 until onWalkHeadSuccess replaces it with the header's
     * max task count, and it is saved to AppPrefs when the reminder is turned on.
     */
    private int maxStepNum = 8000;
    /**
     * Stays true until the first floor list arrives, so onResume does not reload before the
     * initial load has succeeded.
     */
    private boolean firstLoad = true;
    private AppProvider appProvider;
    private String pageTitle;
    /**
     * Last errorStatus from the task callbacks. A value of 2 stops reloads after step sync and in
     * onResume, and 1 makes onPageFailed only toast.
     */
    private int pageStatus;
    private boolean stepSettingPending = false;
    private String pendingMessage = "";
    /**
     * Set in onStop from clickToWX and used in onResume. If the page stopped after a WeChat tap,
     * the next resume shows one quit toast and clears the flag.
     */
    private boolean wxQuitPending = false;
    /**
     * Read by onStop, and reset to false on every resume and by changeGoWXState.
     */
    public boolean clickToWX = false;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_walk;
    }

    @Override
    protected Presenter createPresenter() {
        // Kept in a field because refreshPage and onResume load through it.
        taskPresenter = new WalkTaskPresenterImpl(this, this);
        return new WalkPresenterImpl(this, this);
    }

    @Override
    protected BaseBackIntercept getBackInterceptor() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        if (!TextUtils.isEmpty(toastMessage)) {
            showToast(toastMessage);
        }
        walkController = new StepSyncPresenter(this, new StepSyncPresenter.StepSyncCallback() {
            @Override
            public void onSyncSucceeded() {
                // After a successful sync, data is reloaded unless pageStatus is 2.
                if(taskPresenter != null && pageStatus != 2){
                    taskPresenter.loadData(0,1);
                }
            }

            @Override
            public void onCloseConfirmed() {
                // Turning the reminder off clears both the flag and the stored step goal, redraws
                // floor 0 and posts EmptyEventVictor. This mirrors the turn-on branch in
                // onRemindClick.
                stepOpened = false;
                AppPrefs.setOpenWalkStepLocalPush(false);
                AppPrefs.clearWalkStepLocalPushStep();
                stepAdapter.notifyItemChanged(0);
                EventBusUtil.post(new EmptyEventVictor());
            }
        });
        pageTitle = getString(R.string.health_task_step);
        mTvTitle.setText(pageTitle);
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        initRecyclerView();
        initStepRemindSwitch();
        // Loads page data once during setup. Later loads come from onResume, a step-sync success
        // and the error view's retry.
        refreshPage();
        EventBusUtil.post(new StringHolder(logTag));
        HealthTrackingEvents.trackPageView(pageTitle,
                pageTitle,HealthPermissionUtil.isNotificationEnabled(this),"",getString(R.string.sensors_health_show_view_page),"");
    }

    private void initRecyclerView() {
        mRvComm.setLayoutManager(new LinearLayoutManager(this));
        stepAdapter = new WalkFloorAdapter(this, new WalkFloorAdapter.FloorActionListener() {
            @Override
            public void onRemindClick() {
                // When the reminder is on, turning it off goes through the controller, and the
                // state is only cleared in onCloseConfirmed. When it is off, it turns on directly
                // only if notifications are enabled; otherwise the controller is asked for
                // permission.
                if (stepOpened) {
                    walkController.onStepSwitchOff();
                } else {
                    if (HealthPermissionUtil.isNotificationEnabled((Context) HealthWalkActivity.this)) {
                        stepOpened = true;
                        AppPrefs.setOpenWalkStepLocalPush(true);
                        stepAdapter.notifyItemChanged(0);
                        // Saves the current goal as text, for example "8000" before the header
                        // loads, and the toast shows that same number.
                        AppPrefs.setWalkStepLocalPushStep(String.valueOf(maxStepNum));
                        EventBusUtil.post(new EmptyEventVictor());
                        ToastUtil2.getInstance().showToast(String.format(getString(R.string.health_walk_step_open_remind), maxStepNum));
                    } else {
                        walkController.onPermissionRequired();
                    }
                }
            }

            @Override
            public void onRingButtonClick() {
                walkController.onFloorAction();
            }
        });
        mRvComm.setAdapter(stepAdapter);
        mRvComm.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The last item gets 60dp below it and every other item gets 10dp. --count turns
                // the item count into the last index: with 5 items, count becomes 4, so only
                // position 4 gets 60dp.
                int pos = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                if (pos == --count) {
                    outRect.set(0, 0, 0, DensityUtil.dp2px(HealthWalkActivity.this, 60));
                } else {
                    outRect.set(0, 0, 0, DensityUtil.dp2px(HealthWalkActivity.this, 10));
                }
            }
        });
    }



    /**
     * 构建底部按钮
     */
    public void setBottomButton(List<AwardButtonBean> buttonLis) {
        // A null or empty list hides the button bar and returns before any listener is set.
        if (buttonLis == null || buttonLis.size() == 0) {
            mPageBottomButtonView.setVisibility(View.GONE);
            return;
        }
        mPageBottomButtonView.setVisibility(View.VISIBLE);
        mPageBottomButtonView.setVisibility(buttonLis.size() == 0 ? View.GONE : View.VISIBLE);
        // Each button opens its URL through AppProvider. A button with an empty URL, or a click
        // while the provider is null, does nothing.
        mPageBottomButtonView.setData(buttonLis, new PageBottomButtonView.OnButtonClickListener() {
            @Override
            public void onButtonClick(AwardButtonBean buttonBean) {
                if (appProvider != null && !TextUtils.isEmpty(buttonBean.getButtonUrl())) {
                    appProvider.openUri(Uri.parse(buttonBean.getButtonUrl()));
                }
            }
        });
    }

    /**
     * 一般性页面刷新
     */
    public void refreshPage() {
        // Passes Integer.MAX_VALUE here, while onResume passes 0; the presenter decides what each
        // value means.
        taskPresenter.loadNetData(Integer.MAX_VALUE);
    }

    /**
     * Mirrors the stored reminder flag. It starts false and is only read from AppPrefs when
     * notifications are enabled.
     */
    private boolean stepOpened; // 本地开关是否开启

    /**
     * 初始化步数本地提醒开关
     */
    private void initStepRemindSwitch() {
        // Without notification permission, the stored flag is overwritten with this field, which
        // is false on the first call from initView, and the stored goal is cleared, so the
        // reminder ends up off.
        if (HealthPermissionUtil.isNotificationEnabled((Context) this)) {
            stepOpened = AppPrefs.isOpenWalkStepLocalPush();
        } else {
            AppPrefs.setOpenWalkStepLocalPush(stepOpened);
            AppPrefs.clearWalkStepLocalPushStep();
            EventBusUtil.post(new EmptyEventVictor());
        }
    }

    /**
     * HW SDK 同步失败：未授权，或没有取到步数
     *
     * @param isSupportSDK 是否已授权
     * @param isSdkAvailable 是否取到步数
     */
    @Override
    public void onSyncSDKFailed(boolean isSupportSDK, boolean isSdkAvailable) {
        // Both toasts are shown in the cases below. Authorized with no steps shows the empty-data
        // toast; not authorized shows only the no-auth toast, whatever isSdkAvailable is.
        // Authorized with steps shows nothing beyond closing the loading dialog.
        cancelAnimationLoadingDialog();
        if (isSupportSDK && !isSdkAvailable) {
            ToastUtil2.getInstance().showToast(R.string.health_sleep_empty_data);
        }
        if (!isSupportSDK) {
            ToastUtil2.getInstance().showToast(R.string.health_sync_hw_sdk_step_no_auth);
        }
    }

    @Override
    public void onSyncSDKOutTime(int staus) {
        cancelAnimationLoadingDialog();
        // staus is passed to the int overload of showToast, the one that takes string resource ids
        // at the other call sites.
        ToastUtil2.getInstance().showToast(staus);
    }

    @Override
    public void onSyncHwSDKStepSuccess(HiHealthStepNumData.HiHealthStepNumBean numBean) {
        if (numBean != null) {
            // Only a non-null result is forwarded, as a HW_SDK_STEP event carrying its step count
            // and start time.
            postHwStepEvent(numBean.stepNum, numBean.startTime);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_data_source})
    protected void initTitleListener(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_back) {
            // With an interceptor set, finishing waits until it runs the callback. A click on
            // tv_data_source reaches this method but matches neither branch.
            if (backIntercept != null) {
                backIntercept.interceptBack(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The controller is cleaned up before the base class tears down.
        if (walkController != null) {
            walkController.cleanup();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so only a WeChat tap followed by another onStop sets
        // wxQuitPending again.
        clickToWX = false;
        // 设置微信极速运动提示逻辑
        if (wxQuitPending) {
            wxQuitPending = false;
            ToastUtil2.getInstance().showToast(R.string.health_step_wx_quit_step);
        }
        // Refreshes on return, but not before the first load has succeeded and not while
        // pageStatus is 2.
        if (!firstLoad && pageStatus != 2) {
            taskPresenter.loadNetData(0);
        }
        HealthTrackingEvents.trackPageView(pageTitle,
                getString(R.string.health_task_step),HealthPermissionUtil.isNotificationEnabled(this),"",getString(R.string.sensors_health_show_view_page),"");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Remembers whether the page was left after a tap to WeChat; onResume turns this into a
        // single toast.
        wxQuitPending = clickToWX;
    }

    /**
     * 同步第三方的步数
     */
    public void syncThirdStepNum(final String syncType) {
        // Only "hw_sdk_step" starts a sync, and it shows the loading dialog first; the failure and
        // timeout callbacks close it. Any other value does nothing, and a null syncType throws
        // NullPointerException in the string switch.
        switch (syncType) {
            case "hw_sdk_step":
                showAnimationLoadingDialog();
                mPresenter.startSdkSync();
                break;
        }
    }

    /***
     * 上传华为SDK步数
     */
    private void postHwStepEvent(int step, long stepTimestamp) {
        // The event carries the HW SDK type, the step count and the start time as timestamp.
        StepWXEvent stepWXEvent = new StepWXEvent(SportTaskTypeEnum.HW_SDK_STEP.getValue());
        stepWXEvent.step = step;
        stepWXEvent.timestamp = stepTimestamp;
        EventBusUtil.post(stepWXEvent);
    }

    public void syncLocalStepNum() {
        // A local event carries only the count from AppConfig2; its timestamp is left unset.
        StepWXEvent stepWXEvent = new StepWXEvent(SportTaskTypeEnum.LOCAL_STEP.getValue());
        stepWXEvent.step = AppConfig2.getStepCount();
        EventBusUtil.post(stepWXEvent);
    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        if (object instanceof StepWXSuccessEvent) {
            // Sync results go to the controller, while LevelEvent only logs the current local
            // count.
            if (walkController != null) walkController.onEventMainThread((StepWXSuccessEvent) object);
        } else if (object instanceof LevelEvent) {
            LogUtil.print("TodayStepFragment", "步数改变：" + AppConfig2.getStepCount());
        }
    }

    /**
     * 将微信步数相关的参数都设置成初始值
     */
    public void changeGoWXState() {
        // Clearing both flags means the next resume shows no quit toast.
        wxQuitPending = false;
        clickToWX = false;
    }

    public void openWxMiniProgram() {
        ReportUtils.reportClickEvent(" Health_sportsman_desynchronization");
        WeChatMiniProgramHelper.getInstance().launchMiniProgram();
    }

    @Override
    public void onWalkModuleDataSuccess(List<AbstractWalkPageFloorBean> floors) {
        // Marks the first load done, swaps the error view for the list, and replaces the floors
        // rather than appending to them.
        firstLoad = false;
        mErrorView.showContent(mRvComm);
        floorList.clear();
        floorList.addAll(floors);
        stepAdapter.setData(floorList);
    }

    /**
     * 提现失败
     *
     * @param message
     */
    @Override
    public void onWalkTakeCashFailed(String message) {

    }

    /***
     * 提现成功
     * @param vo
     */
    @Override
    public void onWalkTakeCashSuccess(WalkGoldBean vo) {

    }

    /***
     * 未开通健康信用
     * @param errorStatus 页面状态
     */
    @Override
    public void onNotOpenHealthCredit(int errorStatus) {
        // Storing the status means that a value of 2 blocks later reloads.
        pageStatus = errorStatus;
    }

    public void onHysQueryComplete(AwardInfoBean awardInfoBean) {

    }

    /**
     * 绑定设备领取优惠券
     *
     * @param bindingDeviceObtainCouponBean
     * @param message
     */
    @Override
    public void onObtainCouponComplete(BindingDeviceObtainCouponBean bindingDeviceObtainCouponBean, String message) {

    }

    @Override
    public void onPageFailed(boolean ifNeedToast, String message, int errorStatus) {
        pageStatus = errorStatus;
        // Status 1 keeps the current content and only toasts. Any other status replaces the list
        // with an error view whose retry calls refreshPage.
        if (errorStatus == 1) {
            cancelAnimationLoadingDialog();
            ToastUtil2.getInstance().showToast(message);
        } else {
            mErrorView.showError(mRvComm, message, new Runnable() {
                @Override
                public void run() {
                    refreshPage();
                }
            });
        }
    }

    @Override
    public void onWalkHeadSuccess(WalkTaskHeadBean walkTaskHeadBean, int errorStatus) {
        pageStatus = errorStatus;
        // With status 1 the header is still applied, after a network-ok toast.
        if(errorStatus == 1){
            showToast(getString(R.string.walk_net_ok));
        }
        headBean = walkTaskHeadBean;
        // Replaces the default 8000, so a reminder turned on later uses the server's goal.
        maxStepNum = headBean.getMaxTaskNum();
        setBottomButton(headBean.getAwardButtonList());
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * 上传第三方数据源
     */
    public void upThirdStepSource(SportTaskTypeEnum sportType, int walkTaskStep, String walkTaskTimestamp, int localStep, String localTimestamp) {
        // Builds exactly two entries: the chosen source first and the local source second.
        // walkTaskStep is also sent on its own as a string.
        List<StepSourceBean> sourceBeans = new ArrayList<>();
        StepSourceBean stepSourceBean = new StepSourceBean(stepSourceName(sportType), String.valueOf(walkTaskStep), walkTaskTimestamp);
        StepSourceBean localSourceBean = new StepSourceBean(stepSourceName(SportTaskTypeEnum.LOCAL_STEP), String.valueOf(localStep), localTimestamp);

        sourceBeans.add(stepSourceBean);
        sourceBeans.add(localSourceBean);
        // Nothing is sent when mPresenter is null.
        if (mPresenter != null) {
            mPresenter.startStepSync(sourceBeans, String.valueOf(walkTaskStep));
        }
    }

    private String stepSourceName(SportTaskTypeEnum sportType) {
        // HW SDK and bracelet types get their own names; every other type, LOCAL_STEP included,
        // yields "localStep".
        if (sportType == SportTaskTypeEnum.HW_SDK_STEP) {
            return "hwsdkStep";
        } else if (sportType == SportTaskTypeEnum.PAJK_BRACELET_STEP) {
            return "pajkBraceletStep";
        }
        return "localStep";
    }
}
