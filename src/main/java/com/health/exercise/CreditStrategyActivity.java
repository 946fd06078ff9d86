/*
 * Hosts three exercise tabs (step, run, heart rate) in a non-swipeable view pager, where a custom
 * tab layout drives page changes along with the step data-source label, the bottom award buttons
 * and a points-collection dialog. Almost everything is keyed on currentIndex: setDailyRouter and
 * setBottomButton drop calls from a fragment whose type does not match it, and points results for
 * another tab are discarded. Points flow from showHealthIntegralDialog through IntegralViewImpl to
 * the weakly held IntegralCallback, then onIntegralQueried builds or reuses a
 * ReceiveIntegralDialog. A receive tap calls drawIntegral, and the callback later hides the
 * loading view and closes the dialog. Step data sources come from StepSyncHelper and AppPrefs and
 * are reloaded on authorization events. A separate task-guidance presenter reports back through
 * onTaskDaoLiuSuccess.
 */
package com.health.exercise;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.Presenter;
import com.google.android.material.appbar.AppBarLayout;
import com.health.HealthBaseActivity;
import com.health.R2;
import com.health.bean.AwardButtonBean;
import com.health.bean.TaskDaoLiuBean;
import com.health.comm.taskdaoliu.TaskDaoLiuContract;
import com.health.comm.taskdaoliu.TaskDaoLiuPresenterImpl;
import com.health.dialog.HealthTrackingEvents;
import com.health.dialog.StepSyncHelper;
import com.health.integral.callback.IntegralQueryCallback;
import com.health.exercise.heart.HeartFragment;
import com.health.exercise.integral.HealthIntegralPresenterImpl;
import com.health.exercise.integral.IntegralContract;
import com.health.exercise.integral.IntegralViewImpl;
import com.health.exercise.integral.ReceiveIntegralDialog;
import com.health.exercise.integral.bean.HealthQueryIntegralBean;
import com.health.exercise.run.RunFragment;
import com.health.exercise.walk.WalkFragment;
import com.health.sp.AppPrefs;
import com.health.sp.HealthStepSyncTypeEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.health.sp.SportTaskTypeEnum;
import com.health.view.DaoLiuView;
import com.health.view.PageBottomButtonView;
import com.health.view.TabExerciseLayout;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.bean.HealthDataItemBean;
import com.cylevo.event.AccreditStateEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NoScrollViewPager;
import com.cylevo.view.pop.CommPopTipPicker;
import com.cylevo.view.pop.CommPopTipView;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.pajk.bd.R;
import com.pingan.spartasdk.SpartaHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 积分攻略界面
 */
@Route(path = "/health/helloRunSportTask", name = "运动达人页面")
public class CreditStrategyActivity extends HealthBaseActivity implements TaskDaoLiuContract.TaskDaoLiuView {


    @BindView(R.layout.usercenter_item_search_tab_live)
    TabExerciseLayout mTabExerciseLayout;
    @BindView(R.layout.service_view_see_doctor_info)
    PageBottomButtonView mPageBottomButtonView;
    @BindView(com.health.R.layout.dialog_ui_including_action_buttons)
    ConstraintLayout mClRootView;
    @BindView(R.layout.adapter_my_baodan_item)
    AppBarLayout mAppBarLayout;

    /**
     * Swiping is switched off in initViewPager, so only tab clicks in mTabExerciseLayout change
     * the page.
     */
    @BindView(R2.id.viewPagerAhcc)
    NoScrollViewPager mViewPager;
    @BindView(R2.id.tvDataSource)
    TextView mTvDataSource;

    /**
     * -1 means "no preference"; initViewPager only honours 0 to 2, otherwise the step tab (0)
     * opens.
     */
    @Autowired(desc = "选中哪个tab", name = "tabPosition")
    protected int tabPosition = -1;

    /**
     * Passed unchanged to every tab fragment through the shared bundle built in initViewPager.
     */
    @Autowired(desc = "页面来源，主要针对H5活动[sourceType=1]添加", name = "sourceType")
    protected int sourceType = -1;

    @Autowired(desc = "进入页面，主动引导哪个授权，主要针对H5活动[guideAuthType=1]添加", name = "guideAuthType")
    protected int guideAuthType = -1;

    /**
     * Index of the visible tab: 0 step, 1 run, 2 heart rate. Fragment callbacks and points results
     * are compared against it before they touch the UI.
     */
    private int currentIndex = 0;

    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Both popups are built lazily on first show and then reused; onDestroy dismisses and clears
     * each one only if it is showing at that moment.
     */
    private CommPopTipPicker<HealthDataItemBean> dataSourceMenu;
    private CommPopTipPicker<CharSequence> bindDevicePop;

    private String dailyRouterId;
    // 数据来源的页面路由
    private String dataSourceUrl;


    /**
     * integralPresenter holds the IntegralViewImpl that issues queries and draws points;
     * integralModel is the presenter wired into it by initIntegralPresenter.
     */
    private IntegralContract.IntegralPresenter integralModel;
    private IntegralViewImpl integralPresenter;

    private DaoLiuView daoLiuView;
    private TaskDaoLiuContract.TaskDaoLiuPresenter taskDaoLiuPresenter;
    /**
     * Last result from onTaskDaoLiuSuccess. While its switch is open, every tab change passes its
     * router URL to the newly selected fragment.
     */
    private TaskDaoLiuBean taskDaoLiuBean;


    /**
     * Sources returned by the last setStepTypeData call; showDataSourceMenu copies this list
     * rather than modifying it.
     */
    private List<HealthDataItemBean> stepDataList = new ArrayList<>();

    /**
     * Decides whether tapping tvDataSource opens the source menu (true) or the device-binding
     * route (false), and which icon the label shows.
     */
    private boolean hasStepData;


    @Autowired(desc = "进入这个页面，让这个页面进行吐司的内容，有则吐，无则不吐", name = "toastString")
    protected String toastString;

    private AppProvider appProvider;
    private ReceiveIntegralDialog integralDialog;
    /**
     * Tab the current integralDialog was built for. It starts at 0, so the first result for tab 1
     * or 2 forces a fresh dialog.
     */
    private int integralDialogTab = 0;

    // 在步数页签离开页面后，回来时需要刷新步数
    private boolean refreshOnRestart = false;

    @Override
    protected int getlayoutId() {
        return com.health.R.layout.activity_credit_strategy;
    }

    /**
     * Returns no base presenter. The task-guidance presenter is created here as a side effect, and
     * checkTaskDaoLiuByTaskId depends on it existing.
     */
    @Override
    protected Presenter createPresenter() {
        taskDaoLiuPresenter = new TaskDaoLiuPresenterImpl(this);
        return null;
    }


    @Override
    public void initView() {
        // The label stays hidden until updateDataSourceVisibility runs. The pager must exist
        // before the tab listener is attached, and daoLiuView must be found before any
        // onTaskDaoLiuSuccess arrives.
        super.initView();

        if (!TextUtils.isEmpty(toastString)) {
            showToast(toastString);
        }
        mTvDataSource.setVisibility(View.GONE);
        appProvider = ARouter.getInstance().navigation(AppProvider.class);

        initViewPager();
        initTabListener();


        daoLiuView = findViewById(com.health.R.id.topDaoliuLayout);
        initIntegralPresenter();
    }

    @OnClick({R2.id.tvBack, R2.id.tvDataSource})
    protected void initTitleListener(View view) {

        // Back finishes and reports. The data-source label either toggles the source menu, or,
        // when there is no step data, opens dataSourceUrl through AppProvider, with ClickGuard
        // dropping rapid repeat taps.
        int i = view.getId();
        if (i == com.health.R.id.tvBack) {
            finish();
            ReportUtils.reportClickEvent("Health_sportsman_heartrate_back", new String[0]);
        } else if (i == com.health.R.id.tvDataSource) {

            ReportUtils.reportClickEvent("Health_sportsman_datasource", new String[]{mTvDataSource.getText().toString().trim()});
            if (hasStepData) {

                // A second tap while the menu is open closes it instead of reopening it.
                if (dataSourceMenu != null && dataSourceMenu.isShowing()) {
                    // 已展示菜单，点击则收起
                    if (dataSourceMenu != null) {
                        dataSourceMenu.dismiss();
                    }
                } else {
                    showDataSourceMenu();
                }

            } else {
                //去绑定设备
                if (!TextUtils.isEmpty(dataSourceUrl) && appProvider != null) {
                    if (!ClickGuard.isFastClick()) {
                        appProvider.openUri(Uri.parse(dataSourceUrl));
                    }
                }
            }
        }
    }

    /**
     * Toggles the device-binding tip under the data-source label. It does nothing once step data
     * exists, since the label then opens the source menu.
     */
    public void showBindDeviceDialog() {

        if (hasStepData) {
            return;
        }
        if (bindDevicePop != null && bindDevicePop.isShowing()) {
            // 已展示，点击则收起
            if (bindDevicePop != null) {
                bindDevicePop.dismiss();
            }
        } else {

            List<CharSequence> data = new ArrayList<>();

            CharSequence charSequence = createBindDeviceTip();
            data.add(charSequence);

            // Built once; the bind listener only styles and fills the text view when the tip text
            // is non-empty, giving 10dp top padding and 13dp on the other sides.
            if (bindDevicePop == null) {
                bindDevicePop = CommPopTipPicker.<CharSequence>builder(CreditStrategyActivity.this)
                        .setAnchor(mTvDataSource)
                        .setData(data)
                        .setBindListener(new CommPopTipView.TipBindListener<CharSequence>() {
                            @Override
                            public void bindItem(CommPopTipView commPopTipView, TextView textView, CharSequence itemBean, int position) {
                                commPopTipView.setRootViewBackground(com.health.R.drawable.health_bubble_device_bind_bg);

                                int topPadding = DensityUtil.dp2px(CreditStrategyActivity.this, 10);
                                int leftRightPadding = DensityUtil.dp2px(CreditStrategyActivity.this, 13);

                                if (!TextUtils.isEmpty(itemBean)) {
                                    textView.setMaxLines(2);
                                    textView.setPadding(leftRightPadding, topPadding, leftRightPadding, leftRightPadding);
                                    textView.setLineSpacing(0, 1.1f);
                                    textView.setText(itemBean);
                                }
                            }
                        })
                        .build();
                bindDevicePop.setTouchDismiss(true);
            }
            if (!bindDevicePop.isShowing()) {
                bindDevicePop.setData(data);
                bindDevicePop.show();
            }
            // Today's date is stored every time this branch runs, that is, whenever the tip was
            // not already showing.
            AppPrefs.setBindDeviceTipTime(DateUtil.formatDay(new Date()));
        }
    }

    /**
     * 前 8 个字符为标题样式，第 10 个字符起为说明样式
     */
    private SpannableString createBindDeviceTip() {
        String title = getString(com.health.R.string.health_strategy_bind_device);

        SpannableString spannableStr = new SpannableString(title);
        spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(com.health.R.color.black_dark)), 0, 8,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStr.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 15)), 0, 8,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStr.setSpan(
                new StyleSpan(Typeface.BOLD),
                0, 8,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // Index 8 is left unstyled. The title spans cover 0 to 7, and the description spans run
        // from 9 to the end, so the resource string needs at least 9 characters.
        spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(com.health.R.color.gray_dark)), 9, spannableStr.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStr.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 12)), 9, spannableStr.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableStr;
    }

    /**
     * 展示数据源菜单
     */
    private void showDataSourceMenu() {


        // The "add more" entry is appended to a copy so that it never enters stepDataList.
        List<HealthDataItemBean> data = new ArrayList<>();
        data.addAll(stepDataList);

        HealthDataItemBean addMore = new HealthDataItemBean();
        addMore.groupDes = getString(com.health.R.string.health_add_more);
        data.add(addMore);

        // Listeners are fixed when the menu is first built; later calls only refresh the items
        // before showing.
        if (dataSourceMenu == null) {
            dataSourceMenu = CommPopTipPicker.<HealthDataItemBean>builder(this)
                    .setAnchor(mTvDataSource)
                    .setGravity(106)
                    .setData(data)
                    .setBindListener(new CommPopTipView.TipBindListener<HealthDataItemBean>() {
                        @Override
                        public void bindItem(CommPopTipView commPopTipView, TextView textView, HealthDataItemBean itemBean, int position) {
                            if (itemBean != null && !TextUtils.isEmpty(itemBean.groupDes)) {
                                textView.setText(itemBean.groupDes);
                            }
                        }
                    })
                    .setClickListener(new CommPopTipPicker.OnItemClickListener<HealthDataItemBean>() {
                        @Override
                        public void onItemClick(HealthDataItemBean stepHistoryBean, int position) {

                            if (stepHistoryBean == null) {
                                return;
                            }
                            ReportUtils.reportClickEvent("Health_sportsman_datasource_menu", new String[]{stepHistoryBean.groupDes});

                            // An item with no itemId is treated as "add more" and opens
                            // dataSourceUrl. Picking the WeChat or Huawei SDK source stores that
                            // sync type and relabels tvDataSource.
                            if (stepHistoryBean.itemId == null) {
                                if (!TextUtils.isEmpty(dataSourceUrl) && appProvider != null) {
                                    appProvider.openUri(Uri.parse(dataSourceUrl));
                                }
                            } else if (stepHistoryBean.itemId == SportTaskTypeEnum.WX_STEP) {

                                AppPrefs.setStepSyncType(HealthStepSyncTypeEnum.WX_SPORT_STEP);
                                updateDataSourceText();
                            } else if (stepHistoryBean.itemId == SportTaskTypeEnum.HW_SDK_STEP) {

                                AppPrefs.setStepSyncType(HealthStepSyncTypeEnum.HW_SDK_STEP);
                                updateDataSourceText();
                            }
                        }
                    })
                    .build();
            dataSourceMenu.setTouchDismiss(true);
        }
        if (!dataSourceMenu.isShowing()) {
            dataSourceMenu.setData(data);
            dataSourceMenu.show();
        }
    }


    private void initTabListener() {
        mTabExerciseLayout.setTabClickListener(new TabExerciseLayout.TabClickListener() {
            @Override
            public void onClick(int clickPosition) {

                // Clicking the tab that is already selected does nothing. Otherwise the points
                // dialog is closed and dropped so that the next result for the new tab builds a
                // new one.
                if (currentIndex != clickPosition) {
                    mViewPager.setCurrentItem(clickPosition);
                    dismissIntegralDialog();
                    integralDialog = null;

                    currentIndex = clickPosition;
                    ReportUtils.reportClickEvent(getTabStatKey(currentIndex), new String[0]);
                    updateDataSourceVisibility();
                    reportTabTitle(currentIndex);
                    if (pagerAdapter != null) {
                        Fragment fragment = pagerAdapter.getPage(clickPosition);
                        if (fragment instanceof ExerciseFragment) {
                            ExerciseFragment exerciseFragment = (ExerciseFragment) fragment;
                            // Order matters: the fragment reloads, then its visible award buttons
                            // are collected, then the router and data-source URL are pushed, and
                            // finally the buttons are applied. Any exception is printed and skips
                            // the remaining steps.
                            try {
                                exerciseFragment.retryLoad();
                                List<AwardButtonBean> visibleList = exerciseFragment.resumeVisibleChild();
                                // The fragment's heading title, disclaimer and trackPageView
                                // values are passed as tag, dailyRouterId and dataSourceUrl
                                // respectively.
                                setDailyRouter(exerciseFragment, exerciseFragment.getHeadingTitle(),
                                        exerciseFragment.getDisclaimer(), exerciseFragment.trackPageView());
                                setBottomButton(exerciseFragment, visibleList);

                                // The points query runs only once the fragment has finished lazy
                                // loading. The walk tab passes getTaskCode, and the run tab passes
                                // createLoadingBuilder as the task code.
                                if (currentIndex == 0 && fragment instanceof WalkFragment && !((WalkFragment) fragment).isLazyLoad) {
                                    showHealthIntegralDialog(((WalkFragment) fragment).getTaskCode(), 0);
                                } else if (currentIndex == 1 && fragment instanceof RunFragment && !((RunFragment) fragment).isLazyLoad) {
                                    showHealthIntegralDialog(((RunFragment) fragment).createLoadingBuilder(), 1);
                                }

                                if (taskDaoLiuBean != null && taskDaoLiuBean.isSwitchOpen()) {
                                    exerciseFragment.loadData(taskDaoLiuBean.getDaoLiuRouterUrl());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reports the tab name for index 0 to 2; any other index sends a null task name.
     */
    private void reportTabTitle(int index) {
        String taskName = null;
        switch (index) {
            case 0:
                taskName = getString(com.health.R.string.health_task_step);
                break;
            case 1:
                taskName = getString(com.health.R.string.health_task_run);
                break;
            case 2:
                taskName = getString(com.health.R.string.health_exercise_heart_rate);
                break;
            default:
                break;
        }
        HealthTrackingEvents.trackTaskClick(getTitle().toString(), taskName);
    }

    private void initViewPager() {
        mViewPager.setNoScroll(true);
        // With three pages, a limit of 3 keeps every page attached once created, so getPage can
        // reach the walk and heart fragments from any tab.
        mViewPager.setOffscreenPageLimit(3);
        Bundle walkBundle = new Bundle();
        // For example, tabPosition 1 opens the run tab, while tabPosition 5 is ignored and the
        // step tab opens.
        if (tabPosition >= 0 && tabPosition <= 2) {
            currentIndex = tabPosition;
        }
        // All three fragments receive this same Bundle instance, so each sees the starting tab
        // index under "Immediately_refresh".
        walkBundle.putInt("Immediately_refresh", currentIndex);
        walkBundle.putInt("Immediately_sourceType", sourceType);
        walkBundle.putInt("Immediately_guideAuthType", guideAuthType);
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(getString(com.health.R.string.health_task_step), WalkFragment.class, walkBundle)
                        .add(getString(com.health.R.string.health_task_run), RunFragment.class, walkBundle)
                        .add(getString(com.health.R.string.health_exercise_heart_rate), HeartFragment.class, walkBundle)
                        .create());
        mViewPager.setAdapter(pagerAdapter);
        mTabExerciseLayout.setOnClick(currentIndex);
        mViewPager.setCurrentItem(currentIndex);

        // Page-view event whose data source depends on the starting tab: the StepSyncHelper source
        // name for steps, a local-source string for running, and a cloud-source string for heart
        // rate.
        String taskName = null;
        String dataSource = null;
        switch (currentIndex) {
            case 0:
                taskName = getString(com.health.R.string.health_task_step);
                dataSource = StepSyncHelper.getStepSourceName(this);
                break;
            case 1:
                taskName = getString(com.health.R.string.health_task_run);
                dataSource = getString(com.health.R.string.sensors_health_upload_task_data_source_local);
                break;
            case 2:
                taskName = getString(com.health.R.string.health_exercise_heart_rate);
                dataSource = getString(com.health.R.string.sensors_health_upload_task_data_source_hw_yun);
                break;
            default:
                break;
        }
        HealthTrackingEvents.trackUploadTaskData(getTitle().toString(), taskName, dataSource, "",
                getString(com.health.R.string.sensors_health_show_view_page), "");

    }

    /**
     * Empty values never overwrite stored ones, so the last non-empty dataSourceUrl survives tab
     * changes. Step sources are then reloaded without the accreditation flag.
     */
    public void setDailyRouter(ExerciseFragment exerciseFragment, @NonNull String tag, String dailyRouterId, String dataSourceUrl) {

        if (!isFragmentActive(exerciseFragment)) {
            return;
        }
        if (!TextUtils.isEmpty(dailyRouterId)) {
            this.dailyRouterId = dailyRouterId;
        }
        if (!TextUtils.isEmpty(dataSourceUrl)) {
            this.dataSourceUrl = dataSourceUrl;
        }
        updateDataSourceVisibility();
        setStepTypeData(false);
    }

    /**
     * True only when the fragment's type matches the tab at currentIndex; any index outside 0 to 2
     * gives false.
     */
    private boolean isFragmentActive(ExerciseFragment exerciseFragment) {
        boolean activeFragment = false;
        if (currentIndex == 0) {
            if (exerciseFragment instanceof WalkFragment) {
                activeFragment = true;
            }
        } else if (currentIndex == 1) {
            if (exerciseFragment instanceof RunFragment) {
                activeFragment = true;
            }
        } else if (currentIndex == 2) {
            if (exerciseFragment instanceof HeartFragment) {
                activeFragment = true;
            }
        }
        return activeFragment;
    }

    /**
     * A null or empty list hides the bar. A button click opens its URL and reports the event only
     * when AppProvider is available and the URL is non-empty.
     */
    public void setBottomButton(ExerciseFragment exerciseFragment, List<AwardButtonBean> visibleButtons) {


        if (!isFragmentActive(exerciseFragment)) {
            return;
        }

        if (visibleButtons == null || visibleButtons.size() == 0) {
            mPageBottomButtonView.setVisibility(View.GONE);
            return;
        }
        mPageBottomButtonView.setVisibility(View.VISIBLE);

        mPageBottomButtonView.setVisibility(visibleButtons.size() != 0 ? View.VISIBLE : View.GONE);
        mPageBottomButtonView.setData(visibleButtons, new PageBottomButtonView.OnButtonClickListener() {
            @Override
            public void onButtonClick(AwardButtonBean button) {
                if (appProvider != null && !TextUtils.isEmpty(button.getButtonUrl())) {
                    appProvider.openUri(Uri.parse(button.getButtonUrl()));
                    ReportUtils.reportClickEvent(button.getEventId(), new String[]{button.getButtonCaption()});
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {


        // Every ACTION_DOWN is offered to the heart-rate fragment together with currentIndex,
        // whichever tab is visible, before normal dispatch continues; pagerAdapter must already be
        // set.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                Fragment fragment = pagerAdapter.getPage(2);
                if (fragment instanceof HeartFragment) {
                    HeartFragment exerciseFragment = (HeartFragment) fragment;

                    exerciseFragment.dismissTipOnTouch(currentIndex, event);
                }
                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Replaces stepDataList with StepSyncHelper's result and sets hasStepData to whether that
     * result is non-empty, then refreshes the label.
     */
    public void setStepTypeData(boolean isAccredit) {

        stepDataList.clear();
        List<HealthDataItemBean> dataItems = StepSyncHelper.syncStepData(this, isAccredit);

        if (ListUtil.isEmpty(dataItems)) {
            hasStepData = false;
        } else {
            hasStepData = true;
        }
        stepDataList.addAll(dataItems);

        updateDataSourceText();
    }

    private void updateDataSourceText() {
        // Any stored sync type other than WeChat or Huawei SDK shows the "bind device" text.
        HealthStepSyncTypeEnum hasAuth = AppPrefs.getStepSyncType();
        switch (hasAuth) {
            case WX_SPORT_STEP:
                mTvDataSource.setText(getString(com.health.R.string.health_step_wx_type));
                break;
            case HW_SDK_STEP:
                mTvDataSource.setText(getString(com.health.R.string.health_step_hw_sdk_type));
                break;
            default:
                mTvDataSource.setText(getString(com.health.R.string.health_bind_device));
                break;
        }

        // With data, a trailing down arrow and 2dp gap signal a menu; without data, a leading
        // orange plus and 3dp gap signal binding.
        if (hasStepData) {
            mTvDataSource.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.health.R.mipmap.health_black_down), null);
            mTvDataSource.setCompoundDrawablePadding(DensityUtil.dp2px(this, 2));
        } else {
            mTvDataSource.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.health.R.mipmap.health_orange_add), null, null, null);
            mTvDataSource.setCompoundDrawablePadding(DensityUtil.dp2px(this, 3));
        }

    }


    @Override
    protected void onDestroy() {
        if (dataSourceMenu != null && dataSourceMenu.isShowing()) {
            dataSourceMenu.dismiss();
            dataSourceMenu = null;
        }
        if (bindDevicePop != null && bindDevicePop.isShowing()) {
            bindDevicePop.dismiss();
            bindDevicePop = null;
        }
        if (integralPresenter != null) {
            integralPresenter.release();
        }
        // The integral view impl is released before the base class is destroyed.
        dismissIntegralDialog();
        super.onDestroy();
    }


    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof AccreditStateEvent) {
            AccreditStateEvent accreditState = (AccreditStateEvent) event;
            // Only step-related accreditation changes (Huawei SDK or WeChat) reload sources, and
            // they pass true for accreditation.
            if (HuaWeiAccreditEnum.HW_SDK_STEP == accreditState.accredit || HuaWeiAccreditEnum.WX_STEP == accreditState.accredit) {
                LogUtil.e("CreditStrategyActivity", "onEventMainThread stepAuth change");
                if (ActivityUtils.isActivityAlive(this)) {
                    setStepTypeData(true);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press (repeat count 0) closes an open popup and is consumed, with the
        // source menu checked first. A consumed press is not reported.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {

            if (dataSourceMenu != null && dataSourceMenu.isShowing()) {
                dataSourceMenu.dismiss();
                return true;
            }

            if (bindDevicePop != null && bindDevicePop.isShowing()) {
                bindDevicePop.dismiss();
                return true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ReportUtils.reportClickEvent("back", new String[0]);
        }


        return super.onKeyDown(keyCode, event);
    }


    private void updateDataSourceVisibility() {
        if (mTvDataSource != null) {
            // The data-source label belongs to the step tab only.
            mTvDataSource.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void initIntegralPresenter() {
        // The view impl receives a weakly held callback, and the presenter is built around the
        // view and then set back on it; both links are needed before queries run.
        integralPresenter = new IntegralViewImpl(this, new CreditStrategyActivity.IntegralCallback(this));
        integralModel = new HealthIntegralPresenterImpl(integralPresenter);
        integralPresenter.setPresenter(integralModel);
    }


    public void showHealthIntegralDialog(String taskCode, int tabIndex) {
        // Queries only for the visible tab; the result returns asynchronously through
        // IntegralCallback.onIntegralLoaded.
        if (currentIndex == tabIndex) {
            if (integralPresenter != null) {
                integralPresenter.queryIntegralByType(taskCode, tabIndex);
            }
        }
    }

    private void onIntegralQueried(String taskCode, int tabIndex, HealthQueryIntegralBean result) {
        // Checked again because the result arrives asynchronously and the user may have left or
        // switched tabs meanwhile.
        if (!ActivityUtils.isActivityAlive(this) || currentIndex != tabIndex) {
            return;
        }

        HealthTrackingEvents.trackUploadTaskDataFail(getTitle().toString(), getTabTitle(tabIndex), getString(com.health.R.string.sensors_health_has_points_collect), "");

        // For example, with a dialog built for tab 0, a result for tab 1 dismisses it, clears it
        // and sets integralDialogTab to 1. A result for the same tab just reshows the existing
        // dialog if it is hidden.
        if (integralDialogTab != tabIndex) {
            if (integralDialog != null && integralDialog.isShowing()) {
                integralDialog.dismiss();
            }
            integralDialog = null;
            integralDialogTab = tabIndex;
        }

        if (integralDialog == null) {
            integralDialog = new ReceiveIntegralDialog(this, taskCode, result, new ReceiveIntegralDialog.ReceiveListener() {
                @Override
                public void onReceive(String taskId) {

                    if (integralPresenter != null) {

                        // The response string falls back to "" if reading it throws. The loading
                        // view shown here is hidden in onDataReceived or in onError type 2.
                        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
                        String s = "";
                        try {
                            s = spartaHandler.getResponsed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showLoadingView();
                        HealthTrackingEvents.trackUploadTaskDataOnly(getTitle().toString(), getTabTitle(currentIndex), getString(com.health.R.string.sensors_health_get_it_now));
                        integralPresenter.drawIntegral(taskId, s);
                    }
                }
            });
            // currentIndex equals tabIndex here because of the guard above.
            integralDialog.setPageInfo(getTitle().toString(), getTabTitle(currentIndex));
        }
        if (integralDialog != null && !integralDialog.isShowing()) {
            integralDialog.show();
        }
    }

    /**
     * Returns null for any index outside 0 to 2.
     */
    private String getTabTitle(int index) {
        String title = null;
        switch (index) {
            case 0:
                title = CreditStrategyActivity.this.getString(com.health.R.string.health_task_step);
                break;
            case 1:
                title = CreditStrategyActivity.this.getString(com.health.R.string.health_task_run);
                break;
            case 2:
                title = CreditStrategyActivity.this.getString(com.health.R.string.health_exercise_heart_rate);
                break;

            default:
                break;
        }
        return title;
    }


    /**
     * Leaves the field set; callers that need a rebuild clear integralDialog themselves.
     */
    private void dismissIntegralDialog() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        if (integralDialog != null) {
            if (integralDialog.isShowing()) {
                integralDialog.dismiss();
            }
        }
    }

    /**
     * Holds the activity weakly so pending queries do not keep a finished activity alive; each
     * callback does nothing once it has been collected.
     */
    private static class IntegralCallback extends IntegralQueryCallback {

        private final WeakReference<CreditStrategyActivity> activityRef;

        public IntegralCallback(CreditStrategyActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onIntegralLoaded(String taskCode, int tabIndex, HealthQueryIntegralBean result) {

            CreditStrategyActivity activity = activityRef.get();
            if (activity != null) {
                // Results are dropped while currentIndex is negative or differs from the queried
                // tab.
                if (activity.currentIndex < 0) {
                    return;
                }
                if (activity.currentIndex == tabIndex) {
                    activity.onIntegralQueried(taskCode, tabIndex, result);
                }
            }
        }

        @Override
        public void onDataReceived(String rewardCredits, String rewardType) {
            CreditStrategyActivity activity = activityRef.get();
            if (activity != null) {

                activity.hideLoadingView();
                activity.dismissIntegralDialog();
                if (!TextUtils.isEmpty(rewardType)) {
                    ToastUtil2.getInstance().show(rewardType);
                }

                HealthTrackingEvents.trackUploadTaskDataFail(activity.getTitle().toString(), activity.getTabTitle(activity.currentIndex), activity.getString(com.health.R.string.sensors_health_get_it_success), "");
            }
        }


        @Override
        public void onError(int type, String message) {

            CreditStrategyActivity activity = activityRef.get();
            if (activity != null) {
                // Type 1 is only tracked with the "no points to collect" string. Type 2 also hides
                // the loading view and tracks the message. Other types are ignored.
                if (type == 1) {
                    HealthTrackingEvents.trackUploadTaskDataFail(activity.getTitle().toString(), activity.getTabTitle(activity.currentIndex), activity.getString(com.health.R.string.sensors_health_no_points_collect), "");
                }
                if (2 == type) {
                    activity.hideLoadingView();
                    HealthTrackingEvents.trackUploadTaskDataFail(activity.getTitle().toString(), activity.getTabTitle(activity.currentIndex), activity.getString(com.health.R.string.sensors_health_get_it_fail), message);
                }
            }
        }


    }

    public void checkTaskDaoLiuByTaskId(String taskId) {
        // Requires createPresenter to have run; the result arrives in onTaskDaoLiuSuccess or
        // onTaskDaoLiuFailed.
        taskDaoLiuPresenter.loadTaskDaoLiu(taskId);

    }

    @Override
    public void onTaskDaoLiuSuccess(TaskDaoLiuBean taskDaoliuBean) {
        this.taskDaoLiuBean = taskDaoliuBean;
        // daoLiuView is updated even with a null bean; the router URL reaches the current fragment
        // only when the switch is open.
        daoLiuView.setData(null, taskDaoLiuBean);
        if (taskDaoLiuBean != null && pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getPage(currentIndex);
            if (fragment instanceof ExerciseFragment && taskDaoLiuBean.isSwitchOpen()) {
                ((ExerciseFragment) fragment).loadData(taskDaoLiuBean.getDaoLiuRouterUrl());
            }
        }
    }

    /**
     * Failures are ignored, so an earlier bean stays in effect.
     */
    @Override
    public void onTaskDaoLiuFailed(String errorMsg) {

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Flags a refresh only when the page is left on the step tab.
        if (currentIndex == 0) {
            refreshOnRestart = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        //从其它页面返回时，刷新步数
        if (refreshOnRestart) {

            //只在步数页签刷新
            if (pagerAdapter != null && currentIndex == 0) {
                Fragment fragment = pagerAdapter.getPage(currentIndex);
                if (fragment instanceof ExerciseFragment) {
                    ExerciseFragment exerciseFragment = (ExerciseFragment) fragment;

                    // retryLoad is bracketed by dispatchVisibility(true) and
                    // dispatchVisibility(false). Exceptions are printed, and the flag is cleared
                    // whether or not a fragment was found.
                    try {
                        exerciseFragment.dispatchVisibility(true);
                        exerciseFragment.retryLoad();
                        exerciseFragment.dispatchVisibility(false);
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
            }

            refreshOnRestart = false;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns null for any index outside 0 to 2, which initTabListener then passes to
     * reportClickEvent.
     */
    private String getTabStatKey(int tabIndex) {
        String key = null;
        switch (tabIndex) {
            case 0:
                key = "Health_sportsman_walktab";
                break;
            case 1:
                key = "Health_sportsman_runtab";
                break;
            case 2:
                key = "Health_sportsman_heartratetab";
                break;
            default:
                break;
        }
        return key;
    }

}
