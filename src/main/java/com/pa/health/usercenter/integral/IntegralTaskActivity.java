/*
 * Shows the points task center: a pull-to-refresh task list whose header fades between a
 * transparent style with white icons and an opaque white style with black text as the list
 * scrolls. initView starts the presenter's data load, the router-info load and the status-bar
 * setup. Each resume, pull-down or finished claim goes through loadTasks, whose canRefresh flag
 * lets one request run until showAllDatas or showAllDatasFailed calls onRequestFinished. Task
 * clicks from the adapter listener and from BonusView both end in handleTaskAction, which acts on
 * the task status and jumpFlag. The click handlers read strategyUrl, routerUrl and spartaResponse,
 * which earlier loads fill in.
 */
package com.pa.health.usercenter.integral;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.MarketUserTaskCenterBean;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MembersEquityInfo;
import com.pa.health.usercenter.bean.UpGradeInfoBean;
import com.pa.health.usercenter.integral.integralrouter.IntegralRouterContract;
import com.pa.health.usercenter.integral.integralrouter.IntegralRouterPresenterImpl;
import com.pa.health.usercenter.view.BonusView;
import com.pa.health.usercenter.view.IntegralTaskPullToRefreshRecyclerView;
import com.pa.health.usercenter.view.LittleBellPopup;
import com.pa.health.usercenter.view.MembershipInstructionsDialog;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DeviceInfoUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.StatusBarHelper;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分页
 */
@Route(path = "/usercenter/integralTask", name = "积分任务列表本地配置")
public class IntegralTaskActivity extends BaseActivity<IntegralContract.IntegralPresenter> implements IntegralContract.IntegralView
        , IntegralRouterContract.IntegralRouterView, BonusView.OnTaskClickListener {
    /**
     * Not bound by id: initRecyclerView takes it from scrollView, and initView runs that before
     * initScrollListeners adds the scroll listener to it.
     */
    protected RecyclerView recyclerView;
    private IntegralTaskAdapter taskAdapter;
    @BindView(R2.id.pull_refresh_scrollview)
    protected IntegralTaskPullToRefreshRecyclerView scrollView;
    private String strategyUrl;//积分攻略
    private AppProvider appProvider;
    /**
     * Cleared by loadTasks and set again only in onRequestFinished; while it is false, new loads
     * are dropped and a pull-down just ends its spinner.
     */
    private boolean canRefresh = true;//是否可以刷新
    /**
     * Chooses which presenter list showAllDatas and onToggleMore display: the full task list when
     * true, the shorter home list when false.
     */
    private boolean expanded = false;//是否展开,是否点击更多
    /**
     * The adapter receives this one list instance; showTaskList refills it in place rather than
     * replacing it.
     */
    private List<MarketUserTaskCenterBean.BaseUserTaskCenterBean> taskList;//任务列表
    @BindView(R2.id.errorBody)
    protected NewPageNullOrErrorView mErrorView;
    private IntegralRouterPresenterImpl routerPresenter;//路由接口
    private String routerUrl;//积分商城
    /**
     * Sent along with the claim and complete-task requests in handleTaskAction.
     */
    private String spartaResponse;//SpartaHandler返回数据,可能为空
    private MembershipInstructionsDialog privilegeDialog; //会员说明弹窗
    private LittleBellPopup integralDialog;//弹窗

    @BindView(R2.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R2.id.titleLayout)
    protected ConstraintLayout mTitleLayout;
    @BindView(R2.id.line_bar)
    protected View mLineBar;
    @BindView(R2.id.tv_title_right)
    protected TextView mTvTitleRight;
    @BindView(R2.id.tvTitle)
    protected TextView mTvTitle;
    @BindView(R2.id.title_bottom_divider)
    protected View mTitleBottomDivider;
    /**
     * Tracks whether the status bar currently uses dark text, so StatusBarHelper is called only
     * when the mode actually flips.
     */
    private boolean lightStatusBar;
    /**
     * Vertical pixels scrolled since the list was last at its top; it is reset to 0 whenever the
     * first item is fully visible and never goes negative.
     */
    private int scrollOffset = 0;
    /**
     * Scroll distance in pixels over which the header goes from fully transparent to fully opaque.
     */
    private int scrollThreshold = 100;
    private int maxAlpha = 255;
    private int minAlpha = 0;
    /**
     * Last alpha applied; because it starts at -1, the first updateTitleAlpha call always applies
     * its alpha, which lies in 0..255.
     */
    private int currentAlpha = -1;
    private int whiteColor = Color.parseColor("#FFFFFF");
    private int blackColor = Color.parseColor("#000000");
    private int currentTitleColor = -1;
    /**
     * Whether the header was at least half opaque after the last real scroll update; showAllDatas
     * uses it to restore the header after a reload.
     */
    private boolean titleShown = false;

    @Override
    protected int getlayoutId() {
        return R.layout.usercenter_activity_integral_task_new;
    }

    @Override
    protected Presenter createPresenter() {
        return new IntegralPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        SpartaHandler sparta = new SpartaHandler(getApplicationContext());
        // The empty string stays in place if getResponsed throws, so later requests receive it in
        // that case.
        spartaResponse = "";
        try {
            spartaResponse = sparta.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        taskList = new ArrayList<>();
        mPresenter.loadAllDatas();
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        // Must run before initScrollListeners, which uses the recyclerView assigned here.
        initRecyclerView();
        initScrollListeners();
        initRouterPresenter();
        initStatusBar();
        SensorsTracker.getInstance().clearProperty("ug_tasklist_page_view");
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.requestLittleBell();
    }

    /**
     * Starts the header fully opaque: white background, black icons and text, an opaque divider
     * and dark status-bar text. The header background and the filler bar get GradientDrawables
     * here, which updateTitleAlpha later fades through mutate() so the change stays on this view's
     * drawable.
     */
    private void initStatusBar() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(whiteColor);
        mTitleLayout.setBackgroundDrawable(bg);
        mIvBack.getDrawable().mutate().setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP);
        mTvTitle.setTextColor(blackColor);
        mTvTitleRight.setTextColor(blackColor);
        mTitleBottomDivider.getBackground().mutate().setAlpha(maxAlpha);

        lightStatusBar = true;
        StatusBarHelper.setStatusBarDarkText(this, true);

        // On KitKat and later, except where the brand contains "essential", the status bar is made
        // translucent and mLineBar, white and sized to the status-bar height, fills the area
        // behind it; on other devices the filler is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            && !Build.BRAND.toLowerCase().contains("essential")) {
            try {
                StatusBarHelper.setTranslucentStatus(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLineBar.setVisibility(View.VISIBLE);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(whiteColor);
            mLineBar.setBackground(shape);

            int statusBarHeight = AppConfig2.getStatusBarHeight(BaseApplication.getInstance());
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mLineBar.getLayoutParams();
            lp.height = statusBarHeight;
            mLineBar.setLayoutParams(lp);
        } else {
            mLineBar.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the transparent header used at the top of the page: white back icon and right
     * text, hidden title, clear divider. updateTitleAlpha(0) then clears the backgrounds and,
     * unless alpha was already 0, records titleShown as false.
     */
    public void showWhiteTitle() {
        mIvBack.getDrawable().mutate().setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP);
        mTvTitle.setTextColor(whiteColor);
        mTvTitle.setVisibility(View.GONE);
        mTvTitleRight.setTextColor(whiteColor);
        mTitleBottomDivider.getBackground().mutate().setAlpha(minAlpha);
        updateTitleAlpha(0);

        // Covers the case where updateTitleAlpha(0) returned early because alpha was already 0 and
        // so left the status bar with dark text.
        if (lightStatusBar) {
            lightStatusBar = false;
            StatusBarHelper.setStatusBarDarkText(this, false);
        }
    }

    /**
     * Forces the opaque header: -1 makes updateTitleAlpha use the full threshold as the offset,
     * which gives alpha 255 and black text and leaves titleShown unchanged.
     */
    private void showTitle() {
        mTvTitle.setVisibility(View.VISIBLE);
        updateTitleAlpha(-1);
    }

    private void initRouterPresenter() {
        routerPresenter = new IntegralRouterPresenterImpl(this);
        routerPresenter.loadRouterInfo();
    }

    private void initScrollListeners() {
        // Only a pull down from the top triggers a refresh; the pull-up handler is empty.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (canRefresh) {//调用下拉刷新网络请求
                    // No loading view here, because the pull header already shows progress.
                    loadTasks(false);
                } else {
                    // No request will end this pull, so the spinner is stopped here to keep it
                    // from running on.
                    scrollView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        //添加滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is this step's pixel change, positive when scrolling toward later items.
                scrollOffset += dy;

                //处理顶部距离偏移
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Summed steps can drift from the real position; when the first item is fully
                    // visible the list is at its top, so the offset is pinned back to 0.
                    int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstItem == 0 && scrollOffset != 0) {
                        scrollOffset = 0;
                    }
                }

                // Clamps any overshoot from scrolling back past the point where the sum started.
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }

                updateTitleAlpha(scrollOffset);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Maps a scroll offset to header opacity, status-bar text mode, title visibility and icon and
     * text color. With the threshold of 100, scrollY 40 gives alpha 255*40/100 = 102, below 127,
     * so the title is hidden and the status-bar text is light; scrollY 50 gives 127, which reaches
     * maxAlpha/2 = 127 and shows it. Offsets of 100 or more clamp to 255, and later calls with the
     * same alpha return early.
     */
    private void updateTitleAlpha(int scrollY) {
        // -1 is the value showTitle passes to request full opacity.
        if (scrollY == -1) {
            scrollY = scrollThreshold;
        }

        int alpha = maxAlpha * scrollY / scrollThreshold;

        if (alpha >= maxAlpha) {
            alpha = maxAlpha;
        }

        // Unchanged alpha skips every view and status-bar update below, including the color
        // change.
        if (currentAlpha == alpha) {
            return;
        }
        currentAlpha = alpha;

        boolean isShown = false;
        if (currentAlpha >= maxAlpha / 2) {
            isShown = true;
        }

        // Only offsets that differ from the threshold update titleShown, so the forced call from
        // showTitle, and an offset of exactly 100, leave it as it was.
        if (scrollY != scrollThreshold) {
            titleShown = isShown;
        }

        if (isShown) {
            if (!lightStatusBar) {
                lightStatusBar = true;
                StatusBarHelper.setStatusBarDarkText(this, true);
                mTvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (lightStatusBar) {
                lightStatusBar = false;
                StatusBarHelper.setStatusBarDarkText(this, false);
                mTvTitle.setVisibility(View.GONE);
            }
        }

        // The filler fades with the header only when initStatusBar made it visible and gave it its
        // own background.
        if (mLineBar.getVisibility() == View.VISIBLE) {
            mLineBar.getBackground().mutate().setAlpha(currentAlpha);
        }
        mTitleLayout.getBackground().mutate().setAlpha(currentAlpha);
        mTitleBottomDivider.getBackground().mutate().setAlpha(currentAlpha);

        int textColor = computeTitleColor(scrollY);
        if (currentTitleColor != textColor) {
            currentTitleColor = textColor;
            mTvTitle.setTextColor(currentTitleColor);
            mTvTitleRight.setTextColor(currentTitleColor);
            mIvBack.getDrawable().mutate().setColorFilter(currentTitleColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Blends each channel linearly from white at offset 0 to black at the threshold, using integer
     * math. Example: scrollY 40 gives 255 + (0 - 255) * 40 / 100 = 255 - 102 = 153 per channel, a
     * mid gray; past the threshold the result is plain black.
     */
    private int computeTitleColor(int scrollY) {
        int color;
        if (scrollY <= scrollThreshold) {
            int red = Color.red(whiteColor) + (Color.red(blackColor) - Color.red(whiteColor)) * scrollY / scrollThreshold;
            int green = Color.green(whiteColor) + (Color.green(blackColor) - Color.green(whiteColor)) * scrollY / scrollThreshold;
            int blue = Color.blue(whiteColor) + (Color.blue(blackColor) - Color.blue(whiteColor)) * scrollY / scrollThreshold;
            color = Color.rgb(red, green, blue);
        } else {
            color = Color.rgb(0x00, 0x00, 0x00);
        }
        return color;
    }
    /*******************************滑动效果************************************************/

    //加载数据接口
    private void loadTasks(boolean showLoading) {
        // Lets one request run at a time: canRefresh is cleared here and set again only by
        // onRequestFinished from showAllDatas or showAllDatasFailed, so calls made in between
        // return without requesting.
        if (!canRefresh) {
            return;
        }
        canRefresh = false;//不可以刷新
        if (showLoading) {
            showLoadingView();
        }
        mPresenter.requestCommonConfig();//接口请求
    }

    private void initRecyclerView() {
        // The same mode is set again in initScrollListeners. adapterListener is already assigned
        // because field initializers run before initView, and the activity itself is passed as the
        // adapter's third argument.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView = scrollView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new IntegralTaskAdapter(this, adapterListener, this);
        recyclerView.setAdapter(taskAdapter);
    }

    @OnClick({R2.id.iv_back})
    protected void backFinishClick(View view) {
        finish();
    }

    /**
     * Bound to both the right title text and the right icon; until strategyUrl has been loaded, a
     * click is only tracked.
     */
    @OnClick({R2.id.tv_title_right, R2.id.ivRight})
    protected void gotoStrategyActivity() {
        trackEvent("mission_strategy", null);
        if (!TextUtils.isEmpty(strategyUrl)) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(strategyUrl));
        }
        trackElementClick("积分攻略");
    }

    @Override
    public void postDrawIntegralEventSuccess(String mTaskIds) {//领取积分成功
        hideLoadingView();
        if (!TextUtils.isEmpty(mTaskIds)) {
            ToastUtil2.getInstance().show(mTaskIds);
        }
        loadTasks(true);
    }

    @Override
    public void postDrawIntegralEventFailed(String errorMessage) {
        hideLoadingView();
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil2.getInstance().show(errorMessage);
        }
        loadTasks(true);
    }

    @Override
    public void onIntegralEventSuccess(JSONObject json) {
        if (json.containsKey("msg")) {
            ToastUtil2.getInstance().show(json.getString("msg"));
        }
        loadTasks(true);
    }

    @Override
    public void onIntegralEventFailed(String errorMessage) {
        hideLoadingView();
        ToastUtil2.getInstance().show(errorMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on each return, for example after a task route was opened, so
        // task states refresh; it is dropped while a load is still running.
        loadTasks(true);
    }

    /**
     * 请求结束
     */
    private void onRequestFinished() {
        // Allows loadTasks again and ends both the pull spinner and the loading view, whichever
        // one was showing.
        canRefresh = true;
        scrollView.onRefreshComplete();//关闭刷新
        hideLoadingView();
    }

    /**
     * Reports a click named buttonName, passed as both event arguments; a non-empty pageName is
     * attached as "content", and a null buttonName sends nothing.
     */
    private void trackEvent(String buttonName, String pageName) {
        Map<String, String> properties = null;
        if (!TextUtils.isEmpty(pageName)) {
            properties = new HashMap<>();
            properties.put("content", pageName);
        }
        if (buttonName != null) {
            if (properties != null) {
                StatisticsInitializer.trackClickWithParams(buttonName, buttonName, properties);
            } else {
                StatisticsInitializer.trackClick(buttonName, buttonName);
            }
        }
    }

    /**
     * Sends a fixed set of page properties for this screen; only element_name varies.
     */
    private void trackElementClick(String name) {
        SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        sensorsPropertiesBuilder.putString("element_position", "");
        sensorsPropertiesBuilder.putString("element_name", name);
        sensorsPropertiesBuilder.putString("element_module", "usercenter");
        sensorsPropertiesBuilder.putString("page_title", "任务列表");
        sensorsPropertiesBuilder.putString("page_name", IntegralTaskActivity.class.getSimpleName());
        sensorsPropertiesBuilder.putString("page_url", "/usercenter/integralTask");
        sensorsPropertiesBuilder.putString("page_business", "用户运营");
        sensorsPropertiesBuilder.putString("page_function_module", "积分");
        SensorsTracker.getInstance().track("app_element_click", sensorsPropertiesBuilder);
    }

    @Override
    public void showAllDatas(List<MarketUserTaskCenterBean.BaseUserTaskCenterBean> mUserIntegralTasks, List<MarketUserTaskCenterBean.BaseUserTaskCenterBean> mHomeUsertask
            , String url) {
        // Finishing the request first reopens canRefresh. The header is then restored to match the
        // last scroll: opaque if titleShown is set, otherwise the transparent white style.
        onRequestFinished();
        if (titleShown) {
            showTitle();
        } else {
            showWhiteTitle();
        }
        NewPageNullOrErrorView.switchToView(mErrorView, scrollView);
        // Becomes the strategy link that both strategy click paths open.
        strategyUrl = url;
        // Which list appears follows the expanded state the user last chose.
        if (expanded) {//展开
            showTaskList(mUserIntegralTasks);
        } else {
            showTaskList(mHomeUsertask);
        }
    }

    private void showTaskList(List<MarketUserTaskCenterBean.BaseUserTaskCenterBean> mUserIntegralTasks) {
        // A null or empty list leaves the current rows unchanged; otherwise taskList is refilled
        // in place and handed to the adapter.
        if (ListUtil.isNotEmpty(mUserIntegralTasks)) {
            taskList.clear();
            taskList.addAll(mUserIntegralTasks);
            if (taskAdapter != null) {
                taskAdapter.setData(taskList);
            }
        }
    }

    @Override
    public void showAllDatasFailed() {
        // Forces the opaque header so the back button stays visible over the error page.
        showTitle();
        onRequestFinished();
        NewPageNullOrErrorView.showError(mErrorView, "");
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
        // Retry hides both views while the reload runs; the next showAllDatas or
        // showAllDatasFailed shows one of them again.
        mErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, IntegralTaskActivity.class);
                // Shows the loading view, but does nothing if a load is already running.
                loadTasks(true);
                NewPageNullOrErrorView.hideAll(mErrorView, scrollView);
            }
        });
    }

    @Override
    public void getIntegralRouterSuccess(UpGradeInfoBean info) {
        // A null info or an empty URL keeps the previous routerUrl, so mall clicks fall back to
        // the upgrade toast if none was ever loaded.
        if (info != null && !TextUtils.isEmpty(info.getRouterUrl())) {
            routerUrl = info.getRouterUrl();
        }
    }

    @Override
    public void getIntegralRouterFailed(String errorMessage) {
    }

    /**
     * Handles clicks from the task adapter; as a field initializer it is set before initView hands
     * it to the adapter.
     */
    private IntegralTaskAdapter.IntegralTaskListener adapterListener = new IntegralTaskAdapter.IntegralTaskListener() {
        @Override
        public void onStrategyClick() {//攻略点击
            // Same tracking and navigation as gotoStrategyActivity.
            trackEvent("mission_strategy", null);
            if (!TextUtils.isEmpty(strategyUrl)) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(strategyUrl));
            }
            trackElementClick("积分攻略");
        }

        @Override
        public void onIntegralNumClick() {
            // routerUrl comes only from getIntegralRouterSuccess; until it is set, a toast appears
            // instead of navigation.
            if (!TextUtils.isEmpty(routerUrl)) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(routerUrl));
            } else {
                ToastUtil2.getInstance().show(R.string.integral_mall_upgrade_tip);
            }
            trackElementClick("我的积分");
        }

        @Override
        public void onMallClick() {
            if (!TextUtils.isEmpty(routerUrl)) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(routerUrl));
            } else {
                ToastUtil2.getInstance().show(R.string.integral_mall_upgrade_tip);
            }
            trackElementClick("积分商城");
        }

        @Override
        public void onMemberGradeClick() {
            ARouter.getInstance().build("/usercenter/memberlevel").navigation();
            trackElementClick("会员按钮");
        }

        @Override
        public void onInsuranceClick(String url) {
            if (!TextUtils.isEmpty(url)) {
                // Uses the provider fetched in initView.
                appProvider.openUri(Uri.parse(url));
            }
        }

        @Override
        public void onTaskClick(MarketUserTaskCenterBean.UserTaskCenterBean bean) {
            // A null bean is ignored; otherwise its fields go to handleTaskAction, the same path
            // BonusView clicks take.
            if (bean == null) {
                return;
            }
            handleTaskAction(bean.taskStatus, bean.routingUrl, bean.title, bean.taskId, bean.taskCode, bean.jumpFlag);
        }

        @Override
        public void onToggleMore() {
            // Switches between the short and full lists only when the target list is non-empty;
            // otherwise expanded and the adapter state stay as they are. The mission_more event is
            // sent only from the expanded branch.
            if (mPresenter != null && taskAdapter != null) {
                if (expanded) {//更多展开
                    trackEvent("mission_more", null);
                    if (ListUtil.isNotEmpty(mPresenter.loadUserTaskCenter())) {
                        expanded = false;
                        taskAdapter.setExpanded(expanded);
                        showTaskList(mPresenter.loadUserTaskCenter());
                    }
                } else {
                    if (ListUtil.isNotEmpty(mPresenter.getUserIntegralTasks())) {
                        expanded = true;
                        taskAdapter.setExpanded(expanded);
                        showTaskList(mPresenter.getUserIntegralTasks());
                    }
                }
            }
        }

        @Override
        public void onPointDetailClick(String url) {
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(url));
            }
            trackEvent("mission_pointsdetail", null);
            trackElementClick("积分明细");
        }

        @Override
        public void onMemberIntroClick() {
            mPresenter.requestMembersEquity("4");
        }
    };

    /**
     * 展示权益内容
     */
    @Override
    public void setPrivilegeInfo(MembersEquityInfo mEquityInfo) {
        // Nothing is shown without a privilege list.
        if (mEquityInfo == null || ListUtil.isEmpty(mEquityInfo.getGradePrivilege())) {
            return;
        }
        // The dialog is built once, with the privileges from the first call; later calls reuse it
        // and show it again.
        if (privilegeDialog==null) {
            privilegeDialog = new MembershipInstructionsDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, IntegralTaskActivity.class);
                }
            }, mEquityInfo.getGradePrivilege());
        }
        privilegeDialog.show();
    }

    /**
     * 小铃铛弹窗请求结果
     */
    @Override
    public void getIntegralDialogSuccess(LittleBellBean atom){
        if (atom!=null){
            // The popup is created once and gets the new bean on every show.
            if (integralDialog==null)
            integralDialog = new LittleBellPopup(this,"积分页");
            integralDialog.show(atom);
        }
    }

    @Override
    public void onClick(String mTaskStatus, String mRoutingUrl, String mTaskName, String mTaskId, String mTaskCode, int jumpFlag) {
        // BonusView task clicks share the adapter's task-click path.
        handleTaskAction(mTaskStatus, mRoutingUrl, mTaskName, mTaskId, mTaskCode, jumpFlag);
    }

    /**
     * @param mTaskStatus 任务状态 1:去完成 2:去领取
     * @param mTaskId     任务id
     * @param mTaskCode   任务code
     * @param jumpFlag    2:打开路由地址 3:领取积分
     */
    private void handleTaskAction(String mTaskStatus, String mRoutingUrl, String mTaskName, String mTaskId, String mTaskCode, int jumpFlag) {
        // mTaskStatus must not be null, because switching on a null String throws
        // NullPointerException; statuses other than "1" and "2" do nothing.
        switch (mTaskStatus) {
            case "1":    // 去完成
                // Status 1 opens the task route when one exists and always reports the event by
                // task code and device IP.
                if (!TextUtils.isEmpty(mRoutingUrl)) {
                    appProvider.openUri(Uri.parse(mRoutingUrl));
                }
                trackEvent("mission_tofinish", mTaskName);
                mPresenter.requestIntegralEvent(mTaskCode, DeviceInfoUtil.getIpAddress3(this));
                trackTaskClick(mTaskId, mTaskName, "去完成");
                break;
            case "2":   //去领取
                trackEvent("mission_getpoints", mTaskName);
                trackTaskClick(mTaskId, mTaskName, "去领取");
                // Status 2 chooses by jumpFlag: 2 opens the route, 3 shows the loading view and
                // claims points by task code, and any other value completes the task by id. Each
                // branch acts only when its key is non-empty.
                if (jumpFlag == 2) {
                    if (!TextUtils.isEmpty(mRoutingUrl)) {
                        appProvider.openUri(Uri.parse(mRoutingUrl));
                    }
                } else if (jumpFlag == 3) {
                    if (!TextUtils.isEmpty(mTaskCode)) {
                        showLoadingView();
                        mPresenter.requestDrawIntegralEvent(mTaskCode, spartaResponse, DeviceInfoUtil.getIpAddress3(this));
                    }
                } else {
                    if (!TextUtils.isEmpty(mTaskId)) {
                        mPresenter.requestCompleteTask(mTaskId, spartaResponse);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上报神策任务点击
     */
    private void trackTaskClick(String mTaskId, String mTaskName, String mButtonName) {
        SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        // Task id, name and button label go to the ug_click_gettask event.
        sensorsPropertiesBuilder.putString("task_id", mTaskId);
        sensorsPropertiesBuilder.putString("task_name", mTaskName);
        sensorsPropertiesBuilder.putString("button_name", mButtonName);
        SensorsTracker.getInstance().track("ug_click_gettask", sensorsPropertiesBuilder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the router presenter, the scroll listeners and any dialog that was created, so
        // none of them outlive the activity.
        if (routerPresenter != null) {
            routerPresenter.onDestroy();
        }
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        if (privilegeDialog != null) {
            privilegeDialog.dismiss();
        }
        if (integralDialog!=null){
            integralDialog.dismiss();
        }
    }
}
