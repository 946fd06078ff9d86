/*
 * Run home page shown inside a CreditStrategyActivity: it asks the presenter for page data and
 * banners, then fills the title, progress ring, task list, disclaimer and the activity's bottom
 * buttons from the returned RunBean. The inherited isLazyLoad flag gates reloading: a successful
 * showRunBean clears it and showError sets it, so retryLoad fetches only while it is set.
 * mActivity is assigned in initTitle, and later list setup, tracking and button updates depend on
 * it. The accessor overrides read mRunBean and return null until data arrives, and a StepValue
 * event refetches the page data.
 */
package com.health.exercise.run;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.health.R;
import com.health.bean.AwardButtonBean;
import com.health.bean.ExerciseRingBean;
import com.health.bean.RunBean;
import com.health.bean.SportTaskVoListBean;
import com.health.dialog.HealthTrackingEvents;
import com.health.exercise.CreditStrategyActivity;
import com.health.exercise.ExerciseFragment;
import com.health.view.BottomSpacingDecoration;
import com.health.view.WalkStepView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.dorlevo.misc.StepValue;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动达人
 */
@SensorsDataFragmentTitle(title = "运动达人")
public class RunFragment extends ExerciseFragment<RunContract.RunPresenter>
        implements RunContract.RunView {

    @BindView(R.id.tvRunTitle)
    TextView mTvRunTitle;
    @BindView(R.id.tvRunAward)
    TextView mTvRunAward;
    @BindView(R.id.runBody)
    ConstraintLayout mRunBody;
    @BindView(R.id.runRecyclerView)
    RecyclerView mRunRecyclerView;

    @BindView(R.id.runView)
    WalkStepView mRunView;

    @BindView(R.id.bannerView)
    BGABanner mBannerView;

    @BindView(R.id.tvStatement)
    TextView mTvStatement;
    @BindView(R.id.tvStatementContent)
    TextView mTvStatementContent;

    @BindView(R.id.errorView)
    ErrorOrEmptyOrLoadingView mErrorView;
    @BindView(R.id.runViewBody)
    View mViewBody;

    /**
     * Last page data shown; null until the first showRunBean, which the accessor overrides below
     * check.
     */
    private RunBean mRunBean;
    private RunAwardAdapter mAdapter;
    /**
     * Set in initTitle; null before that, which setUserVisibleHint checks.
     */
    private CreditStrategyActivity mActivity;
    /**
     * Same key that getTaskId returns; handed to the activity after each data load.
     */
    private final String mTaskKey = "health_task_run";
    /**
     * Page title from the analytics tracker, read at the end of initTitle and passed as the page
     * id to every HealthTrackingEvents call here.
     */
    private String mSensorsId;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks a page view each time the fragment becomes visible; visibility changes before
        // initTitle has set mActivity are not tracked.
        if (isVisibleToUser && mActivity != null) {
            HealthTrackingEvents.trackUploadTaskData(mSensorsId, mActivity.getString(R.string.health_task_run),
                    mActivity.getString(R.string.sensors_health_upload_task_data_source_local), "",
                    mActivity.getString(R.string.sensors_health_show_view_page), "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_run;
    }

    @Override
    protected Presenter createPresenter() {
        return new RunPresenterImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The host must be a CreditStrategyActivity or this cast throws; the list setup on the
        // next line uses it as its context.
        mActivity = (CreditStrategyActivity) getActivity();
        initRecyclerView();

        // Callers can pass Immediately_refresh = 1 to start loading here, but retryLoad still
        // loads only while isLazyLoad is set.
        if (getArguments() != null && getArguments().getInt("Immediately_refresh") == 1) {
            retryLoad();
        }

        mSensorsId = SensorsTracker.getInstance().getPageTitle(this);
    }

    private void initRecyclerView() {
        // With vertical scrolling turned off the list never scrolls by itself, and nested
        // scrolling is disabled below as well.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRunRecyclerView.setLayoutManager(manager);
        mRunRecyclerView.setHasFixedSize(true);
        mRunRecyclerView.setNestedScrollingEnabled(false);
        BottomSpacingDecoration spacingDecoration = new BottomSpacingDecoration(mActivity);
        mRunRecyclerView.addItemDecoration(spacingDecoration);
        // The adapter is kept in mAdapter so showRunBean can hand it the task list.
        mRunRecyclerView.setAdapter(mAdapter = new RunAwardAdapter(mActivity));
    }

    @Override
    protected List<AwardButtonBean> resumeVisibleChild() {
        // Returns null until page data has arrived; the next three overrides follow the same rule.
        if (mRunBean != null) {
            return mRunBean.getAwardButtonList();
        }
        return null;
    }

    @Override
    protected String getHeadingTitle() {
        if (mRunBean != null) {
            return mRunBean.getHeadingTitle();
        }
        return null;
    }

    @Override
    protected String getDisclaimer() {
        if (mRunBean != null) {
            return mRunBean.getCreditDailyUrl();
        }
        return null;
    }

    @Override
    protected String trackPageView() {
        if (mRunBean != null) {
            return mRunBean.getDataSourceManager();
        }
        return null;
    }

    @Override
    protected String getTaskId() {
        return "health_task_run";
    }

    @Override
    public void showRunBean(RunBean runBean) {
        // Clearing isLazyLoad stops retryLoad from refetching once content is shown.
        isLazyLoad = false;
        mErrorView.showContent(mViewBody);
        mRunBean = runBean;
        // updateBottomButtons reads mRunBean, so it has to run after the assignment above.
        updateBottomButtons();
        mTvRunTitle.setText(runBean.getTitleFirst());
        mTvRunAward.setText(runBean.getTitleSecond());
        // The second title line is hidden when its text is empty.
        mTvRunAward.setVisibility(TextUtils.isEmpty(mRunBean.getTitleSecond()) ? View.GONE : View.VISIBLE);
        initRunRing();
        mAdapter.setData(mRunBean.getSportTaskVoList());
        mTvStatement.setText(runBean.getDisclaimer());
        mTvStatementContent.setText(runBean.getDisclaimerDes());
        if (mActivity != null) {
            mActivity.showHealthIntegralDialog(mRunBean.taskCode,1);
        }
        mActivity.checkTaskDaoLiuByTaskId(mTaskKey);
    }

    private void initRunRing() {
        try {
            // A run distance that is not a number throws here, and the catch below then skips the
            // rest of the ring setup, including the click listener.
            float exeKM = Float.parseFloat(mRunBean.getRunKm());
            List<ExerciseRingBean> ringDetailList = mRunBean.getRingDetailList();
            // Splits the ring details into parallel arrays: index i holds the task number and the
            // description of the i-th detail.
            int[] intRingDetailList = new int[ringDetailList.size()];
            String[] stringRingDetail = new String[ringDetailList.size()];
            for (int i = 0; i < ringDetailList.size(); i++) {
                intRingDetailList[i] = ringDetailList.get(i).getTaskNum();
                stringRingDetail[i] = ringDetailList.get(i).getTaskDes();
            }
            // Formats the distance with two decimals and at least one integer digit, e.g. 3.456
            // shows as 3.46 and 0.5 as 0.50, while the unformatted float is passed as well.
            DecimalFormat df = new DecimalFormat("#0.00");
            mRunView.setData(
                    mRunBean.getMaxTaskNum(),
                    exeKM,
                    df.format(exeKM),
                    intRingDetailList,
                    stringRingDetail,
                    mRunBean.getButtonDesc(),
                    mRunBean.getUnit()
            );
            mRunView.setOnClickButtonListener(new Runnable() {
                @Override
                public void run() {
                    // ClickGuard drops rapid repeat taps, so one tap reports, tracks and navigates
                    // once.
                    if (!ClickGuard.isFastClick()) {
                        ReportUtils.reportClickEvent("Health_sportsman_run");
                        HealthTrackingEvents.trackUploadTaskData(mSensorsId, mActivity.getString(R.string.health_task_run),
                                mActivity.getString(R.string.sensors_health_upload_task_data_source_local), "",
                                mActivity.getString(R.string.sensors_health_upload_data), "");
                        HealthTrackingEvents.trackUploadTaskData(mSensorsId, mActivity.getString(R.string.health_task_run),
                                mActivity.getString(R.string.sensors_health_upload_task_data_source_local), "",
                                mActivity.getString(R.string.sensors_health_sync_data_success), "");
                        // Opens the run home route through the app provider.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .navigation(AppProvider.class)
                                .openUri(Uri.parse("/run/runHome"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void updateBottomButtons() {
        // Hands the heading, daily credit URL and data source to the activity, then the award
        // buttons that the presenter stored on mRunBean.
        mActivity.setDailyRouter(this, mRunBean.getHeadingTitle(), mRunBean.getCreditDailyUrl(),
                mRunBean.getDataSourceManager());
        mActivity.setBottomButton(this, mRunBean.getAwardButtonList());
        List<SportTaskVoListBean> sportTaskVoList = mRunBean.getSportTaskVoList();
        // The rest is analytics only: with an empty task list nothing is tracked.
        if (ListUtil.isNotEmpty(sportTaskVoList)) {
            boolean isResult = false;
            List<String> taskNameList = new ArrayList<>();
            for (SportTaskVoListBean taskVoList : sportTaskVoList) {
                // Each task with status 3 and a name adds one formatted line; e.g. task A with
                // status 3 and task B with status 1 give one achievement line for A and a
                // completed event.
                if (taskVoList.getTaskStatus() == 3 && !TextUtils.isEmpty(taskVoList.getTaskName())) {
                    isResult = true;
                    taskNameList.add(String.format(mActivity.getString(R.string.sensors_health_upload_task_result_success), taskVoList.getTaskName()));
                }
            }
            if (taskNameList.size() > 0) {
                HealthTrackingEvents.trackClockAchievement(mSensorsId, mActivity.getString(R.string.health_task_run), taskNameList);
            }
            // Sent for every non-empty list, marked completed when at least one task had status 3.
            HealthTrackingEvents.trackUploadTaskDataOnly(mSensorsId, mActivity.getString(R.string.health_task_run),
                    mActivity.getString(isResult ? R.string.sensors_health_task_completed : R.string.sensors_health_task_not_completed));
        }
    }

    @Override
    protected void retryLoad() {
        // Both requests start together and report back separately, through showRunBean or
        // showError and through showBanner or showBannerError.
        if (isLazyLoad) {
            mErrorView.showLoading(mViewBody);
            presenter.loadRunData();
            presenter.loadAdvertising();
        }
    }

    @Override
    public void showError(String message) {
        // Setting the flag lets the retry action below, which calls retryLoad, actually reload.
        isLazyLoad = true;
        mErrorView.showError(mViewBody, message, new Runnable() {
            @Override
            public void run() {
                retryLoad();
            }
        });
    }

    @Override
    public void showBanner(List<BannerModel> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            mBannerView.setVisibility(View.VISIBLE);
            // Auto-play runs only when there is more than one banner.
            mBannerView.setAutoPlayAble(bannerList.size() > 1);
            mBannerView.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    if (model instanceof BannerModel) {
                        ImageView imageView = (ImageView) itemView;
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        BannerModel bannerModel = (BannerModel) model;
                        // Items without a thumbnail get no image load.
                        if (!TextUtils.isEmpty(bannerModel.getThumbnailImage())) {
                            ImageLoader.getInstance().loadCenterCropImage(imageView,
                                    bannerModel.getThumbnailImage(), R.drawable.banner_advertising_bg_d8, 6);
                        }
                    }
                }
            });
            mBannerView.setData(bannerList, null);
            mBannerView.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                    if (model instanceof BannerModel) {
                        BannerModel bannerModel = (BannerModel) model;
                        // Clicks on banners without a link do nothing: no report, no tracking and
                        // no navigation.
                        if (!TextUtils.isEmpty(bannerModel.getLinkUrl())) {
                            ReportUtils.reportClickEvent(" Health_runad", bannerModel.getThumbnailImage());
                            HealthTrackingEvents.trackResourceClick(mSensorsId, "", bannerModel.getLinkUrl(), bannerModel.getInsuranceId(),
                                    String.format(mActivity.getString(R.string.sensors_health_resource_click_position), position));
                            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                    .navigation(AppProvider.class)
                                    .openUri(Uri.parse(bannerModel.getLinkUrl()));
                        }
                    }
                }
            });
        } else {
            mBannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBannerError(String message) {
        // A banner failure hides the banner and shows a toast, but leaves the main content and
        // isLazyLoad untouched.
        mBannerView.setVisibility(View.GONE);
        ToastUtil2.getInstance().showToast(message);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // A StepValue event refetches only the page data, without the isLazyLoad check, and leaves
        // the banner as it is.
        if (event instanceof StepValue && presenter != null) {
            presenter.loadRunData();
        }
    }

    public String createLoadingBuilder() {
        // Returns the task code of the shown data, or an empty string before any data has arrived.
        return mRunBean != null ? mRunBean.taskCode : "";
    }
}
