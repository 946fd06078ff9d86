/*
 * Shows the health tab as a pull-to-refresh list of server-defined floors, along with a title-bar
 * strategy button, a floating layer, a top credit reminder strip and several pop-up dialogs.
 * onActivityCreated builds the presenters and the adapter in reportBury, then starts the first
 * loads. Each presenter reports back through the view callbacks here, such as showFloors,
 * showHealthBasic, showSuspendLayer, showPopUpNotice and showCheckResult. A pull-down, a login, a
 * logout, a reconnect or a posted event runs those loads again. The healthBasic and popUpUrl
 * fields and the beLoaded and needsReload flags carry state between callbacks, and onDestroyView
 * dismisses the dialogs and releases the encrypt helper and two presenters.
 */
package com.pa.health.tabhealth;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.bean.HealthCreditOpenCheckBean;
import com.health.credit.onekeyopen.healthcheck.HealthCreditCheckContract;
import com.health.credit.onekeyopen.healthcheck.HealthCreditCheckPresenterImpl;
import com.health.dialog.HealthDialogs;
import com.health.dialog.HealthTrackingEvents;
import com.health.radio.HealthFragmentDataListener;
import com.health.sp.AppPrefs;
import com.belrofen.step.lib.StepCompat;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.bean.ActivityBean;
import com.pa.health.bean.HealthUserInfo;
import com.pa.health.bean.SuspendLayerBean;
import com.pa.health.home.MainActivity;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.event.CreditReplenishEvent;
import com.pa.health.lib.common.event.HealthRefreshEvent;
import com.pa.health.lib.common.event.HealthTabScrollToTopEvent;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.jlogger.JLogger;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.tabsummary.appmigration.AppMigrationBean;
import com.pa.health.tabsummary.appmigration.AppMigrationContract;
import com.pa.health.tabsummary.appmigration.AppMigrationPresenterImpl;
import com.pa.health.tabsummary.appmigration.PopUpNoticeBean;
import com.pa.health.tabsummary.appmigration.PopUpNoticeDialog;
import com.pa.health.tabsummary.huodong.ActivityDialogListener;
import com.pa.health.template.base.ExposureReportListener;
import com.pa.health.template.base.ExposureScrollListener;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.bean.DataBean;
import com.pa.health.template.floor.FloorContract;
import com.pa.health.template.floor.FloorPresenterImpl;
import com.pa.health.util.LoginChecker;
import com.pa.health.util.Navigator;
import com.pa.health.util.navigation.VitalityNavigator;
import com.cylevo.app.BaseFragment;
import com.cylevo.bean.HealthBasic;
import com.cylevo.health.HealthPresenter;
import com.cylevo.health.HealthPresenterImpl;
import com.cylevo.health.HealthView;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ImageScrollListener;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.SystemTitle;
import com.dorlevo.encrypt.HealthDataEncryptBridge;
import com.dorlevo.misc.StepPair;
import com.pingan.spartasdk.SpartaHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * Serves as the view for five presenter contracts at once. The annotation gives the analytics page
 * title for this fragment, and pageName is later read back from the tracker. Several interface
 * callbacks near the end have empty bodies, so those presenter results change nothing on this
 * page.
 */
@SensorsDataFragmentTitle(title = "健康页")
public class HealthFragment extends BaseFragment implements HealthCreditCheckContract.HealthCreditCheckView,
        RankingContract.RankingView, AppMigrationContract.AppMigrationView, FloorContract.FloorView, HealthView {

    private static final String TAG = "HealthFragment";
    /**
     * Inner list taken from the pull-to-refresh wrapper in reportBury. It is null until then,
     * which is why exposeVisibleItems and the scroll-to-top event check it first.
     */
    protected RecyclerView recyclerView;
    /**
     * Holds a ranking presenter. setLoading uses it only to upload the step count, distance and
     * calories.
     */
    private RankingContract.RankingPresenter healthPresenter;

    @BindView(R.id.title_all)
    protected SystemTitle mSystemTitle;
    @BindView(R.id.tv_top_credit_msg)
    protected TextView mTvTopCreditMsg;
    /**
     * Keeps the last value read from the Sparta handler. If a later read throws, the previous
     * value is uploaded again.
     */
    private String spartaResponse = "";
    private SpartaHandler spartaHandler;
    private ExposureScrollListener exposureTracker;
    private long createTime = System.currentTimeMillis();
    /**
     * onLoginCompleted compares this value with the login's start type. The start-type-33 branch
     * runs only when the two are equal.
     */
    private int lastStartTypeId;
    private AppMigrationContract.AppMigrationPresenter appMigrationPresenter;
    private HealthCreditCheckContract.HealthCreditCheckPresenter creditCheckPresenter;
    /**
     * Set when the user opens the notice details. The next onResumeCommon reloads the pop-up
     * notice once and then clears the flag.
     */
    public boolean needsReload;

    private HealthDataEncryptBridge encryptHelper;
    private static final String KEY_TAG = "sports_run";
    @BindView(R.id.status_bar_stub)
    View mStatusBarView;
    private HealthBasic healthBasic;

    /**
     * Created in reportBury. onDestroyView removes all of its callbacks and messages.
     */
    private Handler handler;
    /**
     * Kept so that onDestroyView can dismiss it if it is still showing.
     */
    private Dialog updateDialog;
    /**
     * Checked in handleCreditCheck so that a second check result does not open a second dialog
     * while one is already showing.
     */
    private Dialog creditDialog;
    /**
     * Read once the view is created and sent with the reminder-strip and credit-dialog click
     * events.
     */
    private String pageName;

    @BindView(R.id.pullRecyclerView)
    protected PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    /**
     * Container for the floating layer. showSuspendLayer shows or hides it as a whole.
     */
    @BindView(R.id.rl_xuanfu)
    RelativeLayout mRlXuanfu;//悬浮
    @BindView(R.id.imv_xuanfu)
    ImageView mImvXuanfu;
    @BindView(R.id.imv_xuanfu_close)
    ImageView mImvXuanfuClose;
    private HealthPresenter popPresenter;
    private TextView strategyButton;
    private AppProvider appProvider;
    /**
     * Android target of the most recent pop-up notice. openPopUpUrl opens it once the user is
     * logged in.
     */
    private String popUpUrl;
    private FloorAdapter floorAdapter;
    /**
     * Owns the floor data. The adapter and the exposure listener are both built from getFloors(),
     * and showFloors only calls notifyDataSetChanged without passing a new list. The adapter
     * therefore depends on the list it was given at construction.
     */
    private FloorContract.FloorPresenter floorPresenter;


    /**
     * Puts no arguments in a bundle. All state comes from the application object and the
     * presenters.
     */
    public static final Fragment newInstance() {
        HealthFragment fragment = new HealthFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout attributes are not resolved against the
        // container. The view is kept in contentView, which showProgress needs.
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_option_health, null);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // reportBury must run first. It creates the handler, the presenters and the adapter, and
        // initData dereferences floorPresenter and popPresenter without null checks.
        reportBury();
        initTitleBar();
        initData();
        initListeners();
        // Runs the tab-shown work on first creation. beLoaded is still false at this point, so the
        // credit check inside onResumeCommon is skipped on this call. It runs on the onResume that
        // follows.
        onHiddenChanged(false);
        beLoaded = true;
        // Read only after initTitleBar and initData have run. Click handlers created later use
        // this value.
        pageName = SensorsTracker.getInstance().getPageTitle(this);
        // Asks for the pop-up notice last. showPopUpNotice handles the answer.
        loadMigrationData();
    }

    /**
     * The right-hand text view starts hidden. updateStrategyButton shows it once basic info holds
     * a strategy URL. At density 3, the 5 dp padding becomes 15 px on each side.
     */
    private void initTitleBar() {
        strategyButton = mSystemTitle.getRightTextView();
        strategyButton.setVisibility(View.GONE);
        int padding5 = DensityUtil.dip2px(activity, 5);
        strategyButton.setPadding(padding5, 0, padding5, 0);
        mSystemTitle.setVisiableToLeftButton(false);
        TextView tvTitle = (TextView) mSystemTitle.findViewById(R.id.tv_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mSystemTitle.setTitle(context.getString(R.string.radio_label_health));
    }

    /**
     * Builds the list and every presenter despite the name. The two scroll listeners are added in
     * order: image loading first, then exposure tracking. The exposure listener only gets its
     * report listener later, in initListeners.
     */
    private void reportBury() {
        spartaHandler = new SpartaHandler(activity.getApplicationContext());
        handler = new Handler();
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        RecyclerViewHelper.getInstance().attach(recyclerView);
        ImageScrollListener imageScrollListener = new ImageScrollListener(
                com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, true);
        recyclerView.addOnScrollListener(imageScrollListener);
        exposureTracker = new ExposureScrollListener(recyclerView);
        recyclerView.addOnScrollListener(exposureTracker);

        appMigrationPresenter = new AppMigrationPresenterImpl(HealthFragment.this);
        floorPresenter = new FloorPresenterImpl(context, HealthFragment.this);
        popPresenter = new HealthPresenterImpl(HealthFragment.this, context);
        healthPresenter = new HealthRankingPresenterImpl(this, context);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the presenter's floor list. Later loads change what it shows only
        // through notifyDataSetChanged in showFloors.
        floorAdapter = new FloorAdapter(context, floorPresenter.getFloors());
        recyclerView.setAdapter(floorAdapter);

        creditCheckPresenter = new HealthCreditCheckPresenterImpl(this);
    }

    private void initListeners() {
        // A pull-down calls setLoading(true), which adds the credit-prompt check to the reload. A
        // pull-up does nothing.
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                setLoading(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        // Exposure reports are tagged with this class's simple name and read from the same floor
        // list as the adapter.
        if (floorPresenter != null) {
            exposureTracker.setExposureListener(new ExposureReportListener(context, floorPresenter.getFloors(), this.getClass().getSimpleName()));
        }

        // The credit update dialog appears only for one app version name and only while the
        // preference flag is set. The flag is cleared right after the dialog shows, so it appears
        // at most once until that preference is reset.
        if (TextUtils.equals(DensityUtil2.getVersionName(context), "3.21.0")
                && AppPrefs.isHealthCreditTipDialogThirdFirst()) {
            updateDialog = HealthDialogs.showCreditVersionUpdateDialog(context, context.getString(R.string.health_credit_update_version_title),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HealthFragment.class);
                            StatisticsInitializer.trackClick("Health_remind_know", "Health_remind_know");
                        }
                    }, null);
            updateDialog.show();
            AppPrefs.setHealthCreditTipDialogThirdFirst(false);
        }

    }

    /**
     * app迁移数据
     */
    private void loadMigrationData() {
        // Asks for the notice under the "HEALTH" key. The presenter answers through
        // showPopUpNotice.
        if (appMigrationPresenter != null) {
            appMigrationPresenter.loadPopUpNotice("HEALTH");
        }
    }

    /**
     * Calls bindMigration. openPopUpUrl invokes it just before opening the notice URL.
     */
    private void cancelMigration() {
        if (appMigrationPresenter != null) {
            appMigrationPresenter.bindMigration();
        }
    }


    /**
     * Refreshes the whole page: basic info, floors and the floating layer are always reloaded.
     * Today's steps are uploaded only when the user is logged in and the step service is running,
     * and both states are read once at the start.
     */
    private void setLoading(boolean isPullDown) {
        boolean login = PAHApplication.getInstance().isLogin();
        boolean serviceRunning = StepCompat.isServiceRunning();

        // Only a user pull-down re-runs the once-a-day credit check. Event-driven reloads pass
        // false and skip it.
        if (isPullDown) {
            checkCreditPrompt();
        }
        popPresenter.loadHealthBasic();
        floorPresenter.loadHealthPage();
        loadFloorData();
        if (login && serviceRunning) {
            // Distance and calories are both derived from this one step count, so the three
            // uploaded values match.
            int stepNum = AppConfig2.getStepCount();
            JLogger.log(context, "jlogger_up_step_1", "stepNum=" + stepNum + ",isPullDown=" + isPullDown);
            if (spartaHandler != null) {
                // A failing read keeps the earlier spartaResponse instead of aborting the upload.
                try {
                    spartaResponse = spartaHandler.getResponsed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            healthPresenter.loadUserInfo(String.valueOf(stepNum),
                    DensityUtil2.getDistance(stepNum), DensityUtil2.getCalorie(stepNum),
                    spartaResponse);
        }

    }


    /**
     * A reconnect reloads only the floors. Basic info and the floating layer wait for the next
     * full refresh.
     */
    @Override
    protected void onNetworkChanged(boolean isConnected) {
        if (isConnected) {
            floorPresenter.loadHealthPage();
        }
    }

    /**
     * Called by the floor presenter after a load. It returns early when the activity is gone or
     * the view is unbound, then redraws the adapter. For any action other than 3, it reports
     * exposure, notifies the host activity and updates the top credit strip from the first floor
     * of type 22. For action 3 it stops after the redraw.
     */
    @Override
    public void showFloors(int action, final List<FloorModule> list) {
        if (!ActivityUtils.isAlive(activity) || isUnbound()) return;
        if (floorAdapter != null) {
            floorAdapter.notifyDataSetChanged();
        } else {
            return;
        }

        if (action != 3) {
            exposeVisibleItems();
        }

        if (action == 3) return;

        if (activity instanceof HealthFragmentDataListener) {
            ((HealthFragmentDataListener) activity).healthFragmentPushData();
        }

        // When there are floors, the search runs on a new thread and the result is applied on the
        // main thread. An empty list hides the strip immediately.
        if (!ListUtil.isEmpty(list)) {
            synchronized (this) {
                Observable.just(list).map(new Function<List<FloorModule>, Object>() {
                    @Override
                    public Object apply(List<FloorModule> floorModules) throws Exception {
                        DataBean dataBean = null;
                        // only the first floor of type 22 with data is considered
                        for (FloorModule floorModule : floorModules) {
                            if (floorModule.getFloorType() == 22 && floorModule.getData() != null) {
                                if (floorModule.getData() instanceof DataBean) {
                                    dataBean = ((DataBean) floorModule.getData());
                                }
                                break;
                            }
                        }
                        // Returns an empty DataBean instead of null because an RxJava 2 map must
                        // not emit null. The empty bean has no expire text, so it leads to the
                        // hide branch.
                        return dataBean == null ? new DataBean() : dataBean;
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Checked again because the result arrives later, possibly after the
                        // activity has ended or the view has been unbound.
                        if (!ActivityUtils.isAlive(activity) || isUnbound()) return;
                        final DataBean dataBean = (DataBean) o;
                        if (dataBean != null && !TextUtils.isEmpty(dataBean.getExpireDesc())) {
                            // The 38 dp top margin is added only when the strip changes from
                            // hidden to visible, and removed only when it changes from visible to
                            // gone. This keeps the margin balanced. At density 3, the list moves
                            // down 114 px when the strip appears and back up 114 px when it hides.
                            if (mTvTopCreditMsg.getVisibility() != View.VISIBLE) {
                                mTvTopCreditMsg.setVisibility(View.VISIBLE);
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPullToRefreshRecyclerView.getLayoutParams();
                                if (params != null) {
                                    params.setMargins(0, params.topMargin + DensityUtil.dip2px(context, 38),
                                            0, 0);
                                    mPullToRefreshRecyclerView.setLayoutParams(params);
                                }
                            }
                            // Text, icon and click listener are set on every result, so the click
                            // handler always uses the newest dataBean.
                            mTvTopCreditMsg.setText(dataBean.getExpireDesc());
                            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_health_top_battle_tip);
                            drawable.setBounds(0, 0, DensityUtil.dip2px(context, 25), DensityUtil.dip2px(context, 36));
                            mTvTopCreditMsg.setCompoundDrawables(drawable, null, null, null);
                            mTvTopCreditMsg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, HealthFragment.class);
                                    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                                    builder.putString("page_name", pageName).putString("content", dataBean.getExpireDesc());
                                    SensorsTracker.getInstance().track("HRC_battle_Remind", builder);
                                    // The click is tracked even when there is no router URL.
                                    // Navigation happens only when one is present.
                                    if (!TextUtils.isEmpty(dataBean.getSpecialRouterUrl())) {
                                        appProvider.openUri(Uri.parse(dataBean.getSpecialRouterUrl()));
                                    }
                                }
                            });

                        } else {
                            // Removes the same 38 dp that was added, and only if the strip was not
                            // already gone.
                            if (mTvTopCreditMsg.getVisibility() != View.GONE) {
                                mTvTopCreditMsg.setVisibility(View.GONE);
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPullToRefreshRecyclerView.getLayoutParams();
                                if (params != null) {
                                    params.setMargins(0, params.topMargin - DensityUtil.dip2px(context, 38), 0, 0);
                                    mPullToRefreshRecyclerView.setLayoutParams(params);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // Same hide-and-shrink step as the background result, applied directly because there
            // is nothing to search.
            if (mTvTopCreditMsg.getVisibility() != View.GONE) {
                mTvTopCreditMsg.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPullToRefreshRecyclerView.getLayoutParams();
                if (params != null) {
                    params.setMargins(0, params.topMargin - DensityUtil.dip2px(context, 38), 0, 0);
                    mPullToRefreshRecyclerView.setLayoutParams(params);
                }
            }
        }

    }


    /**
     * Posting delays the report until after the current main-thread work, so the redraw can lay
     * out the new items before visible positions are read.
     */
    private void exposeVisibleItems() {
        if (exposureTracker != null && recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    exposureTracker.reportExposure(recyclerView, true);
                }
            });
        }
    }

    /**
     * Asks for the floating layer under the "2" key. showSuspendLayer handles the answer.
     */
    private void loadFloorData() {
        if (floorPresenter != null) {

            floorPresenter.loadSuspendLayer("2");
        }
    }

    /**
     * A null layer, or one without a thumbnail, hides the floating view. Otherwise both click
     * listeners are rebound on each call, so they use the newest layer. Closing only hides the
     * view, and the next load can show it again.
     */
    @Override
    public void showSuspendLayer(final SuspendLayerBean layer) {
        if (layer == null || TextUtils.isEmpty(layer.getThumbnailImage())) {
            mRlXuanfu.setVisibility(View.GONE);
            return;
        }
        mRlXuanfu.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(getActivity(), layer.getThumbnailImage(), mImvXuanfu);
        mImvXuanfuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthFragment.class);
                StatisticsInitializer.trackClick("Health_floating_close", "Health_floating_close");
                mRlXuanfu.setVisibility(View.GONE);

            }
        });

        mImvXuanfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthFragment.class);
                // A layer without an event URL ignores the click, and nothing is tracked.
                if (!TextUtils.isEmpty(layer.getEvent())) {
                    StatisticsInitializer.trackClick("Health_floating", "Health_floating");
                    appProvider.openUri(Uri.parse(layer.getEvent()));
                }
            }
        });
    }


    /**
     * Ends the pull-to-refresh as well as showing the toast, so a failed load does not leave the
     * spinner running.
     */
    @Override
    public void showError(final int type, String msg) {
        ToastUtil2.getInstance().show(msg);
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    /**
     * Starts the three loads. If an earlier showHealthBasic left basic info cached in the
     * application, the strategy button is shown straight away, before the new result arrives.
     */
    private void initData() {
        floorPresenter.loadHealthPage();
        loadFloorData();
        popPresenter.loadHealthBasic();
        if (PAHApplication.getInstance().mHealthBasic != null) {
            healthBasic = PAHApplication.getInstance().mHealthBasic;
            updateStrategyButton();
        }
    }

    /**
     * Fires when the tab is switched by show and hide. onResume does not fire in that case, so
     * both paths call onResumeCommon. A page view is tracked each time the tab becomes shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onResumeCommon();
            LogUtil.d(TAG, "onHiddenChanged：onResumeCommon");
            StatisticsInitializer.trackClick("HRC_homepage_view", "HRC_homepage_view");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the resume work while this tab is hidden behind another one.
        if (isVisible()) {
            onResumeCommon();
            LogUtil.d(TAG, "onResume：onResumeCommon");
        }
    }

    private void onResumeCommon() {

        // Reloads the notice after the user opened its details. The flag is cleared so the reload
        // happens only once.
        if (needsReload) {
            loadMigrationData();
            needsReload = false;
        }
        StatusBarHelper.setStatusBarHeight(mStatusBarView);

        // The light status bar, with dark icons on white, needs API 23 or later. Below that, only
        // the height is applied.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(activity, R.color.white);
            StatusBarHelper.setLightStatusBar(activity);
        }

        // The pending pop info is taken from the application and cleared before the download
        // starts, so only one resume handles it.
        ActivityBean.PopInfo mPopInfo = PAHApplication.getInstance().mPopInfo;
        if (mPopInfo != null) {
            // 确保弹窗只执行一次
            PAHApplication.getInstance().mPopInfo = null;
            if (mPopInfo == null) {
                // 防空强制保护
                ToastUtil2.getInstance().show("null == popInfo");
            }
            // The shared AsyncTask thread pool runs this download, so it does not queue behind
            // other AsyncTasks.
            new PopBitmapTask(mPopInfo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // False only during the call made from onActivityCreated, so the credit check is left out
        // of the very first pass.
        if (beLoaded) {
            LogUtil.d(TAG, "onResumeCommon：mBeLoaded");
            checkCreditPrompt();
        }
    }

    /**
     * Restyles the button on every call. At density 2, the 19 dp icon becomes a 38 px square with
     * 4 px between icon and text. The button is hidden again when the strategy URL is empty.
     */
    private void updateStrategyButton() {
        if (healthBasic == null) {
            return;
        }
        if (!TextUtils.isEmpty(healthBasic.getHealthCreditStrategyRouterUrl())) {
            strategyButton.setVisibility(View.VISIBLE);
            strategyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            strategyButton.setText(context.getString(R.string.bt_health_strategy));
            strategyButton.setCompoundDrawablePadding(DensityUtil.dip2px(context, 2));
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_health_strategy);
            drawable.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
            strategyButton.setCompoundDrawables(drawable, null, null, null);
            strategyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HealthFragment.class);
                    StatisticsInitializer.trackClick("HRC_homepage_Strategy", "HRC_homepage_Strategy");
                    openStrategyPage();
                }
            });
        } else {
            strategyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the strategy URL, encoded as the urlString query value, inside a native generalWeb
     * route. The route builder also receives the login state and the identity-binding state, each
     * as 1 for yes and 2 for no, plus fixed values. The callback only logs whether the route was
     * found.
     */
    private void openStrategyPage() {
        if (healthBasic == null || TextUtils.isEmpty(healthBasic.getHealthCreditStrategyRouterUrl())) {
            return;
        }
        appProvider.openUriWithCallback(ComponentUtil.buildRouterUri(Uri.parse("pajkb://native/generalWeb?urlString="
                + Uri.encode(healthBasic.getHealthCreditStrategyRouterUrl())), 2,
                PAHApplication.getInstance().isLogin() ? 1 : 2, 2, PAHApplication.getInstance().isBoundIdentity() ? 1 : 2), activity,
                new NavCallback() {
                    @Override
                    public void onLost(Postcard postcard) {
                        LogUtil.d(TAG, "onLost");
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        LogUtil.d(TAG, "onArrival");
                    }
                });
    }

    /**
     * Without a vitality URL, it reloads basic info and returns, so the page does not open on this
     * call.
     */
    private void openVitalityPage() {
        if (healthBasic == null || TextUtils.isEmpty(healthBasic.getVitalityUrl())) {
            popPresenter.loadHealthBasic();
            return;
        }
        StatisticsInitializer.trackClick("Health_Oldvitality", "Health_Oldvitality");
        VitalityNavigator.openVitalityGroup(healthBasic.getVitalityUrl());
    }

    /**
     * Handles only Login tags and passes any other tag to the base class. Every login requests the
     * encrypt key again and reloads the floors and the floating layer before any start-type check.
     */
    @Override
    protected void onLoginCompleted(Object tag) {
        if (tag instanceof Login) {
            initEncryptHelper();
            if (floorPresenter != null) {
                floorPresenter.loadHealthPage();
            }
            loadFloorData();
            int startTypeId = ((Login) tag).getStartTypeID();
            // openPopUpUrl starts a login with 1001 when the user is not logged in. Completing
            // that login calls openPopUpUrl again so the notice target still opens.
            if (startTypeId == 1001) {
                openPopUpUrl();
            }

            // The rest runs only when the login's start type equals lastStartTypeId.
            if (lastStartTypeId != startTypeId) {
                return;
            }
            // A user whose bound value is not 2 goes to the vitality page, or to a basic-info
            // reload when the URL is not yet known. Any other user is sent to edit personal info
            // with request code 1004.
            if (startTypeId == 33) {
                User user = PAHApplication.getInstance().getCurrentUser();
                if (user != null && !user.getHasBound().equals(2)) {
                    if (healthBasic != null && !TextUtils.isEmpty(healthBasic.getVitalityUrl()) && popPresenter != null) {
                        openVitalityPage();
                    } else {
                        popPresenter.loadHealthBasic();
                    }
                } else {
                    Navigator.openEditPersonalInfo(context, context.getString(R.string.prompt_need_bind_id_first_vip),
                            1004);
                }
            }

        } else {
            super.onLoginCompleted(tag);
        }
    }

    /**
     * Creates the helper once and reuses it. The key for KEY_TAG is requested again on every
     * login.
     */
    private void initEncryptHelper() {
        if (encryptHelper == null) {
            encryptHelper = new HealthDataEncryptBridge(context);
        }
        encryptHelper.requestEncryptKey(KEY_TAG);
    }

    @Override
    protected void onLogoutCompleted() {
        // Clearing the record date lets the credit-check dialog appear again on the same day after
        // the next login.
        AppPrefs.setHealthCreditCheckDialogRecordTime("");
        if (floorPresenter != null) {
            // Scrolls to the top only when there are items, then reloads the logged-out floors and
            // floating layer.
            if (floorAdapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            }
            floorPresenter.loadHealthPage();
            loadFloorData();
        }
        super.onLogoutCompleted();
    }

    @Override
    public void showProgress() {
        // Shows nothing if it is called before onCreateView has produced contentView.
        if (contentView != null) {
            showLoadingOn(contentView);
        }
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideProgress() {
        // Also ends the pull-to-refresh animation, which is why presenters that call this need no
        // separate call for it.
        hideLoadingView2();
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showHealthBasic(HealthBasic healthBasic) {
        // Caches the result in the application so the next initData can show the strategy button
        // before its own load returns.
        PAHApplication.getInstance().mHealthBasic = healthBasic;
        this.healthBasic = healthBasic;
        updateStrategyButton();
    }

    @Override
    public void showMigrationPop(AppMigrationBean response) {

    }

    @Override
    public void showCheckError(String msg) {

    }

    @Override
    public void showError2(String msg) {
        // Same handling as showError: a toast, and the refresh is ended.
        ToastUtil2.getInstance().show(msg);
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showPopUpNotice(final PopUpNoticeBean response) {
        if (response == null) {
            return;
        }
        // The URL is stored even when this tab is not active, so a later openPopUpUrl can still
        // use it.
        popUpUrl = response.urlAndroid;
        // The image is loaded and the dialog shown only when the main activity's active index is
        // 2. If the image fails to load, nothing is shown.
        if (2 == ((MainActivity) activity).getActiveIndex()) {
            ImageLoader.getInstance().loadBitmapAsync(response.imgUrl, new ImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap loadedImage) {
                    if (!ActivityUtils.isAlive(activity)) {
                        return;
                    }
                    new PopUpNoticeDialog.Builder().setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    }).setClickListener(new PopUpNoticeDialog.ClickListener() {
                        @Override
                        public void onImageClick() {
                            openPopUpUrl();
                        }

                        @Override
                        public void onDetailClick() {
                            // Viewing the details does not bind the migration. It only marks the
                            // notice to be loaded again on the next resume.
                            needsReload = true;
                        }
                    }).build(getContext(), "HelloRun页面迁徙弹窗", loadedImage, response).show();
                }

                @Override
                public void onFailure(String imageUri) {
                }
            });

        }
    }

    private void openPopUpUrl() {
        // Quick repeat taps are ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // When the login check does not pass, onLoginCompleted calls this method again once a
        // login with start type 1001 finishes. Binding runs before the URL check, so it happens
        // even when popUpUrl is empty.
        if (LoginChecker.requireLogin(getActivity(), 1001)) {
            cancelMigration();
            if (!TextUtils.isEmpty(popUpUrl)) {
                appProvider.openUri(Uri.parse(popUpUrl));

            }
        }
    }


    /**
     * Set at the end of onActivityCreated. onResumeCommon reads it to decide whether to run the
     * credit check.
     */
    private boolean beLoaded = false;

    /**
     * Asks the server only when all four conditions hold: no dialog has been recorded today, the
     * user is logged in, the saved status is not "yes", and the presenter exists. For example,
     * once handleCreditCheck stores today's date, every later resume, pull-down or tab switch that
     * day skips the request.
     */
    private void checkCreditPrompt() {
        if (!DateUtil.isEqual(AppPrefs.getHealthCreditCheckDialogRecordTime(), DateUtil.formatDay(new Date()))
                && PAHApplication.getInstance().isLogin()
                && !TextUtils.equals(AppPrefs.getHealthCreditJudgeHealthStatus(), "yes")
                && creditCheckPresenter != null) {
            creditCheckPresenter.checkHealthCredit();
        }
    }


    @Override
    public void showCheckResult(HealthCreditOpenCheckBean healthCreditOpenCheckBean) {
        handleCreditCheck(healthCreditOpenCheckBean);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
    }

    @Override
    public void hideLoadingView() {

    }


    /**
     * The status becomes "yes" only when joinHealthStatus is "1" and heightWeightFlag is "2".
     * After that, checkCreditPrompt stops asking the server. Any other pair stores "no", and the
     * check continues on later days.
     */
    private void handleCreditCheck(final HealthCreditOpenCheckBean bean) {
        if (bean == null) {
            return;
        }
        if (TextUtils.equals(bean.joinHealthStatus, "1") && TextUtils.equals(bean.heightWeightFlag, "2")) {
            AppPrefs.setHealthCreditJudgeHealthStatus("yes");
        } else {
            AppPrefs.setHealthCreditJudgeHealthStatus("no");
        }

        // The dialog needs heightWeightFlag "1" and all four texts. If any text is missing,
        // nothing is shown and no date is recorded, so the check can repeat the same day.
        if (TextUtils.equals(bean.heightWeightFlag, "1")
                && !TextUtils.isEmpty(bean.bmiTitle)
                && !TextUtils.isEmpty(bean.bmiPictureUrl)
                && !TextUtils.isEmpty(bean.nowAddedDesc)
                && !TextUtils.isEmpty(bean.nowAddedRouting)) {
            ImageLoader.getInstance().loadBitmapAsync(bean.bmiPictureUrl, new ImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap loadedImage) {
                    if (!ActivityUtils.isAlive(activity)) {
                        return;
                    }
                    // Avoids stacking a second dialog on one that is already showing. Today's date
                    // is still recorded in that case.
                    if (creditDialog == null || !creditDialog.isShowing()) {
                        creditDialog = HealthDialogs.showCreditCheckDialog(context, bean, loadedImage,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, HealthFragment.class);
                                        if (!TextUtils.isEmpty(bean.nowAddedRouting)) {
                                            appProvider.openUri(Uri.parse(bean.nowAddedRouting));
                                        }
                                        StatisticsInitializer.trackClick("Health_credit_ok", "Health_credit_ok");
                                        // The tracked label falls back to a default string when
                                        // the server text is empty.
                                        HealthTrackingEvents.trackPopClick(pageName, context.getString(R.string.sensors_health_pop_click_next_open),
                                                TextUtils.isEmpty(bean.nowAddedDesc) ? context.getString(R.string.running_dialog_in) : bean.nowAddedDesc);

                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, HealthFragment.class);
                                        StatisticsInitializer.trackClick("Health_credit_cancel", "Health_credit_cancel");
                                        HealthTrackingEvents.trackPopClick(pageName, context.getString(R.string.sensors_health_pop_click_next_open),
                                                TextUtils.isEmpty(bean.nextSayDesc) ? context.getString(R.string.next_time_say) : bean.nextSayDesc);
                                    }
                                }, null);

                        creditDialog.show();
                    }
                    // Written only after the image loads and the activity is alive. A failed image
                    // load leaves the date unset, so the check can run again later that day.
                    AppPrefs.setHealthCreditCheckDialogRecordTime(DateUtil.formatDay(new Date()));

                }

                @Override
                public void onFailure(String imageUri) {
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Releases everything before super.onDestroyView. The dialogs are dismissed and set to
        // null so no dialog outlives this view.
        if (encryptHelper != null) {
            encryptHelper.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }

        if (creditDialog != null) {
            if (creditDialog.isShowing()) {
                creditDialog.dismiss();
            }
            creditDialog = null;
        }

        if (creditCheckPresenter != null) {
            creditCheckPresenter.onDestroy();
        }

        if (appMigrationPresenter != null) {
            appMigrationPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onEventMainThread(Object o) {
        // Refresh, step and credit events all reload through setLoading(false), which leaves out
        // the credit-prompt check. The base class then receives every event, including the ones
        // handled here.
        if (o instanceof HealthRefreshEvent) {
            HealthRefreshEvent refreshEvent = (HealthRefreshEvent) o;
            if (refreshEvent != null) {
                setLoading(false);
            }
        } else if (o instanceof HealthTabScrollToTopEvent) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        } else if (o instanceof StepPair) {
            setLoading(false);
        } else if (o instanceof CreditJoinEvent || o instanceof CreditReplenishEvent) {
            setLoading(false);
        }
        super.onEventMainThread(o);
    }

    /**
     * Downloads the activity pop image off the main thread, then shows it through the main
     * activity. As an inner class, it refers to this fragment's activity and context.
     */
    private class PopBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        private ActivityBean.PopInfo popInfo;

        public PopBitmapTask(ActivityBean.PopInfo popInfo) {
            this.popInfo = popInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Returns null when there is no info, when the navigation type is 0, or when there is
            // no picture. showPopDialog then returns without showing anything.
            if (popInfo == null || popInfo.getPopNavType() == 0 || TextUtils.isEmpty(popInfo.getPopPic())) {
                return null;
            }
            return ImageLoader.getInstance().loadBitmap(popInfo.getPopPic());
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showPopDialog(bitmap);
        }

        /**
         * 显示PopDialog
         */
        protected void showPopDialog(final Bitmap bitmap) {
            // A null bitmap or a dead activity ends the task quietly, because the result can
            // arrive after the user has left.
            if (bitmap == null || activity == null || !ActivityUtils.isAlive(activity)) {
                return;
            }
            MainActivity activity = (MainActivity) HealthFragment.this.activity;
            // The dialog is shown only when the main activity's active index is 2. Otherwise the
            // downloaded image is dropped.
            if (2 == activity.getActiveIndex()) {
                activity.showHuodongDialog(bitmap, new ActivityDialogListener() {
                    @Override
                    public void onImageClick(View view) {
                        // 跳转打开页面
                        if (popInfo.getPopNavType() == 1) {
                        } else if (popInfo.getPopNavType() == 2) {
                            // Navigation type 2 opens the path in the default web view, and only
                            // when the path is not empty.
                            if (!TextUtils.isEmpty(popInfo.getPopNavPath())) {
                                Navigator.openWebViewDefault(context, popInfo.getPopNavPath());
                            }
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                }, null, null);
            }

        }

    }

    /**
     * The ranking presenter's user-info and loading callbacks are left empty, so only its upload
     * in setLoading affects this page.
     */
    @Override
    public void onUserInfo(HealthUserInfo userInfo) {

    }

    @Override
    public void onRankUserInfo(int statusCode, HealthUserInfo userInfo) {

    }

    @Override
    public void showError(String msg, int code) {

    }

    @Override
    public void showLoading3() {

    }

    @Override
    public void hideLoading3() {

    }
}
