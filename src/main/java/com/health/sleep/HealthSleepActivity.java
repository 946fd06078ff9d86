/*
 * Shows the sleep page for a logged-in user. initView checks login, builds the title-bar
 * controller and two seven-column grids, then asks the presenter for sleep data, which answers
 * through onHealthSleepSuccess or onHealthSleepFailed. A successful load stores the bean, requests
 * advertising and renders either the bound layout (weekly values, daily grid, sync button) or the
 * unbound layout (check-in grid, reminder switch, device promotion filled in by
 * onAdvertisingSuccess). The shared fields hasSleepDevice, sleepBean and hasSleepData gate clicks,
 * the sync button and the advertising request. The day/night choice made while rendering also
 * decides whether the breathing animations run across onStart and onStop.
 */
package com.health.sleep;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.health.HealthBaseActivity;
import com.health.R;
import com.health.bean.AwardButtonBean;
import com.health.bean.ExerciseDeployBean;
import com.health.bean.HealthSleepBean;
import com.health.bean.RouterPropertiesBean;
import com.health.bean.UserVdpSleepReportBean;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.AdvertisingPresenterImpl;
import com.health.comm.operationposition.HealthAdvertisingBean;
import com.health.dialog.HealthPermissionUtil;
import com.health.provider.AppInterfaceHelper;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.SportTaskTypeEnum;
import com.health.task.intercept.backintercept.BaseBackIntercept;
import com.health.view.BarTransparencyScrollView;
import com.health.view.GridSpacingDecoration;
import com.health.view.PageBottomButtonView;
import com.health.view.SleepBreatheHotView;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.event.EmptyEventEcho;
import com.pa.health.lib.common.event.SleepRemindChangeEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.autostart.StartupPermissionUtils;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.TextLayoutUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as an ARouter route, so other modules open this page by its path rather than by
 * class.
 */
@Route(path = "/health/healthSleepPage", name = "健康睡眠主页")
public class HealthSleepActivity extends HealthBaseActivity<SleepContract.SleepPresenter> implements
        AdvertisingContract.AdvertisingView, SleepContract.SleepView {
    @BindView(R.layout.album_item_content_image)
    BGABanner mBannerView;
    @BindView(R.layout.layout_empty_error_loading_page)
    ImageView mIvHead;
    @BindView(2131494327)
    TextView mTvFirstTitle;
    @BindView(2131494377)
    TextView mTvSecondTitle;
    @BindView(2131494400)
    TextView mTvThirdTitle;
    @BindView(2131494396)
    TextView mTvTag;
    @BindView(2131494425)
    TextView mTvWeekValue;
    @BindView(com.pajk.bd.R.layout.view_product_detail_web_title_3)
    ConstraintLayout mTimeBody;
    @BindView(R.layout.live_list_home_agent_layout)
    ImageView mIvBack;
    @BindView(2131494408)
    TextView mTvTitle;
    @BindView(2131494372)
    TextView mTvRightTitle;
    @BindView(2131494401)
    TextView mTvThirdTitleBuffer;
    @BindView(2131494351)
    TextView mTvLeftTitle;
    @BindView(2131494373)
    TextView mTvRightValue;
    @BindView(2131494300)
    TextView mTvCenterTitle;
    @BindView(2131494301)
    TextView mTvCenterValue;
    @BindView(2131494721)
    ConstraintLayout mValueBody;
    @BindView(2131494353)
    TextView mTvLeftValue;
    @BindView(2131494416)
    TextView mTvUpdate;
    @BindView(com.pajk.bd.R.layout.shortvideo_recommend_list_item)
    RecyclerView mRecyclerView;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_medical_service_type)
    BarTransparencyScrollView mScrollViewRoot;
    @BindView(com.pajk.bd.R.layout.insurance_activity_epolicy_service_list)
    ErrorOrEmptyOrLoadingView mErrorView;
    @BindView(com.pajk.bd.R.layout.adapter_rank_history)
    TextView mAsyncButton;
    @BindView(com.pajk.bd.R.layout.ambassador_fragment_earnings_details_list)
    View mBottomSpanLine;
    @BindView(com.pajk.bd.R.layout.pdf_dialog_send_email_confirm)
    View mLineBar;
    @BindView(com.pajk.bd.R.layout.view_week_task_progress)
    ConstraintLayout mTitleLayout;
    @BindView(com.pajk.bd.R.layout.dialog_bottom_pop)
    View mButtonBody;
    // ---------不绑定状态弹层下的控件---------
    @BindView(com.pajk.bd.R.layout.view_reminder)
    ConstraintLayout mTimeBodyNoBind;
    @BindView(2131494397)
    TextView mTvTagNoBind;
    @BindView(com.pajk.bd.R.layout.login_view_input_pwd)
    ImageView mIvGoods;
    @BindView(2131494588)
    TextView mTvNoBindTitle;
    @BindView(2131494587)
    TextView mTvNoBindSummary;
    @BindView(2131494589)
    TextView mTvNoBindToBind;
    @BindView(com.pajk.bd.R.layout.adapter_renewal_plan_footer)
    TextView mAsyncButtonNoBind;
    @BindView(com.pajk.bd.R.layout.shortvideo_view_like_button)
    RecyclerView mRecyclerViewNoBind;
    @BindView(com.pajk.bd.R.layout.layout_sport_award_head)
    ImageView mIvRemindNoBind;
    @BindView(com.pajk.bd.R.layout.service_fragment_prelicensing_detail_filed)
    ConstraintLayout mNoBindBtLayout;
    @BindView(com.pajk.bd.R.layout.service_fragment_prelicensing_detail_version_one)
    ConstraintLayout mNoBindGoodsBody;
    @BindView(2131494344)
    TextView tvHintNoBind;


    @BindView(com.pajk.bd.R.layout.service_view_see_doctor_info)
    PageBottomButtonView mPageBottomButtonView;
    @BindView(2131494480)
    TextView mTvCreditLabel;
    //购买按钮
    @BindView(2131494453)
    TextView mTvBuyBt;
    //数据来源
    @BindView(2131494312)
    TextView mTvDataSource;

    /**
     * Cached from the activity title in initView; it is only set when the login check passes.
     */
    private String pageTitle;

    private Activity activity;
    /**
     * Created in initView once the views are bound; it is reset after each successful render and
     * released in onDestroy, after the presenter cleanup.
     */
    private SleepTitleBarController pageController;
    /**
     * Becomes true only after a non-null bean arrives and never goes back to false; until then
     * onClickView ignores every click except back.
     */
    private boolean hasSleepData = false;
    /**
     * Screen width in pixels, read once in initView. It sizes the header area and sets the wrap
     * width for counting subtitle lines.
     */
    private int screenWidth;
    /**
     * 睡眠呼吸动画控件集合
     */
    private int breatheViewIds[] = {R.id.breatheView1, R.id.breatheView2, R.id.breatheView3, R.id.breatheView4, R.id.breatheView5, R.id.breatheView6};

    private AdvertisingPresenterImpl advertisingPresenter;
    private AppProvider appProvider;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_health_sleep;
    }

    @Override
    protected Presenter createPresenter() {
        return new HealthSleepPresenterImpl(this, this);
    }

    /**
     * Three states. It stays null until initView reads the sport-task switches, and while it is
     * null the sync button is hidden and advertising is not requested. After that, a load with
     * saveFlag set can overwrite it.
     */
    private Boolean hasSleepDevice;

    @Override
    public void initView() {
        // The base class must bind the views first, because everything below touches the bound
        // fields.
        super.initView();
        activity = this;
        // A logged-out user gets the activity finished here, and nothing else is set up. The later
        // methods therefore assume pageController and appProvider exist only after this check.
        if (!checkLoginState()) return;
        pageTitle = getTitle().toString();
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        pageController = new SleepTitleBarController(this, mLineBar, mTitleLayout, mIvBack,
                mTvDataSource, mTvTitle, mBottomSpanLine, mScrollViewRoot);
        mErrorView.showLoading(mScrollViewRoot);
        mPageBottomButtonView.setVisibility(View.GONE);
        // The user counts as having a sleep device when either sleep source switch is ONOFF_OPEN.
        // The page loads bound or unbound data from this value.
        hasSleepDevice = (AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.HW_SDK_SLEEP) == DeviceSourceOnOffEnum.ONOFF_OPEN
                || AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.PAJK_BRACELET_SLEEP) == DeviceSourceOnOffEnum.ONOFF_OPEN);
        setupRecyclerViews();
        screenWidth = DensityUtil.getScreenSize(activity)[0];
        // The header height scales a 246:360 ratio to the screen width. The date block's top
        // margin (ConstraintSet side 3 is TOP) leaves 53/246 of that height above the header's
        // bottom. For example, a 1080px width gives 738px, and the margin is 738 - 159 = 579px.
        int rootHeight = (int) (246 * screenWidth / 360f);
        ConstraintLayout rootLayout = findViewById(R.id.sleepRootBody);
        ConstraintLayout dateBody = findViewById(R.id.timeBody_all);
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);
        set.setMargin(dateBody.getId(), 3, (int) (rootHeight - (53 * rootHeight / 246f)));
        set.applyTo(rootLayout);
        // The first load is neither a manual refresh nor a saving load, so hasSleepDevice keeps
        // the value read from prefs.
        mPresenter.loadSleepByTime(hasSleepDevice, false, false);
    }


    /**
     * Both grids use seven columns, so each row holds seven items. The bound grid shows
     * dailySleepList and the unbound grid shows sleepClickList. The adapters are created once
     * here, and each render only swaps their data.
     */
    private void setupRecyclerViews() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 7));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(activity));
        dailyAdapter = new SleepTimeAdapter(activity);
        mRecyclerView.setAdapter(dailyAdapter);

        mRecyclerViewNoBind.setLayoutManager(new GridLayoutManager(activity, 7));
        mRecyclerViewNoBind.addItemDecoration(new GridSpacingDecoration(activity));
        clickAdapter = new SleepClickAdapter(activity);
        mRecyclerViewNoBind.setAdapter(clickAdapter);
    }

    @Override
    public void onHealthSleepSuccess(HealthSleepBean healthSleepBean, boolean isBindSleepDevice, boolean isManualRefresh, boolean saveFlag) {
        // The presenter can report a different bound state from the one it was asked for. That
        // state is kept only when saveFlag is set, so later reloads and the sync button follow it.
        if (saveFlag) hasSleepDevice = isBindSleepDevice;
        // Manual refreshes, such as after a sync or a check-in, notify other listeners through the
        // event bus even when the bean turns out to be null.
        if (isManualRefresh) EventBusUtil.post(new EmptyEventEcho());
        // A null bean is treated as a failure with an empty tip. The error view then offers a
        // retry, and hasSleepData keeps its old value.
        if (healthSleepBean == null) {
            onHealthSleepFailed(isBindSleepDevice, "");
            return;
        }

        hasSleepData = true;
        this.sleepBean = healthSleepBean;
        // sleepBean must be assigned before this call, because loadAdvertising skips the request
        // while it is null.
        loadAdvertising();

        renderSleepData(isBindSleepDevice);

        pageController.resetStyle();

        mErrorView.showContent(mScrollViewRoot);
    }

    @Override
    public void onHealthSleepFailed(boolean isHasSleepData, String errorTip) {
        ToastUtil2.getInstance().show(errorTip);
        mErrorView.showError(mScrollViewRoot, errorTip, new Runnable() {
            @Override
            public void run() {
                mErrorView.showLoading(mScrollViewRoot);
                mPresenter.loadSleepByTime(hasSleepDevice, false, false);
            }
        });
    }

    private HealthSleepBean sleepBean;

    /**
     * Renders the stored sleepBean. The caller must assign it first, because every branch reads
     * its fields without a null check.
     */
    private void renderSleepData(boolean isBindSleepDevice) {

        // *******根据时段确定头图颜色，控件文字*******
        // 05:00-18:00：白天样式
        if (DateUtil.isTimeOrdered("05:00:00", new Date(), false) && DateUtil.isTimeOrdered("18:00:00", new Date(), true)) {
            ImageLoader.getInstance().loadImage(mIvHead, sleepBean.moningPicture, R.mipmap.sleep_head_light_bg, 0);
            mTvThirdTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
            isMorning = true;
        } else if ((DateUtil.isTimeOrdered("18:01", new Date(), false) && DateUtil.isTimeOrdered("24:00", new Date(), true))
                || (DateUtil.isTimeOrdered("00:00", new Date(), false) && DateUtil.isTimeOrdered("04:59", new Date(), true))) {
            // 18:01-04:59：夜间样式
            ImageLoader.getInstance().loadImage(mIvHead, sleepBean.eveningPicture, R.mipmap.sleep_head_bg, 0);
            mTvThirdTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_8D95A7));
            isMorning = false;
        } else {
            ImageLoader.getInstance().loadImage(mIvHead, sleepBean.eveningPicture, R.mipmap.sleep_head_bg, 0);
            mTvThirdTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_8D95A7));
            isMorning = false;
        }
        // Breathing animations run only in the night style.
        toggleBreatheViews(!isMorning);
        mTvFirstTitle.setText(sleepBean.titleFirst);
        mTvSecondTitle.setText(sleepBean.titleSecond);
        // The limit is lifted before the new text is set, so the next layout measures the full
        // text. limitMaxLinesAfterLayout then applies the real limit.
        mTvThirdTitle.setMaxLines(Integer.MAX_VALUE);//需要动态改变
        ConstraintLayout rootLayout = activity.findViewById(R.id.sleepRootBody);

        TextView oneView = mTvThirdTitle;
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);
        // The subtitle's top margin is reset to 10dp on every render. The layout callback may
        // later change it to 13dp.
        set.setMargin(oneView.getId(), 3, DensityUtil.dip2px(activity, 10));
        set.applyTo(rootLayout);

        mTvThirdTitle.setText(sleepBean.headingTitle);

        // After layout, the buffer view's measured height is the space the subtitle may fill. The
        // subtitle's natural line count is computed at the screen width minus 26dp, and an empty
        // heading counts as 0 lines. Both values go to limitMaxLinesAfterLayout.
        mTvThirdTitleBuffer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    mTvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int targetHeight = mTvThirdTitleBuffer.getMeasuredHeight();
                int countLine = !TextUtils.isEmpty(sleepBean.headingTitle) ? TextLayoutUtil.countLines(mTvThirdTitle, screenWidth - DensityUtil.dip2px(activity, 26), sleepBean.headingTitle) : 0;
                limitMaxLinesAfterLayout(mTvThirdTitle, targetHeight, countLine);
            }
        });

        // Only one of the bound and unbound blocks is ever visible, depending on the bound flag
        // passed in.
        mTimeBody.setVisibility(isBindSleepDevice ? View.VISIBLE : View.GONE);
        mTimeBodyNoBind.setVisibility(isBindSleepDevice ? View.GONE : View.VISIBLE);


        if (isBindSleepDevice) { // *******已绑定改变样式******
            mTvTag.setText(sleepBean.weekSleepTitle1);
            mTvWeekValue.setText(sleepBean.weekSleepTitle2);
            mTvWeekValue.setVisibility(TextUtils.isEmpty(sleepBean.weekSleepTitle2) ? View.GONE : View.VISIBLE);

            // 最近7天分别睡眠情况
            dailyAdapter.setData(sleepBean.dailySleepList);

            // 同步按钮
            refreshSyncButton();
        } else {
            // ********** 未绑定 ************
            // 标题改变
            mTvTagNoBind.setText(sleepBean.weekSleepTitle1);

            clickAdapter.setData(sleepBean.sleepClickList);
            // The check-in button has three states. Flag "1" gives an enabled gradient, flag "2" a
            // disabled grey outline, and any other value, including null, an enabled grey outline.
            if (TextUtils.equals(sleepBean.sleepClickFlag, "1")) {
                GradientDrawable gradientDrawable = ShapeUtils.createGradientDrawable(Color.parseColor("#F04D16"), Color.parseColor("#FE9219"), GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil.dip2px(activity, 20), 0);
                mAsyncButtonNoBind.setBackgroundDrawable(gradientDrawable);
                mAsyncButtonNoBind.setEnabled(true);
            } else {
                if (TextUtils.equals(sleepBean.sleepClickFlag, "2")) {
                    mAsyncButtonNoBind.setEnabled(false);
                } else {
                    mAsyncButtonNoBind.setEnabled(true);
                }
                GradientDrawable gradientDrawable = ShapeUtils.createStrokeDrawable(Color.parseColor("#DBDBDB"), Color.parseColor("#DBDBDB"), 1, DensityUtil.dip2px(activity, 20));
                mAsyncButtonNoBind.setBackgroundDrawable(gradientDrawable);
            }
            mAsyncButtonNoBind.setText(sleepBean.buttonDesc);
        }
        // A missing report or a missing field falls back to the empty-time string, so the three
        // value cells always show text.
        UserVdpSleepReportBean sleepInfoResp = sleepBean.userVdpSleepReport;
        boolean hasSleepHistory = sleepInfoResp != null;

        mTvLeftValue.setText(hasSleepHistory ? (sleepInfoResp.sleepTime != null ? sleepInfoResp.sleepTime : getString(R.string.health_sleep_time_empty)) : getString(R.string.health_sleep_time_empty));
        mTvCenterValue.setText(hasSleepHistory ? (sleepInfoResp.weekupTime != null ? sleepInfoResp.weekupTime : getString(R.string.health_sleep_time_empty)) : getString(R.string.health_sleep_time_empty));
        // The hours cell is only parsed when the report has a non-empty hoursSlept. Otherwise it
        // shows the empty-time string.
        if (hasSleepHistory && !TextUtils.isEmpty(sleepInfoResp.hoursSlept)) {
            showSleepHours(sleepInfoResp);
        } else mTvRightValue.setText(getString(R.string.health_sleep_time_empty));

        // The detail area is hidden on every render, and onClickView opens the report link only
        // while it is visible.
        mButtonBody.setVisibility(View.GONE);

        // *******未绑定添加动作******
        if (!isBindSleepDevice) setupRemindSwitch();
        setBottomButton(sleepBean.routerProperties);
    }

    /**
     * Runs once after the next layout. It works out how many subtitle lines fit in parentHeight
     * and applies that count as the view's max lines, together with a matching top margin.
     */
    private void limitMaxLinesAfterLayout(final TextView textView, final int parentHeight, final int maxLines) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // A view that has not been measured yet, or has a zero per-line height, is left
                // unchanged, which avoids dividing by zero below.
                if (textView.getMeasuredHeight() <= 0) return;
                int viewHeight = textView.getMeasuredHeight();
                // Line height is estimated as the measured height divided by the line count, where
                // zero lines counts as one. For example, 120px over 3 lines gives 40px, so a 100px
                // parent fits 2 lines.
                int lines = textView.getLineCount() == 0 ? 1 : textView.getLineCount();
                int height = viewHeight / lines;
                if (height == 0) return;
                int maxLinesInParent = parentHeight / height;
                if (maxLinesInParent <= 0) return;

                ConstraintLayout rootLayout = activity.findViewById(R.id.sleepRootBody);

                TextView oneView = textView;
                ConstraintSet set = new ConstraintSet();
                set.clone(rootLayout);
                // When the text needs exactly 3 lines but fewer fit, the 10dp margin stays and all
                // 3 lines are allowed. In every other case the margin becomes 13dp and the limit
                // is the number of lines that fit. In the example above, 3 needed and 2 fit gives
                // maxLines 3.
                if (maxLines == 3 && maxLines > maxLinesInParent) {
                    set.setMargin(oneView.getId(), 3, DensityUtil.dip2px(activity, 10));
                    set.applyTo(rootLayout);
                    textView.setMaxLines(maxLines);
                } else {
                    set.setMargin(oneView.getId(), 3, DensityUtil.dip2px(activity, 13));
                    set.applyTo(rootLayout);
                    textView.setMaxLines(maxLinesInParent);
                }
            }
        });
    }

    @OnClick({2131494721, 2131492971, 2131493513, 2131494312, 2131492972})
    protected void onClickView(View view) {
        // Rapid repeat taps are dropped before any id check, including taps on back.
        if (ClickGuard.isFastClick()) return;
        int id = view.getId();

        // Back is handled before the hasSleepData gate, so the user can leave while the page is
        // still loading or showing an error.
        if (id == R.id.iv_back) {
            // backIntercept is held by the base class. When it is set, the report and finish run
            // only inside its callback, and the direct path below is skipped.
            if (backIntercept != null) {
                backIntercept.handleBackPress(new Runnable() {
                    @Override
                    public void run() {
                        ReportUtils.reportClickEvent("Health_sleep_back");
                        finish();
                    }
                });
                return;
            }
            ReportUtils.reportClickEvent("Health_sleep_back");
            finish();
            return;
        }
        if (!hasSleepData) {
            return;
        }

        if (id == R.id.valueBody) {
            // The report link opens only when the detail area is visible, a bean is loaded and the
            // link is non-empty.
            if (mButtonBody.getVisibility() == View.VISIBLE && sleepBean != null && !TextUtils.isEmpty(sleepBean.sleepReportUrl)) {
                ReportUtils.reportClickEvent("Health_sleep_detail");
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(sleepBean.sleepReportUrl));
            }
        } else if (id == R.id.asyncButton) {

        } else if (id == R.id.asyncButton_no_bind) {
            // The unbound check-in button asks the presenter to sync. The result comes back
            // through onSyncClickSleepSuccess or onSyncClickFailed.
            ReportUtils.reportClickEvent("Health_sleep_clock");
            mPresenter.syncSleepData();
        }
    }

    @Override
    public void onAdvertisingSuccess(@NonNull HealthAdvertisingBean healthAdvertisingBean) {
        List<BannerModel> bannerModelList = healthAdvertisingBean.bannerModels;
        ExerciseDeployBean exerciseDeployBean = healthAdvertisingBean.advertisingBindBean;
        if (!ListUtil.isEmpty(bannerModelList)) {
            mBannerView.setVisibility(View.VISIBLE);
            // Auto-play is turned on only when there is more than one slide.
            mBannerView.setAutoPlayAble(bannerModelList.size() > 1);
            mBannerView.setAdapter((banner, view, model, position) -> {
                if (model instanceof BannerModel) {
                    ImageView imageView = (ImageView) view;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    BannerModel bannerModel = (BannerModel) model;
                    // A slide without a thumbnail keeps whatever image the view already has,
                    // because the loader is only called when a URL exists.
                    if (!TextUtils.isEmpty(bannerModel.getThumbnailImage())) {
                        ImageLoader.getInstance().loadCenterCropImage(imageView, bannerModel.getThumbnailImage(), R.drawable.banner_advertising_bg_d8, 8);
                    }
                }
            });

            mBannerView.setData(bannerModelList, null);
            mBannerView.setDelegate((banner, view, model, position) -> {
                if (model instanceof BannerModel) {
                    BannerModel bannerModel = (BannerModel) model;
                    // Tapping a slide reports it with its thumbnail URL and opens its link. Slides
                    // with no link do nothing.
                    if (!TextUtils.isEmpty(bannerModel.getLinkUrl())) {
                        ReportUtils.reportClickEvent("Health_sleepad", bannerModel.getThumbnailImage());
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bannerModel.getLinkUrl()));
                    }
                }
            });
        } else {
            mBannerView.setVisibility(View.GONE);
        }

        if (exerciseDeployBean != null) {
            mNoBindGoodsBody.setVisibility(View.VISIBLE);
            List<ExerciseDeployBean.ImageBean> imageBeans = exerciseDeployBean.imageList;
            // With no images the loader gets an empty URL and shows the placeholder drawable.
            String url = ListUtil.isEmpty(imageBeans) ? "" : imageBeans.get(0).picUrl;
            ImageLoader.getInstance().loadCenterCropImage(mIvGoods, url, R.drawable.bg_sleep_time_no_ok, 4);
            mTvNoBindTitle.setText(exerciseDeployBean.title);
            mTvNoBindSummary.setText(exerciseDeployBean.subTitle);

            // The corner label appears only when it has text. Its text color is applied only when
            // one is given, and its background falls back to a fixed color string.
            if (TextUtils.isEmpty(exerciseDeployBean.cornText)) {
                mTvCreditLabel.setVisibility(View.GONE);
            }else{
                mTvCreditLabel.setVisibility(View.VISIBLE);
                mTvCreditLabel.setText(exerciseDeployBean.cornText);
                if(!TextUtils.isEmpty(exerciseDeployBean.cornTextColor)){
                    mTvCreditLabel.setTextColor(Color.parseColor(exerciseDeployBean.cornTextColor));
                }
                String cornBackColor =TextUtils.isEmpty(exerciseDeployBean.cornBackColor)? "#FFF3E6":exerciseDeployBean.cornBackColor;
                GradientDrawable gradientDrawable = ShapeUtils.createStrokeDrawable(Color.parseColor(cornBackColor), Color.parseColor(cornBackColor), 0, DensityUtil.dip2px(activity, 2));
                mTvCreditLabel.setBackgroundDrawable(gradientDrawable);
            }

            // Takes the first button of type "1" as the bind button and the first of type "2" as
            // the buy button. Null entries and other types are skipped, and the loop stops once
            // both are found. Each button found gets its own click listener carrying the deploy's
            // login and identity conditions.
            List<ExerciseDeployBean.ExerciseDeployBtBean> btBeans = exerciseDeployBean.buttonList;
            if (!ListUtil.isEmpty(btBeans)) {
                ExerciseDeployBean.ExerciseDeployBtBean bindButton = null;
                ExerciseDeployBean.ExerciseDeployBtBean buyButton = null;
                for (ExerciseDeployBean.ExerciseDeployBtBean button : btBeans) {
                    if (button != null) {
                        if (TextUtils.equals(button.buttonType, "1")) {//绑定按钮
                            if (bindButton == null) bindButton = button;
                        } else if (TextUtils.equals(button.buttonType, "2")) {//购买按钮
                            if (buyButton == null) buyButton = button;
                        }
                    }
                    if (bindButton != null && buyButton != null) break;
                }

                if (bindButton != null) {
                    mTvNoBindToBind.setVisibility(View.VISIBLE);
                    mTvNoBindToBind.setText(bindButton.buttonText);
                    mTvNoBindToBind.setOnClickListener(new BindButtonClickListener(exerciseDeployBean.loginCondition, exerciseDeployBean.identifyCondition, bindButton));
                } else {
                    mTvNoBindToBind.setVisibility(View.GONE);
                }

                if (buyButton != null) {
                    mTvBuyBt.setVisibility(View.VISIBLE);
                    mTvBuyBt.setText(buyButton.buttonText);
                    mTvBuyBt.setOnClickListener(new BindButtonClickListener(exerciseDeployBean.loginCondition, exerciseDeployBean.identifyCondition, buyButton));
                } else {
                    mTvBuyBt.setVisibility(View.GONE);
                }
            } else {
                mTvNoBindToBind.setVisibility(View.GONE);
                mTvBuyBt.setVisibility(View.GONE);
            }
            // Backgrounds are applied whatever the button visibility is. The bind button gets a
            // transparent fill with an outline, and the buy button a solid fill.
            GradientDrawable gradientDrawable = ShapeUtils.createStrokeDrawable(activity.getResources().getColor(android.R.color.transparent), activity.getResources().getColor(R.color.primary), 1, DensityUtil.dip2px(activity, 16));
            mTvNoBindToBind.setBackgroundDrawable(gradientDrawable);
            GradientDrawable gradientDrawable1 = ShapeUtils.createStrokeDrawable(activity.getResources().getColor(R.color.primary), activity.getResources().getColor(R.color.primary), 1, DensityUtil.dip2px(activity, 16));
            mTvBuyBt.setBackgroundDrawable(gradientDrawable1);
        } else {
            mNoBindGoodsBody.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdvertisingFailed(String error) {
        mBannerView.setVisibility(View.GONE);
        mNoBindGoodsBody.setVisibility(View.GONE);
    }

    public void onSyncHealthSleepSuccess(JSONObject jsonObject) {
        // After a successful device sync the page reloads as a manual refresh, which also posts
        // the refresh event from onHealthSleepSuccess.
        if (mPresenter != null) mPresenter.loadSleepByTime(hasSleepDevice, true, false);
    }

    public void onSyncHealthSleepFailed(String error) {
        ToastUtil2.getInstance().show(error);
    }

    public void onSyncSDKOutTime(int strResId) {
        ToastUtil2.getInstance().show(strResId);
    }

    /**
     * A bound sync with no usable data only shows a toast. An unbound result shows an error toast,
     * and if the page thought a device was bound, it reloads as unbound with the last flag set.
     * onHealthSleepSuccess stores the bound state into hasSleepDevice only when that flag is true.
     */
    public void onSyncSDKFailed(boolean isBinding, boolean isBindingHemoglobin) {
        if (isBinding && !isBindingHemoglobin)
            ToastUtil2.getInstance().show(R.string.health_sleep_empty_data);

        if (!isBinding) {
            ToastUtil2.getInstance().show(R.string.health_hihealthkit_error_toast);
            if (hasSleepDevice) {
                mPresenter.loadSleepByTime(false, false, true);
                EventBusUtil.post(new EmptyEventEcho());
            }
        }
    }

    private SleepTimeAdapter dailyAdapter;
    private SleepClickAdapter clickAdapter;

    @Override
    public void onSyncClickSleepSuccess(JSONObject jsonObject) {
        ToastUtil2.getInstance().show(getString(R.string.health_clock_success));
        if (mPresenter != null) mPresenter.loadSleepByTime(hasSleepDevice, true, false);//重新刷新界面
    }

    @Override
    public void onSyncClickFailed(String error) {
        ToastUtil2.getInstance().show(error);
    }


    public void showLoadingDialog() {
        showAnimationLoadingDialog();
    }

    /**
     * Success turns the running loading animation into a success message. Failure simply cancels
     * it.
     */
    public void dismissLoadingDialog(boolean success) {
        if (success) {
            showAnimationLoadingSuccess(getString(R.string.sync_success));
        } else {
            cancelAnimationLoadingDialog();
        }
    }

    /**
     * 刷新同步数据按钮：绑定与未绑定显示不同文案
     */
    private void refreshSyncButton() {
        // The button is hidden until the bound state is known. Its text comes from buttonDesc when
        // bound and from unBindButtonDes when not.
        mAsyncButton.setVisibility(hasSleepDevice != null ? View.VISIBLE : View.GONE);
        if (hasSleepDevice != null && sleepBean != null) {
            mAsyncButton.setText(hasSleepDevice ? sleepBean.buttonDesc : sleepBean.unBindButtonDes);
        }
    }

    /**
     * 加载广告
     */
    private void loadAdvertising() {
        // The advertising presenter is created lazily on the first successful load and reused
        // after that. onDestroy releases it.
        if (advertisingPresenter == null) {
            advertisingPresenter = new AdvertisingPresenterImpl(this);
        }
        if (hasSleepDevice != null && sleepBean != null) {
            advertisingPresenter.loadAdvertising("HRCtaskbanner", "jksmbanner");
        }
    }

    private void showSleepHours(UserVdpSleepReportBean sleepInfoResp) {
        String hours = "";
        String mins = "";
        // The first two runs of digits in hoursSlept are the hours and minutes. Missing minutes
        // default to "00", so "7" shows as 7 hours 00 minutes. For example, "7h30m" gives hours
        // "7" and minutes "30".
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(sleepInfoResp.hoursSlept);
        if (matcher.find()) {
            hours = matcher.group(0);
        }
        if (matcher.find()) {
            mins = matcher.group(0);
        }
        if (TextUtils.isEmpty(mins)) {
            mins = "00";
        }

        mTvRightValue.setTextSize(16);

        // Numbers keep full size while the unit strings are shrunk to 0.7. The span boundaries are
        // character offsets into the joined string hours + hourUnit + minutes + minuteUnit.
        RelativeSizeSpan span1 = new RelativeSizeSpan(1f);
        RelativeSizeSpan span2 = new RelativeSizeSpan(0.7f);
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(hours) && !TextUtils.isEmpty(mins)) {
            RelativeSizeSpan span3 = new RelativeSizeSpan(1f);
            RelativeSizeSpan span4 = new RelativeSizeSpan(0.7f);
            String hourStr = getString(R.string.health_sleep_hour_unit);
            String minStr = getString(R.string.health_sleep_minute_unit);
            spannableString = new SpannableString(hours + hourStr + mins + minStr);
            spannableString.setSpan(span1, 0, hours.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span2, hours.length(), (hours + hourStr).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span3, (hours + hourStr).length(), (hours + hourStr + mins).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span4, (hours + hourStr + mins).length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(hours)) {
            String hourStr = getString(R.string.health_sleep_hour_unit);
            spannableString = new SpannableString(hours + hourStr);
            spannableString.setSpan(span1, 0, hours.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span2, hours.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // When hoursSlept has no digits, no span is built and the cell keeps its previous text.
        if (spannableString != null) {
            mTvRightValue.setText(spannableString);
        }
    }

    /**
     * An empty or null list hides the bottom bar. Otherwise each router entry becomes one button
     * with its description as the caption and its URL as the target. A tap reports the caption and
     * opens the URL, and buttons with an empty URL do nothing.
     */
    public void setBottomButton(List<RouterPropertiesBean> list) {
        if (list == null || list.size() == 0) {
            mPageBottomButtonView.setVisibility(View.GONE);
            return;
        }

        mPageBottomButtonView.setVisibility(View.VISIBLE);
        List<AwardButtonBean> buttonBeanList = new ArrayList<>();
        for (RouterPropertiesBean item : list) {
            AwardButtonBean awardButtonBean = new AwardButtonBean();
            awardButtonBean.setButtonCaption(item.getUrlDes());
            awardButtonBean.setButtonUrl(item.getUrl());
            buttonBeanList.add(awardButtonBean);
        }

        mPageBottomButtonView.setVisibility(list.size() != 0 ? View.VISIBLE : View.GONE);
        mPageBottomButtonView.setData(buttonBeanList, new PageBottomButtonView.OnButtonClickListener() {
            @Override
            public void onButtonClick(AwardButtonBean awardButtonBean) {
                if (!TextUtils.isEmpty(awardButtonBean.getButtonUrl())) {
                    ReportUtils.reportClickEvent("Health_sleep_jump", awardButtonBean.getButtonCaption());
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(awardButtonBean.getButtonUrl()));
                }
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Request code 1500 matches the identity-check route started from BindButtonClickListener.
        // When that flow returns a URL, the page opens it.
        if (event instanceof ResultEvent) {
            ResultEvent resultEvent = (ResultEvent) event;
            if (resultEvent.requestCode == 1500 && !TextUtils.isEmpty(resultEvent.url)) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(resultEvent.url));
            }
        }
    }

    @Instrumented
    private class BindButtonClickListener implements View.OnClickListener {
        private String loginCondition;
        private String identifyCondition;

        private ExerciseDeployBean.ExerciseDeployBtBean button;

        public BindButtonClickListener(String loginCondition, String identifyCondition, ExerciseDeployBean.ExerciseDeployBtBean button) {
            this.loginCondition = loginCondition;
            this.identifyCondition = identifyCondition;
            this.button = button;
        }

        @Override
        public void onClick(android.view.View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HealthSleepActivity.class);
            if (!TextUtils.isEmpty(button.router)) {//直接跳转
                if (TextUtils.equals(button.buttonType, "1")) {
                    ReportUtils.reportClickEvent("Health_sleep_binding");
                } else if (TextUtils.equals(button.buttonType, "2")) {
                    ReportUtils.reportClickEvent("Health_sleep_buy");
                }

                // identifyType defaults to 2 and keeps that value when identifyCondition is null
                // or not a number. Only the value 1 leads to the identity check.
                int identifyType = 2;
                try {
                    identifyType = Integer.parseInt(identifyCondition);
                } catch (Exception e) {

                }
                // With identity required and the user not logged in, the identity route opens with
                // the target router and request code 1500, and onEventMainThread later opens that
                // router. In all other cases the router opens directly.
                if (identifyType == 1) {//需要实名认证
                    if (!AppInterfaceHelper.isLoggedIn()) {
                        ARouter.getInstance().build("/insur/identity")
                                .withString("intent_key_show_prompt", getString(R.string.health_credit_sleep_deploy))
                                .withString("intent_enter_arouter", button.router)
                                .withInt("intent_key_start_type", 1500).navigation();
                    } else {
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(button.router));
                    }
                } else {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(button.router));
                }
            }
        }
    }

    /**
     * Starts as true, so before the first render the breathing views are hidden in onStart.
     * renderSleepData overwrites it.
     */
    private boolean isMorning = true;

    @Override
    protected void onStart() {
        super.onStart();
        // The animations are started or hidden in onStart to match the day/night style. onStop
        // pauses them only in night style, because in day style they are already hidden.
        if (!isMorning) {
            toggleBreatheViews(true);
        } else {
            toggleBreatheViews(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isMorning) {
            toggleBreatheViews(false);
        }
    }

    /**
     * Looks up each of the six ids. Views that are missing or of another type are skipped.
     * Starting a view makes it visible and resumes it, and stopping hides it and pauses it.
     */
    private void toggleBreatheViews(boolean start) {
        for (int i = 0; i < breatheViewIds.length; i++) {
            View view = findViewById(breatheViewIds[i]);
            if (view instanceof SleepBreatheHotView) {
                if (start) {
                    view.setVisibility(View.VISIBLE);
                    ((SleepBreatheHotView) view).resume();
                } else {
                    view.setVisibility(View.GONE);
                    ((SleepBreatheHotView) view).pause();
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BaseBackIntercept getBackInterceptor() {
        return null;
    }

    /**
     * Mirrors the stored reminder switch and is read by the toggle's click handler. It is forced
     * to false whenever notifications are disabled.
     */
    private boolean remindOn;


    private void setupRemindSwitch() {
        // With notifications disabled, the stored switch is turned off and its times cleared, and
        // a change event is posted, so other parts of the app stop reminding.
        if (HealthPermissionUtil.isNotificationEnabled(activity)) {
            remindOn = AppPrefs.isSleepRemindLocalPushSwitch();
            if (remindOn) {
                mIvRemindNoBind.setSelected(remindOn);
                tvHintNoBind.setText(getString(R.string.health_sleep_switch_open));
            } else {
                mIvRemindNoBind.setSelected(remindOn);
                tvHintNoBind.setText(getString(R.string.health_sleep_switch_close));
            }
        } else {
            remindOn = false;
            mIvRemindNoBind.setSelected(remindOn);
            tvHintNoBind.setText(getString(R.string.health_sleep_switch_close));
            AppPrefs.setSleepRemindLocalPushSwitch(remindOn);
            AppPrefs.setSleepRemindLocalPushTimes(null);
            EventBusUtil.post(new SleepRemindChangeEvent());
        }
        mIvRemindNoBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HealthSleepActivity.class);
                // Turning the reminder off goes through a confirmation dialog. Only its
                // cancel-side button actually switches it off and clears the stored times, while
                // the other button just reports the tap.
                if (remindOn) {
                    ReportUtils.reportClickEvent("Health_sleep_toggle", "关闭");
                    CommMsgBtOneTwoDialogFragment.builder().title(activity.getString(R.string.common_dialog_timer_title))
                            .content(activity.getString(R.string.health_sleep_close_remind))
                            .cancelButton(getString(R.string.health_device_manage_item_hw_yun_close_button_left), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, HealthSleepActivity.class);
                                    remindOn = false;
                                    mIvRemindNoBind.setSelected(remindOn);
                                    tvHintNoBind.setText(getString(R.string.health_sleep_switch_close));
                                    ToastUtil2.getInstance().show(activity.getString(R.string.health_sleep_switch_close_tip));
                                    AppPrefs.setSleepRemindLocalPushSwitch(remindOn);
                                    AppPrefs.setSleepRemindLocalPushTimes(null);
                                    EventBusUtil.post(new SleepRemindChangeEvent());
                                    ReportUtils.reportClickEvent("Health_sleep_jurisdictionwindow", getString(R.string.health_device_manage_item_hw_yun_close_button_left));
                                }
                            })
                            .okButton(getString(R.string.health_hihealthkit_know), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, HealthSleepActivity.class);
                                    ReportUtils.reportClickEvent("Health_sleep_jurisdictionwindow", getString(R.string.health_hihealthkit_know));
                                }
                            })
                            .onDismiss(() -> {

                            })
                            .build()
                            .show(getSupportFragmentManager(), "Sleep_RemindOpenClose_Dialog");
                } else {
                    ReportUtils.reportClickEvent("Health_sleep_toggle", "开启");
                    // Turning it on saves two reminder times, "05:00" and "21:00", and posts the
                    // change event. This happens only when notifications are allowed; otherwise
                    // the permission dialog is shown and nothing is stored.
                    if (HealthPermissionUtil.isNotificationEnabled(activity)) {

                        remindOn = true;
                        mIvRemindNoBind.setSelected(remindOn);

                        tvHintNoBind.setText(getString(R.string.health_sleep_switch_open));
                        ToastUtil2.getInstance().show(activity.getString(R.string.health_sleep_switch_open_tip));
                        AppPrefs.setSleepRemindLocalPushSwitch(remindOn);
                        List<String> timesList = new ArrayList<>();
                        timesList.add("05:00");
                        timesList.add("21:00");
                        AppPrefs.setSleepRemindLocalPushTimes(timesList);
                        EventBusUtil.post(new SleepRemindChangeEvent());
                    } else {
                        showPermissionDialog();
                    }
                }
            }
        });

    }

    /**
     * The dialog cannot be dismissed by touching outside it. Its confirm button opens the system
     * settings chosen for the detected vendor.
     */
    private void showPermissionDialog() {
        CommMsgBtOneTwoDialogFragment.builder().title(getString(R.string.common_dialog_timer_title))
                .content(getString(R.string.setting_sleep_Notification_permission_apply_content))
                .cancelButton(getString(R.string.location_common_cancel), view -> {
                    CrashTrail.getInstance().onClickEventEnter(view, HealthSleepActivity.class);
                    ReportUtils.reportClickEvent("Health_sleep_switchwindow", getString(R.string.location_common_cancel));
                })
                .canceledOnTouchOutside(false)
                .okButton(getString(R.string.dialog_common_now_open), view -> {
                    CrashTrail.getInstance().onClickEventEnter(view, HealthSleepActivity.class);
                    ReportUtils.reportClickEvent("Health_sleep_switchwindow", getString(R.string.dialog_common_now_open));
                    StartupPermissionUtils.openVendorSettings(activity.getApplication(), StartupPermissionUtils.detectVendor());
                }).build().show(getSupportFragmentManager(), "Sleep_Permission_open_dialog");
    }

    /**
     * 检查登录状态
     *
     * @return <b>true</b> 已登录；<b>false</b> 未登录
     */
    private boolean checkLoginState() {
        // Finishing here does not stop the caller, so every caller must return when this gives
        // false.
        if (!AppInterfaceHelper.isLoggedIn()) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for the already open page reloads the data, with the same login check as
        // initView.
        if (!checkLoginState()) return;
        mPresenter.loadSleepByTime(hasSleepDevice, false, false);
    }

    @Override
    protected void onDestroy() {
        // The advertising presenter is released before the base class tears down. The title-bar
        // controller is released after it, and is null if initView returned early on the login
        // check.
        if (advertisingPresenter != null) {
            advertisingPresenter.onDestroy();
        }
        super.onDestroy();
        if (pageController != null) pageController.release();
    }
}
