/*
 * Builds a pull-to-refresh list page from three asynchronous loads and reloads it on login,
 * logout, pull-down and refresh events. requestData empties templateDataList, resets requestCount
 * and starts a general-setting load, a template-page load and a business-data load. Each of the
 * six success or error callbacks increments requestCount, and the success ones add floors. Floors
 * stay sorted by template id: addTemplateData inserts by id, and dealModuleData makes the module
 * list the base and merges earlier floors back in. The adapter receives the list only while
 * requestCount equals 3, so nothing reaches it until three callbacks have come back.
 */
package com.pa.health.tabmine.newminefragment.BdFragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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

import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.base.widget.ResUtils;
import com.base.widget.loading.LoadingController;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.event.CreditReplenishEvent;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.tabmine.MineNoticePresenterImpl;
import com.pa.health.tabmine.newminefragment.BdFragment.Contract.MineContract;
import com.pa.health.tabmine.newminefragment.BdFragment.Contract.TemplateMinePresentImpl;
import com.pa.health.tabmine.newminefragment.adapter.TitleBarController;
import com.pa.health.tabmine.newminefragment.bean.BusinessDataBean;
import com.pa.health.tabmine.newminefragment.bean.MineGeneralSettingBean;
import com.pa.health.template.base.ExposureScrollListener;
import com.pa.health.template.base.ExposureReportListener;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.floor.FloorContract;
import com.pa.health.templatenew.base.FloorViewFactory;
import com.pa.health.templatenew.base.TemplateAdapter;
import com.pa.health.templatenew.bean.AllPageInfoBean;
import com.pa.health.templatenew.bean.MineCardAndGiftInsuranceBean;
import com.pa.health.templatenew.bean.MineFloorBannerBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.presenter.TemplateContract;
import com.pa.health.templatenew.presenter.TemplatePresentImpl;
import com.pa.health.templatenew.view.FloorStateViewConfig;
import com.pa.health.templatenew.view.NewPullToRefreshTemplateExposureRecyclerView;
import com.pa.health.templatenew.view.NewTemplateExposureRecyclerView;
import com.pa.health.util.Navigator;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.MineRefreshEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.event.TokenEvent;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ImageScrollListener;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.NotificationSettingUtils;
import com.cylevo.util.RequestGuard;
import com.cylevo.util.StatusBarUtils;
import com.cylevo.view.FloatSideImageView;
import com.cylevo.view.StatusBarHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class BdMineNewFragment extends BaseFragment implements MineContract.MineView, TemplateContract.View2 {
    /**
     * Only used by the notice close button, which skips the call while this is null.
     */
    private MineNoticePresenterImpl noticePresenter;
    @BindView(R.id.pullRecyclerView)
    protected NewPullToRefreshTemplateExposureRecyclerView mPullToRefreshRecyclerView;
    /**
     * Inner list of the pull-to-refresh view, set in initRecyclerView, so it is null until
     * onActivityCreated has run.
     */
    protected NewTemplateExposureRecyclerView contentRecyclerView;
    /**
     * reportBury attaches exposure reporting only when this is non-null.
     */
    private FloorContract.FloorPresenter floorConfig;
    private ExposureScrollListener templateContainer;
    @BindView(R.id.iv_right_setting)
    ImageView iv_right_setting;
    private boolean initialized;
    private Handler handler;
    private TitleBarController mineDataPresenter;
    public TemplateMinePresentImpl minePresenter;
    TemplatePresentImpl templatePresenter;
    /**
     * Built lazily by getStateLayout; use that method rather than this field.
     */
    private LoadingController stateLayout;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_to_open)
    TextView tvToOpen;
    /**
     * Sent as the notice bar name in both notice click tracking events.
     */
    private String noticeName;
    private boolean noticeOpened;
    @BindView(R.id.status_bar_stub)
    View mStatusBarView;
    private boolean noticeClosed;

    private TemplateAdapter adapter;
    /**
     * Counts callbacks since the last requestData. The adapter is fed only while this is exactly
     * 3, so a fourth callback before the next requestData pushes nothing.
     */
    int requestCount = 0;
    @BindView(R.id.view_xuanfu)
    FloatSideImageView view_xuanfu;
    private boolean firstLoad = true;
    /**
     * Floors in ascending template id order. dealModuleData swaps in a new list object instead of
     * mutating this one.
     */
    private List<TemplateDataBean> templateDataList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no parent applies its layout attributes to
        // the root. contentView is kept for showLoading.
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_option_bd_mine_new, null);
        return contentView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.e("BdMineNewFragment", "onActivityCreated--");
        // Order matters: initRecyclerView creates the presenters and contentRecyclerView, which
        // reportBury and requestData then use.
        initRecyclerView();
        reportBury();
        requestData();
        initExtra();
        initialized = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar is restyled on three paths: un-hiding, resuming while visible, and
        // becoming the visible page.
        if (!hidden) {
            refreshStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            refreshStatusBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshStatusBar();
        }
    }

    private void refreshStatusBar() {
        // Sizes the stub view to the status bar height before the bar style is set.
        StatusBarHelper.setStatusBarHeight(mStatusBarView);
        StatusBarUtils.setStatusBarStyle(activity, true, R.color.color_4d);
    }


    @Override
    public void onEventMainThread(Object event) {
        // ResultEvent and TokenEvent are consumed here and never reach the base class. Refresh and
        // both credit events reload the page. Anything else goes to super.
        if (event instanceof ResultEvent) {
            return;
        } else if (event instanceof TokenEvent) {
            return;
        } else if (event instanceof MineRefreshEvent) {
            requestData();
        } else if (event instanceof CreditJoinEvent || event instanceof CreditReplenishEvent) {
            requestData();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onLoginCompleted(Object entity) {
        // Entities that are not Login are ignored, with no reload.
        if (!(entity instanceof Login))
            return;
        int startId = ((Login) entity).getStartTypeID();
        // 566 also opens the online service entry before reloading. 1001 and any other id only
        // reload.
        switch (startId) {
            case 1001:
                break;
            case 566:
                OnlineServiceManager.getInstance().openServiceWithDetails(context, EntranceType.MINE, "保代我的页面", "", "BD_MINE", null);
                break;
        }
        requestData();
    }

    @Override
    protected void onLogoutCompleted() {
        // Reloads before the base class finishes its own logout handling.
        requestData();
        super.onLogoutCompleted();
    }

    private void initRecyclerView() {
        // Created only once, so a second setup pass reuses the same handler, which onDestroy
        // clears.
        if (handler == null) {
            handler = new Handler();
        }
        minePresenter = new TemplateMinePresentImpl(this);
        templatePresenter = new TemplatePresentImpl(this);
        // The cast assumes the pull-to-refresh view wraps a NewTemplateExposureRecyclerView.
        contentRecyclerView = (NewTemplateExposureRecyclerView) mPullToRefreshRecyclerView.getRefreshableView();


        final DividerItemDecoration divider = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.bg_decoration_mine_page_gray));
        contentRecyclerView.addItemDecoration(divider);
        // The same list gets both this helper and an image-loader scroll listener. Later listeners
        // from reportBury are added on top.
        RecyclerViewHelper.getInstance().attach(contentRecyclerView);
        contentRecyclerView.addOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), true, true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateAdapter(context);
        // The factory decides which floor view each TemplateDataBean becomes.
        adapter.setViewHolderFactory(new FloorViewFactory());
        contentRecyclerView.setAdapter(adapter);

        // Clears stored family floor data at setup; onDestroy clears it again.
        com.health.sp.AppPrefs.setMineFamilyFloorData("");
        FloorContract.FloorPresenter currentFloorConfig = this.floorConfig;
    }

    private void reportBury() {
        iv_right_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BdMineNewFragment.class);
                // Fast repeated taps are dropped, so the settings screen opens once per burst.
                if (!ClickGuard.isFastClick()) {
                    openSetting();
                }
            }
        });

        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down is tracked first, then it runs the same full reload as every other
                // trigger.
                StatisticsInitializer.trackClick("My_Push", "My_Push");
                requestData();
            }
        });
        if (floorConfig != null) {
            templateContainer.setExposureListener(new ExposureReportListener(context,
                    floorConfig
                            .getFloors(), getClass()
                    .getSimpleName()));
        }
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void requestData() {
        // The list and counter are reset before the guard check. A blocked call, or one made
        // before the presenters exist, leaves an empty list and a count of 0.
        templateDataList.clear();
        requestCount = 0;
        if (minePresenter != null && templatePresenter != null) {
            if (RequestGuard.isBlocked())
                return;
            // These three requests are expected to answer through the callbacks below; together
            // they bring requestCount to 3.
            minePresenter.loadGeneralSetting("bdmyhome", "threekey;myexpert;comtools;welfare;advertisement");
            templatePresenter.loadTemplate(activity, "B000003", 0, 1, false);
            minePresenter.loadBusinessData();
        }
    }


    private void openSetting() {
        // Tracks a resource click event and a plain click before navigating.
        trackResourceClick("/app/setting", "下拉设置按钮");
        StatisticsInitializer.trackClick("My_Setting", "My_Setting");
        Navigator.openSettings(context);
    }

    private void trackResourceClick(String routerUrl, String buttonName) {
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("current_page_name", "我的页面");
        properties.putString("floor_name", "个人信息页");
        properties.putString("floor_type", "");
        // Null router or button text is sent as an empty string, so every property is always
        // present.
        properties.putString("router_url", routerUrl == null ? "" : routerUrl);
        properties.putString("button_text", buttonName == null ? "" : buttonName);
        SensorsTracker.getInstance().track("resource_click", properties);
    }


    @Override
    public void showLoading() {
        // Does nothing before onCreateView has set contentView.
        if (contentView != null)
            showLoadingOn(contentView);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        if (mPullToRefreshRecyclerView != null) {
            // The refresh indicator is closed 300 ms later. The view is null-checked again inside
            // the runnable because unbinding may clear the field meanwhile.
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

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onDestroy() {
        // Teardown releases the controller, drops pending handler work, ends both presenters and
        // clears the stored family floor data. Only then does super.onDestroy run.
        if (mineDataPresenter != null)
            mineDataPresenter.release();
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, not just
            // one.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (minePresenter != null) {
            minePresenter.onDestroy();
        }
        if (templatePresenter != null)
            templatePresenter.onDestroy();
        com.health.sp.AppPrefs.setMineFamilyFloorData("");
        LogUtil.e("BdMineNewFragment", "onDestroy--");
        super.onDestroy();
    }


    @OnClick({R.id.iv_notice_close, R.id.tv_to_open})
    public void onViewClick(View view) {
        // Both buttons send a notice_bar_click event. Only the open button goes to the system
        // notification settings, and only the close button reports "close" to the notice
        // presenter.
        switch (view.getId()) {
            case R.id.tv_to_open:
                noticeOpened = true;
                SensorsTracker.getInstance().track("notice_bar_click",
                        new SensorsPropertiesBuilder().putString("notice_bar_name",
                                noticeName).putString("button_name",
                                "去开启").putString("page_title", "我的页面").
                                putString("page_name", "BdMineNewFragment"));
                NotificationSettingUtils.openNotificationSetting(context);
                break;
            case R.id.iv_notice_close:
                if (noticePresenter != null) {
                    noticePresenter.loadNotice("close");
                }
                noticeClosed = true;
                SensorsTracker.getInstance().track("notice_bar_click",
                        new SensorsPropertiesBuilder().putString("notice_bar_name",
                                noticeName).putString("button_name",
                                "关闭").putString("page_title", "我的页面").
                                putString("page_name", "BdMineNewFragment"));
                break;
            default:
                break;
        }
    }

    @Override
    public void showSettingError(String failMessage) {
        // An error still counts toward the three callbacks, so the page can fill from the other
        // two. The pull indicator is stopped at once here, not after the delay used in
        // hideLoading.
        requestCount++;
        refreshTemplateList();
        mPullToRefreshRecyclerView.onRefreshComplete();
        showMessage(failMessage);
    }

    @Override
    public void showBusinessData(BusinessDataBean businessDataBean) {
        // The count and refresh happen before the null check, so a null result still counts as an
        // answer.
        requestCount++;
        refreshTemplateList();
        if (businessDataBean == null)
            return;
        // Three summary entries in fixed order: health credit with score, router, flag and icon,
        // then cards, then gift insurance.
        List<MineCardAndGiftInsuranceBean> beans = new ArrayList<>();
        MineCardAndGiftInsuranceBean bean1 = new MineCardAndGiftInsuranceBean("健康信用", businessDataBean.getYearScore(), businessDataBean.getHealthCreditRouter(), businessDataBean.getHealthCreditFlag(), businessDataBean.getHealthCreditIcon());
        MineCardAndGiftInsuranceBean bean2 = new MineCardAndGiftInsuranceBean("卡券", businessDataBean.getUserCardNum(), businessDataBean.getUserCardRouter());
        MineCardAndGiftInsuranceBean bean3 = new MineCardAndGiftInsuranceBean("赠险", businessDataBean.getGiftInsuranceNum(), businessDataBean.getGiftInsuranceRouter());
        beans.add(bean1);
        beans.add(bean2);
        beans.add(bean3);
        TemplateDataBean templateDataBean = new TemplateDataBean();
        // Same id as the second placeholder built in showGeneralSetting.
        templateDataBean.setTemplateId(899997);
        templateDataBean.setCardAndGiftInsuranceBeans(beans);

        addTemplateData(templateDataBean);
    }


    @Override
    public void showBusinessError(String failMessage) {
        requestCount++;
        refreshTemplateList();
    }

    @Override
    public void showPageInfo(AllPageInfoBean allPageInfoBean, int templateId) {
        // Only the first entry of the response list is used. Its id is overwritten with 899999, so
        // it sorts after 899998 and before 900000.
        requestCount++;
        refreshTemplateList();
        if (allPageInfoBean == null)
            return;
        if (!ListUtil.isEmpty(allPageInfoBean.getDataResponseList())) {
            TemplateDataBean templateDataBean = allPageInfoBean.getDataResponseList().get(0);
            templateDataBean.setTemplateId(899999);
            addTemplateData(templateDataBean);
        }
    }

    @Override
    public void showError(String failMessage, int templateId) {
        requestCount++;
        refreshTemplateList();
    }

    @Override
    public void showGeneralSetting(MineGeneralSettingBean settingBean) {
        // Counted and refreshed before the floors are built, so when this is the third callback
        // the adapter first gets the list as it stood before.
        requestCount++;
        refreshTemplateList();
        // Replaces any empty or error state with the list content.
        if (!getStateLayout().isShowingTarget()) {
            getStateLayout().showTarget();
        }
        if (settingBean == null)
            return;
        // The base list always holds 899996 and 899997. Each group adds its floor only with more
        // than one entry, e.g. a threekey list of one entry adds no 899998 floor. A floor is still
        // added when buildBannerModels keeps none of the entries.
        List<TemplateDataBean> beans = new ArrayList<>();
        TemplateDataBean templateDataBean = new TemplateDataBean();
        templateDataBean.setTemplateId(899996);
        beans.add(templateDataBean);
        TemplateDataBean templateDataBean2 = new TemplateDataBean();
        templateDataBean2.setTemplateId(899997);
        beans.add(templateDataBean2);
        if (settingBean.getThreekey() != null && settingBean.getThreekey().size() > 1) {
            TemplateDataBean templateDataBean3 = new TemplateDataBean();
            templateDataBean3.setTemplateId(899998);
            templateDataBean3.setBannerModelList(buildBannerModels(settingBean.getThreekey()));
            beans.add(templateDataBean3);
        }
        if (settingBean.getMyexpert() != null && settingBean.getMyexpert().size() > 1) {
            TemplateDataBean templateDataBean3 = new TemplateDataBean();
            templateDataBean3.setTemplateId(900000);
            templateDataBean3.setBannerModelList(buildBannerModels(settingBean.getMyexpert()));
            beans.add(templateDataBean3);
        }
        if (settingBean.getAdvertisement() != null && settingBean.getAdvertisement().size() > 1) {
            TemplateDataBean templateDataBean3 = new TemplateDataBean();
            templateDataBean3.setTemplateId(900001);
            templateDataBean3.setBannerModelList(buildBannerModels(settingBean.getAdvertisement()));
            beans.add(templateDataBean3);
        }
        if (settingBean.getWelfare() != null && settingBean.getWelfare().size() > 1) {
            TemplateDataBean templateDataBean3 = new TemplateDataBean();
            templateDataBean3.setTemplateId(900002);
            templateDataBean3.setBannerModelList(buildBannerModels(settingBean.getWelfare()));
            beans.add(templateDataBean3);
        }
        if (settingBean.getComtools() != null && settingBean.getComtools().size() > 1) {
            TemplateDataBean templateDataBean3 = new TemplateDataBean();
            templateDataBean3.setTemplateId(900003);
            templateDataBean3.setBannerModelList(buildBannerModels(settingBean.getComtools()));
            beans.add(templateDataBean3);
        }
        dealModuleData(beans);
    }

    /**
     * Merges a new module list into the floors already collected. With no earlier floors, the list
     * is taken as is and handed to refreshTemplateList. Otherwise earlier floors are reinserted
     * one by one by id. One whose id is already present is kept and placed ahead of the new one,
     * so an earlier business floor 899997 ends up just before the placeholder 899997.
     */
    public void dealModuleData(List<TemplateDataBean> templateDataBeans) {
        Log.i("BdFragment", requestCount + "dealModuleData");
        if (templateDataList.isEmpty()) {
            templateDataList.addAll(templateDataBeans);
            refreshTemplateList();
            return;
        }
        // the new module list becomes the base; earlier floors are merged back in by template id
        final List<TemplateDataBean> copyTemplateDataList = new ArrayList<>(templateDataList);
        templateDataList = new ArrayList<>(templateDataBeans);
        // Example: with business floor 899997 and page floor 899999 already present and a new base
        // of [899996, 899997, 899998, 900000], the business floor goes in at index 1 and the page
        // floor before 900000. That gives [899996, B, 899997, 899998, P, 900000]. While
        // requestCount is 3, each step pushes the partly merged list.
        for (TemplateDataBean templateDataBean : copyTemplateDataList) {
            addTemplateData(templateDataBean);
        }
    }

    private void addTemplateData(TemplateDataBean templateDataBean) {
        if (templateDataList.isEmpty()) {
            templateDataList.add(templateDataBean);
            refreshTemplateList();
        } else {
            // insert before the first floor whose template id is not smaller
            boolean isLarger = false;
            for (int i = 0; i < templateDataList.size(); i++) {
                // On a tie the new floor goes ahead of the existing one; adding 899997 to [899996,
                // 899997] puts it at index 1.
                if (templateDataList.get(i).getTemplateId() >= templateDataBean.getTemplateId()) {
                    templateDataList.add(i, templateDataBean);
                    isLarger = true;
                    break;
                }
            }
            // No existing id is equal or larger, so the floor goes last; adding 899999 to [899996,
            // 899997, 899998] appends it.
            if (!isLarger) {
                templateDataList.add(templateDataBean);
            }
            refreshTemplateList();
            Log.i("BdFragment", requestCount + "刷新viewnum");
            // the adapter is filled once the three requests have answered
            if (requestCount == 3) {
                // An insert made while requestCount is exactly 3 reaches the adapter. A third
                // answer that adds no floor, or lands in an empty list, reaches it through
                // refreshTemplateList.
                adapter.setItems(templateDataList);
            }
        }
    }

    public void refreshTemplateList() {
        // An empty list is never pushed, so a round that yields no floors leaves the adapter's
        // earlier items in place.
        if (!templateDataList.isEmpty()) {
            TemplateAdapter currentAdapter = adapter;
            // adapter is null until initRecyclerView, which is why it is checked here.
            if (requestCount == 3 && currentAdapter != null) {
                currentAdapter.setItems(templateDataList);
            }
        }
    }

    /**
     * Turns setting entries into banner models. A null or empty input returns null, not an empty
     * list. An entry is kept only if it is non-null, has a non-null image list, and ends up with a
     * non-empty image URL, router or title. An entry with a title but null images is dropped.
     */
    public List<MineFloorBannerBean> buildBannerModels(List<MineGeneralSettingBean.commonInfoBean> commonInfoBeans) {
        List<MineFloorBannerBean> beanList = new ArrayList<>();
        MineFloorBannerBean bannerModel = null;
        if (commonInfoBeans != null && commonInfoBeans.size() > 0) {
            for (int i = 0; i < commonInfoBeans.size(); i++) {
                bannerModel = new MineFloorBannerBean();
                MineGeneralSettingBean.commonInfoBean commonInfoBean = commonInfoBeans.get(i);
                if (commonInfoBean != null && !TextUtils.isEmpty(commonInfoBean.getTitle())) {
                    // The entry title becomes the subtitle; the banner title comes from the first
                    // image.
                    bannerModel.setSubTitle(commonInfoBean.getTitle());
                }
                if (commonInfoBean != null && commonInfoBean.getImages() != null) {
                    final List<MineGeneralSettingBean.commonInfoBean.ImagesBean> images = commonInfoBean.getImages();
                    if (images.size() != 0) {
                        // Router and login condition are copied only when the first image has a
                        // non-empty app link.
                        if (!TextUtils.isEmpty(images.get(0).getAppLink())) {
                            final String appLink = images.get(0).getAppLink();
                            bannerModel.setLoginCondition(images.get(0).getAppLoginCondition());
                            bannerModel.setRouter(appLink);
                        }
                        if (images.size() != 0) {
                            final String title = images.get(0).getTitle();
                            // Image URL and title come from the first image, whether or not it has
                            // a link; any further images are ignored.
                            bannerModel.setImgUrl(images.get(0).getImageUrl());
                            bannerModel.setTitle(title);
                        }
                    }

                    if (!TextUtils.isEmpty(bannerModel.getImgUrl()) || !TextUtils.isEmpty(bannerModel.getRouter())
                            || !TextUtils.isEmpty(bannerModel.getTitle())) {
                        beanList.add(bannerModel);
                    }
                }
            }
            return beanList;
        }
        return null;
    }

    private void initExtra() {
    }

    private LoadingController getStateLayout() {
        if (stateLayout == null) {
            // Both the empty view and the error view run a full reload when tapped.
            stateLayout = LoadingController.create(mPullToRefreshRecyclerView, new FloorStateViewConfig()).setEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BdMineNewFragment.class);
                    requestData();
                }
            }).setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BdMineNewFragment.class);
                    requestData();
                }
            });


        }

        return stateLayout;
    }

    private void showMessage(String logout) {
        logout = resolveMessage(logout);
        // An empty resolved message shows no error state at all.
        if (!TextUtils.isEmpty(logout)) {
            getStateLayout().showError(logout);
        }
    }

    private String resolveMessage(String logout) {
        // Offline, the fixed network-error text replaces whatever message came in. Online, a null
        // or empty message becomes "" and a non-empty one passes through.
        if (!NetworkUtils.isNetworkConnected(PAHApplication.getInstance())) {
            logout = ResUtils.getString(R.string.talvoro_floor_net_error_tip);
        } else if (!TextUtils.isEmpty(logout)) {
            logout = logout;
        } else {
            logout = "";
        }

        return logout;
    }


}
