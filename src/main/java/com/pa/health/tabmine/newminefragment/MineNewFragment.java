/*
 * Builds the mine tab from server-defined floors. FloorPresenterImpl fills the floor list that
 * FloorAdapter displays, and it reports back through showFloors or showError. reportBury is the
 * only place that loads the personal page and the floating layer, and it is called on creation, on
 * visible passes after the first, on pull-to-refresh, on login, on logout and on KeyEvent2 and
 * credit events. Each visible pass also keeps a notification-permission bar in line with the
 * system setting. A popup notice from the migration presenter can open a route that first requires
 * login. skipResumeRefresh and needReload decide which loads the visible pass repeats.
 */
package com.pa.health.tabmine.newminefragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.base.image.ImageLoader;
import com.health.sp.AppPrefs;
import com.pa.health.R;
import com.pa.health.bean.SuspendLayerBean;
import com.pa.health.home.MainActivity;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.event.CreditReplenishEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.tabmine.MineNoticeContract;
import com.pa.health.tabmine.MineNoticePresenterImpl;
import com.pa.health.tabmine.newminefragment.adapter.TitleBarController;
import com.pa.health.tabsummary.appmigration.AppMigrationBean;
import com.pa.health.tabsummary.appmigration.AppMigrationContract;
import com.pa.health.tabsummary.appmigration.AppMigrationPresenterImpl;
import com.pa.health.tabsummary.appmigration.PopUpNoticeBean;
import com.pa.health.tabsummary.appmigration.PopUpNoticeDialog;
import com.pa.health.template.base.ExposureReportListener;
import com.pa.health.template.base.ExposureScrollListener;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.SensorsExposureListener;
import com.pa.health.template.floor.FloorContract;
import com.pa.health.template.floor.FloorPresenterImpl;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.util.LoginChecker;
import com.pa.health.util.Navigator;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.KeyEvent2;
import com.cylevo.event.ResultEvent;
import com.cylevo.event.TokenEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.RequestGuard;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ImageScrollListener;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NotificationSettingUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.resources.ResourceUtil;
import com.cylevo.view.FloatSideImageView;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.PullToRefreshTemplateExposureRecyclerView;
import com.cylevo.view.TemplateExposureRecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 根据模板布局填充我的tab
 */
public class MineNewFragment extends BaseFragment
        implements MineNoticeContract.MineNoticeView, AppMigrationContract.AppMigrationView, FloorContract.FloorView {

    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.tv_to_open)
    TextView tvToOpen;

    @BindView(R.id.iv_right_setting)
    ImageView iv_right_setting;

    @BindView(R.id.errorView)
    protected NewPageNullOrErrorView mErrorView;

    @BindView(R.id.pullRecyclerView)
    protected PullToRefreshTemplateExposureRecyclerView mPullToRefreshRecyclerView;

    @BindView(R.id.iv_setting_dot)
    protected ImageView mIvSettingDot;

    @BindView(R.id.view_xuanfu)
    FloatSideImageView view_xuanfu;

    protected TemplateExposureRecyclerView recyclerView;

    private FloorContract.FloorPresenter floorPresenter;

    private MineNoticePresenterImpl noticePresenter;

    private TitleBarController mineHelper;

    private FloorAdapter floorAdapter;

    /**
     * Set once showNoticeTitle has run, after which updateNoticeBar stops requesting the notice.
     */
    private boolean noticeShown;

    private AppMigrationContract.AppMigrationPresenter migrationPresenter;

    /**
     * Route taken from the latest popup notice, which openPopupUrl opens after its login check.
     */
    private String popupUrl;

    private ExposureScrollListener scrollListener;

    /**
     * Last non-empty notice title, and updateNoticeBar shows the bar again only while this is set.
     */
    private String noticeText;

    /**
     * True from onActivityCreated until the first hideLoading2 pass, so that pass does not repeat
     * the load started during creation, and showFloors leaves the title-bar refresh to it.
     */
    private boolean skipResumeRefresh;

    /**
     * Consumed by the next visible pass, which asks for the popup notice again and then clears the
     * flag.
     */
    public boolean needReload;

    private Handler handler;

    /**
     * Lets showFloors force one exposure report, after the first floors arrive.
     */
    private boolean firstTemplateLoad = true;

    /**
     * Set when the user is sent to the notification settings, and the next updateNoticeBar reports
     * whether permission is now granted and then clears it.
     */
    private boolean pendingAuthorizeTrack;

    /**
     * Once the close icon is pressed, the bar stays hidden for the rest of this fragment's life,
     * even while notifications remain off.
     */
    private boolean noticeClosed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is also kept in contentView, which showProgress uses as the host for
        // the loading indicator.
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_option_mine_new, null);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.e("MineNewFragment", "onActivityCreated--");
        // The order matters here. initListeners dereferences recyclerView and scrollListener,
        // which initRecyclerView creates, and reportBury and loadMigrationData do nothing while
        // their presenters are still null.
        initRecyclerView();
        initListeners();
        reportBury();
        loadMigrationData();
        // Set after the first load so the following first visible pass skips a duplicate
        // reportBury.
        skipResumeRefresh = true;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hideLoading2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible restricts the work to the tab that is actually shown, and onHiddenChanged
        // covers the case of switching back to the tab.
        if (isVisible()) {
            hideLoading2();
        }
    }

    /**
     * Runs on each visible pass. It refreshes the title bar, reloads data except on the pass right
     * after creation, rechecks the notification bar and, when needReload is set, asks for the
     * popup notice again.
     */
    private void hideLoading2() {
        LogUtil.e("MineNewFragment", "onResumeCommon--");
        if (mineHelper != null) {
            if (floorAdapter != null && floorAdapter.getItemCount() > 0) {
                mineHelper.refresh();
            } else {
                // With no floors loaded yet, the title bar is reset through updateAlpha instead of
                // refresh.
                mineHelper.updateAlpha(-1, false);
            }
        }

        if (!skipResumeRefresh) {
            reportBury();
        } else {
            skipResumeRefresh = false;
        }

        // Called with an empty route, whereas the close icon passes "close" to the notice
        // presenter.
        updateNoticeBar("");

        if (needReload) {
            loadMigrationData();
            needReload = false;
        }
    }

    /**
     * Hides the bar whenever notifications are enabled. While they are off, the bar is hidden if
     * the user closed it, and otherwise shown only if a title is known. The title keeps being
     * requested until one response has arrived.
     */
    private void updateNoticeBar(String routerUrl) {
        boolean visualable = NotificationSettingUtils.isNotificationEnabled(context);
        // Checked before the visibility logic, so the result after returning from the settings
        // screen is reported whether or not permission was granted.
        if (pendingAuthorizeTrack) {
            SensorsTracker.getInstance().track("is_authorize", new SensorsPropertiesBuilder()
                    .put("resource", "我的页面")
                    .put("authorize_type", "push权限")
                    .putBoolean("authorize_success", visualable));
            pendingAuthorizeTrack = false;
        }
        if (visualable) {
            rlNotice.setVisibility(View.GONE);
        } else {
            // 关闭了的
            if (noticeClosed) {
                rlNotice.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(noticeText)) {
                rlNotice.setVisibility(View.VISIBLE);
            }
            // 请求状态栏
            if (!noticeShown && noticePresenter != null) {
                noticePresenter.loadNotice(routerUrl);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // ResultEvent is matched and ignored, so it never reaches the superclass handler.
        if (event instanceof ResultEvent) {
        } else if (event instanceof TokenEvent) {
            TokenEvent tokenEvent = (TokenEvent) event;
            // A token event does not reload directly; the token is posted again wrapped in a
            // KeyEvent2.
            EventBusUtil.post(new KeyEvent2(tokenEvent.token));
        } else if (event instanceof KeyEvent2) {
            reportBury();
        } else if (event instanceof CreditJoinEvent || event instanceof CreditReplenishEvent) {
            reportBury();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onLoginCompleted(Object loginData) {
        if (!(loginData instanceof Login)) {
            return;
        }
        Login login = (Login) loginData;
        // 1001 is the request code that openPopupUrl passes to requireLogin, so a login started
        // from the popup goes on to open its route.
        if (login.getStartTypeID() == 1001) {
            openPopupUrl();
        }
        reportBury();
    }

    @Override
    protected void onLogoutCompleted() {
        // The cached family-floor data is cleared before the reload, as onDestroy and
        // initRecyclerView also do.
        AppPrefs.setMineFamilyFloorData("");
        reportBury();
        super.onLogoutCompleted();
    }

    private void initRecyclerView() {
        if (handler == null) {
            handler = new Handler();
        }

        floorPresenter = new FloorPresenterImpl(context, this);
        noticePresenter = new MineNoticePresenterImpl(this);
        migrationPresenter = new AppMigrationPresenterImpl(this);

        // The pull-to-refresh wrapper owns the list, and the fragment works on its refreshable
        // view from here on.
        recyclerView = (TemplateExposureRecyclerView) mPullToRefreshRecyclerView.getRefreshableView();
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.bg_decoration_mine_page_gray));
        recyclerView.addItemDecoration(divider);

        RecyclerViewHelper.getInstance().attach(recyclerView);

        recyclerView.addOnScrollListener(new ImageScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, true));
        //用于图片区域曝光
        scrollListener = new ExposureScrollListener(recyclerView);

        recyclerView.addOnScrollListener(scrollListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // showFloors ignores its floors argument and only notifies this adapter, so new data
        // reaches the screen through the list that getFloors returns.
        floorAdapter = new FloorAdapter<>(context, floorPresenter.getFloors());
        recyclerView.setAdapter(floorAdapter);
        // This cast requires the host activity to be MainActivity.
        mineHelper = new TitleBarController(
                (MainActivity) activity,
                recyclerView);
        mineHelper.init();
        AppPrefs.setMineFamilyFloorData("");
        if (floorPresenter != null) {
            SensorsExposureListener sensorsExposureListener = new SensorsExposureListener(floorPresenter.getFloors());
            // Floors of the listed types are left out of the Sensors exposure reports.
            List<Integer> integerList = new ArrayList<>();
            integerList.add(4013);
            integerList.add(400611);
            integerList.add(40061);
            sensorsExposureListener.setExcludedFloorTypes(integerList);
            recyclerView.setExposureItemListener(sensorsExposureListener);
        }

    }
    /**
     *  点击事件
     */
    private void initListeners() {
        iv_right_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before the fast-click guard, so ignored repeat taps are
                // still logged.
                CrashTrail.getInstance().onClickEventEnter(v,
                        MineNewFragment.class);
                if (!ClickGuard.isFastClick()) {
                    openSettings();
                }
            }
        });
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // A pull reloads through reportBury, and the indicator is stopped later by
                // showError or hideProgress.
                StatisticsInitializer.trackClick("My_Push", "My_Push");
                reportBury();
            }
        });
        if (floorPresenter != null) {
            // The exposure reporter reads the same floor list that the adapter shows.
            scrollListener.setExposureListener(new ExposureReportListener(context, floorPresenter.getFloors(),
                    getClass().getSimpleName()));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scroll state drives the floating side image's animation.
                if(view_xuanfu != null){
                    view_xuanfu.updateAnimation(newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * 请求数据
     */
    private void reportBury() {
        if (floorPresenter != null) {
            // While RequestGuard is blocked, no request of either kind is sent.
            if (RequestGuard.isBlocked()) {
                return;
            }
            // Loads the personal page and then the floating layer that showSuspendLayer displays.
            floorPresenter.loadPersonalPage();
            loadMineFloors();
        }
    }

    private void loadMineFloors() {
        if (floorPresenter != null) {
            floorPresenter.loadSuspendLayer("5");
        }
    }

    /**
     * 请求迁移列表
     */
    private void loadMigrationData() {
        if (migrationPresenter != null) {
            // The popup notice arrives through showPopUpNotice.
            migrationPresenter.loadPopUpNotice("MINE");
        }
    }

    private void requestMigrationPopup() {
        if (migrationPresenter != null) {
            // Reached only from openPopupUrl, after its login check has passed.
            migrationPresenter.bindMigration();
        }
    }

    @Override
    public void showFloors(int floorType, List<FloorModule> floors) {
        // Returns early once the host activity is no longer alive, leaving the views untouched.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        if (floorAdapter != null) {
            floorAdapter.notifyDataSetChanged();
        }
        // Any successful load shows the list in place of the error view.
        setLoading(true);
        exposeVisibleItems();
        // During the creation pass skipResumeRefresh is still true, so the title bar is refreshed
        // by the first hideLoading2 instead.
        if (isVisible() && !skipResumeRefresh && mineHelper != null) {
            mineHelper.refresh();
        }
        LogUtil.d("MineNewFragment", "MineTemplate--");
        // Forces an exposure report once, for the rows visible on first display.
        if (firstTemplateLoad) {
            recyclerView.forceExposure();
            firstTemplateLoad = false;
        }
    }



    @Override
    public void showError(int floorType, String errorMsg) {
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        // An empty message shows no toast, but the refresh indicator is still stopped.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil2.getInstance().show(errorMsg);
        }
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {

    }

    private void setLoading(boolean visible) {
        // Exactly one of the list and the error view is visible after each call.
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void openSettings() {
        trackButtonClick("/app/setting", "下拉设置按钮");
        StatisticsInitializer.trackClick("My_Setting", "My_Setting");
        Navigator.openSettings(context);
    }

    @Override
    public void showProgress() {
        if (contentView != null) {
            showLoadingOn(contentView);
        }
    }

    @Override
    public void hideProgress() {
        hideLoadingView2();
        if (mPullToRefreshRecyclerView != null) {
            // The refresh indicator closes 300 ms later, and the runnable checks for null again
            // when it runs.
            mPullToRefreshRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPullToRefreshRecyclerView != null) {
                        mPullToRefreshRecyclerView.onRefreshComplete();
                    }
                }
            }, 300);
        }
    }

    private synchronized void exposeVisibleItems() {
        if (recyclerView != null) {
            // Posted so the report runs after the pending layout and sees the rows bound by
            // notifyDataSetChanged.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollListener != null && recyclerView != null) {
                        scrollListener.reportExposure(recyclerView, true);
                    }
                }
            });
        }
    }

    @Override
    public void showSuspendLayer(SuspendLayerBean suspendLayerBean) {
        if (!ActivityUtils.isAlive(activity))
            return;
        if (view_xuanfu == null)
            return;
        // The floating view needs both a thumbnail and an event. A null bean, or one missing
        // either value, hides it.
        if (suspendLayerBean != null && !TextUtils.isEmpty(suspendLayerBean.getThumbnailImage()) && suspendLayerBean.getEvent() != null) {
            view_xuanfu.showFloatView(suspendLayerBean.getThumbnailImage(), suspendLayerBean.getEvent());
        } else {
            view_xuanfu.setVisibility(View.GONE);
        }
    }

    private void trackButtonClick(String routeUrl, String buttonText) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.put("current_page_name", "我的页面");
        builder.put("floor_name", "个人信息页");
        builder.put("floor_type", "");
        // TextUtils.isEmpty treats null as empty, so a null route or text is sent as an empty
        // string.
        builder.put("router_url", TextUtils.isEmpty(routeUrl) ? "" : routeUrl);
        builder.put("button_text", TextUtils.isEmpty(buttonText) ? "" : buttonText);
        SensorsTracker.getInstance().track("resource_click", builder);
    }

    @Override
    public void onDestroy() {
        // Releases the helpers and presenters and clears the cached family-floor data before
        // super.onDestroy runs.
        if (mineHelper != null) {
            mineHelper.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (noticePresenter != null) {
            noticePresenter.onDestroy();
        }
        if (migrationPresenter != null) {
            migrationPresenter.onDestroy();
        }
        AppPrefs.setMineFamilyFloorData("");
        LogUtil.e("MineNewFragment", "onDestroy--");
        super.onDestroy();
    }

    @Override
    public void showNoticeTitle(String title) {
        // Marks the notice as received even when the title is empty, so an empty response hides
        // the bar and stops further requests from updateNoticeBar.
        this.noticeShown = true;
        if (!TextUtils.isEmpty(title)) {
            noticeText = title;
            rlNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(title);
            // The dp sizes are converted to pixels for the current screen before the outlined
            // shape is built.
            tvToOpen.setBackgroundDrawable(ShapeUtils.createStrokeDrawableWithShape(Color.parseColor("#fff0e6"),
                    ResourceUtil.getColor(context, R.color.color_FF6600),
                    DensityUtil2.dp2px(context, 1),
                    DensityUtil2.dp2px(context, 13), 0));
            SensorsTracker.getInstance().track("notice_bar_show", new SensorsPropertiesBuilder()
                    .put("notice_bar_name", title)
                    .put("page_title", "我的页面")
                    .put("page_name", "MineNewFragment"));
        } else {
            rlNotice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_notice_close, R.id.tv_to_open})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_open:
                // The permission result is reported by the next updateNoticeBar, which runs when
                // the tab becomes visible again after the system settings screen.
                pendingAuthorizeTrack = true;
                SensorsTracker.getInstance().track("notice_bar_click", new SensorsPropertiesBuilder()
                        .put("notice_bar_name", noticeText)
                        .put("button_name", "去开启")
                        .put("page_title", "我的页面")
                        .put("page_name", "MineNewFragment"));
                NotificationSettingUtils.openNotificationSettings(context);
                break;
            case R.id.iv_notice_close:
                if (noticePresenter != null) {
                    // Passes "close" to the notice presenter, and noticeClosed then keeps
                    // updateNoticeBar from showing the bar again.
                    noticePresenter.loadNotice("close");
                }
                noticeClosed = true;
                SensorsTracker.getInstance().track("notice_bar_click", new SensorsPropertiesBuilder()
                        .put("notice_bar_name", noticeText)
                        .put("button_name", "关闭")
                        .put("page_title", "我的页面")
                        .put("page_name", "MineNewFragment"));
                break;
        }
    }

    @Override
    public void showMigrationPop(AppMigrationBean bean) {
    }

    @Override
    public void showPopUpNotice(final PopUpNoticeBean bean) {
        if (bean == null) {
            return;
        }
        // The route is stored even when no dialog is shown, so a later login with start type 1001
        // can still open it.
        popupUrl = bean.urlAndroid;
        // The dialog appears only while MainActivity's active index is 4. The image is loaded
        // first, and the dialog is built only if the activity is still alive when the bitmap
        // arrives.
        if (4 == ((MainActivity) activity).getActiveIndex()) {
            ImageLoader.getInstance().loadBitmapAsync(bean.imgUrl,
                    new ImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bmp) {
                    if (ActivityUtils.isAlive(activity)) {
                        new PopUpNoticeDialog.Builder().setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                            }
                        }).setClickListener(new PopUpNoticeDialog.ClickListener() {
                            @Override
                            public void onImageClick() {
                                openPopupUrl();
                            }

                            @Override
                            public void onDetailClick() {
                                // Viewing the details marks the popup notice to be requested again
                                // the next time the page shows.
                                needReload = true;
                            }
                        }).build(getContext(),
                                "我的页面迁徙弹窗",
                                bmp, bean)
                                .show();
                    }
                }

                // A failed image load shows no dialog but keeps popupUrl.
                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    @Override
    public void showLoading3() {

    }

    @Override
    public void hideLoading3() {

    }

    private void openPopupUrl() {
        // Fast repeated calls are ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The binding and the route run only when requireLogin returns true. A login that ends
        // with start type 1001 calls this method again through onLoginCompleted.
        if (LoginChecker.requireLogin(getActivity(), 1001)) {
            requestMigrationPopup();
            // An empty route still requests the migration binding but opens nothing.
            if (!TextUtils.isEmpty(popupUrl)) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(popupUrl));
            }
        }
    }
}
