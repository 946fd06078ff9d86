/*
 * Shows one insurance category as a vertical list of sections, each holding its own horizontal
 * product list, with a tab strip for the sections flagged to show as tabs, and sends click and
 * exposure analytics events. Data comes from the fragment arguments on the first page, or from the
 * presenter's loadList, which calls back into showContent, showError and the loading hooks. Tabs
 * and list follow each other both ways: selecting a tab smooth-scrolls the list, and a user drag
 * selects the tab of the top visible section. The isDragging flag keeps these two paths from
 * triggering each other. Exposure reports wait on a shared Handler for 3000 ms and are dropped on
 * any scroll, pause, hide or destroy.
 */
package com.pa.health.tabproductlist;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.base.widget.loading.LoadingController;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.comp.service.util.UserSessionHelper;
import com.pa.health.insurance.productlist.adapter.InsuranceTabAdapter;
import com.pa.health.insurance.productlist.listener.ExposureScrollListener;
import com.pa.health.insurance.productlist.listener.InsuranceClickListener;
import com.pa.health.insurance.productlist.bean.InsuranceInfoBean;
import com.pa.health.insurance.productlist.bean.InsuranceListClassifyBean;
import com.pa.health.insurance.productlist.bean.InsuranceListTabBean;
import com.pa.health.insurance.productlist.util.InsuranceListCacheUtil;
import com.pa.health.insurance.productlist.present.InsuranceListContract;
import com.pa.health.insurance.productlist.present.InsuranceListPresenterImpl;
import com.pa.health.insurance.productlist.shimmer.ShimmerUtils;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.view.tablayout.TabLayout;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.templatenew.view.FloorStateViewConfig;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ListUtil;
import com.cylevo.util.NetworkUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class CommonInsuranceListFragment extends BaseFragment<InsuranceListContract.Presenter> implements InsuranceListContract.View2 {

    @BindView(R.id.tab_layout)
    protected TabLayout mTabLayout;
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;

    /**
     * Holds the section list; its data indexes are the positions used by tab sync, scrolling and
     * tracking.
     */
    private InsuranceTabAdapter adapter;

    /**
     * Scroll listener that calls onExposure with the first and last visible positions;
     * triggerExposure also asks it to report directly.
     */
    private ExposureScrollListener exposureHelper;

    /**
     * Shared by resumeVisibleChild, scrollToTab and reportVisibleItems to map adapter positions to
     * views.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Category code passed to the presenter on every load.
     */
    private String classifyType;

    /**
     * Sent as page_name in every tracking event and as the page argument of page-view events.
     */
    private String classifyName;

    /**
     * Parsed from the argument JSON, and only when position is 0 and the JSON is non-empty.
     */
    private List<InsuranceListTabBean> tabBeans;

    /**
     * 传入的标签参数
     */
    private String tabListJson;
    /**
     * tab对应的位置
     */
    private int position = -1;
    /**
     * 是否在滚动点击tab
     */
    private boolean isDragging;
    /**
     * Adapter index last used by resumeVisibleChild; it stays -1 until the first drag.
     */
    private int currentPosition = -1;
    private RecyclerView recyclerView;
    /**
     * Bound to the Looper of the thread that constructs the fragment. It only carries delayed
     * exposure reports, so removeCallbacksAndMessages(null) cancels all of them. It is set to null
     * in onDestroy, and onExposure rebuilds it if called later.
     */
    private Handler handler = new Handler();

    /**
     * Created lazily; always reach it through getStatusView.
     */
    private LoadingController statusView;

    @Override
    protected Presenter createPresenter() {
        // The presenter gets this fragment as its view and calls back showContent, showError and
        // the loading hooks.
        return new InsuranceListPresenterImpl(this);
    }

    /**
     * Builds the argument Bundle, not a fragment; the caller attaches it and initTitle reads the
     * same four keys back. Position 0 with a non-empty list string makes the fragment show that
     * list without loading.
     */
    public static Bundle newInstance(String mainClassifyType, String mainClassifyName, int position, String insuranceListString) {
        Bundle args = new Bundle();
        args.putString("mainClassifyType", mainClassifyType);
        args.putString("mainClassifyName", mainClassifyName);
        args.putInt("position", position);
        args.putString("insuranceListString", insuranceListString);
        return args;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Without arguments, classifyType stays null and position stays -1, so the list is loaded
        // through the presenter.
        if (getArguments() != null) {
            classifyType = getArguments().getString("mainClassifyType");
            classifyName = getArguments().getString("mainClassifyName");
            position = getArguments().getInt("position", -1);
            tabListJson = getArguments().getString("insuranceListString");
            if (position == 0 && !TextUtils.isEmpty(tabListJson)) {
                // Only parsed here; it is shown once the adapter and tabs exist.
                tabBeans = com.alibaba.fastjson.JSON.parseArray(tabListJson, InsuranceListTabBean.class);
            }
        }
        // A snap preference of -1 (SNAP_TO_START) aligns the target section's top with the list
        // top. A tab tap therefore puts that section first rather than scrolling just far enough
        // to show it.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return -1;
            }
        };

        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InsuranceTabAdapter();
        adapter.setListener(new InsuranceClickListener() {
            @Override
            public void onProductClick(InsuranceListTabBean classfiyBean, int position, InsuranceInfoBean itemBean, int itemIndex) {
                // Debounces repeated taps; a dropped tap is not tracked either.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                trackInsuranceEvent("insurance_list_click", classfiyBean, position, itemIndex);
                String jumpUrl = itemBean.getJumpLinkUrl();
                // Items flagged needLogin "1" open login for a guest instead of the link.
                if (TextUtils.equals(itemBean.getNeedLogin(), "1") && !UserSessionHelper.isLoggedIn()) {
                    ARouter.getInstance().navigation(LoginProvider.class).startLogin((Context) activity, -1);
                } else {
                    openUrl(jumpUrl);
                }
            }

            @Override
            public void onClassifyChanged(String classifyType, String moreJumpUrl) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The more link opens only for a logged-in user with a non-empty URL; otherwise
                // the tap does nothing.
                if (UserSessionHelper.isLoggedIn() && !TextUtils.isEmpty(moreJumpUrl)) {
                    openUrl(moreJumpUrl);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        exposureHelper = new ExposureScrollListener();
        recyclerView.addOnScrollListener(exposureHelper);
        exposureHelper.setListener(new ExposureScrollListener.OnExposureListener() {
            @Override
            public void onExposure(final int firstPosition, int firstStartPosition, int firstEndPosition, final int lastPosition, int lastStartPosition, int lastEndPosition, String mTopInterfaceName) {
                try {
                    // Both positions are checked against the data size. Example: with 4 sections
                    // and lastPosition 4, no report is queued.
                    if (adapter != null && adapter.getData() != null && adapter.getData().size() != 0
                            && adapter.getData().size() > firstPosition
                            && adapter.getData().size() > lastPosition) {
                        if (handler == null) {
                            handler = new Handler();
                        }
                        // Queued on the shared handler so the scroll, pause, hide and destroy
                        // paths can drop it before it runs.
                        Message message = Message.obtain(handler, new Runnable() {
                            @Override
                            public void run() {
                                //页面不可见时不上报曝光
                                if (!isHidden() && getUserVisibleHint()) {
                                    reportVisibleItems(firstPosition, lastPosition);
                                }
                            }
                        });
                        // The report fires only if nothing clears the queue for 3000 ms; any
                        // onScrolled clears it through the listener added below.
                        handler.sendMessageDelayed(message, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only while the user is dragging; see resumeVisibleChild.
                resumeVisibleChild();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Settling and idle both clear the flag. This
                // keeps tab-triggered scrolls from feeding back into tab selection.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isDragging = true;
                } else {
                    isDragging = false;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动中 不曝光
                if (handler != null) {
                    // Drops every pending exposure report, so reports queued for an older visible
                    // range never fire.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        // Only pull-down refresh is enabled, so the pull-up callback is left empty.
        mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // A manual refresh passes false so the presenter does not serve cached data.
                dispatchVisibility(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
                String classifyCode = null;
                // Tags are the section codes set in addTab. An untagged tab passes null, which
                // matches the first section whose code is also null, if any.
                if (tab.getTag() != null) {
                    classifyCode = (String) tab.getTag();
                }
                scrollToTab(classifyCode);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Posted to the list's message queue so it runs after initTitle has finished wiring the
        // adapter and tabs.
        if (position == 0 && !TextUtils.isEmpty(tabListJson)) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    showContent(null, tabBeans);
                }
            });
        } else {
            // Other pages, and a first page without a list string, load through the presenter with
            // cache allowed.
            dispatchVisibility(true);
        }
    }

    /**
     * Null or empty URLs are ignored.
     */
    private void openUrl(String jumpUrl) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            Navigator.navigate(jumpUrl);
        }
    }

    /**
     * Every load goes through here. True lets the presenter use cached data; false is used for
     * refresh, retry and becoming visible. Does nothing until the presenter exists.
     */
    private void dispatchVisibility(boolean canUseCache) {
        if (presenter != null) {
            presenter.loadList(classifyType, canUseCache);
        }
    }

    @Override
    public void showContent(List<InsuranceListClassifyBean> classifyBeans, List<InsuranceListTabBean> dataList) {
        // Switches from a skeleton, empty or error state back to the list before the data is set.
        if (!getStatusView().isShowingTarget()) {
            getStatusView().showTarget();
        }
        // New data always starts at the top, so an offset from the old data is not kept.
        recyclerView.scrollToPosition(0);
        adapter.setData(dataList);
        // Tabs are rebuilt from the same list, so each tab tag matches a section code in the
        // adapter.
        setupTabs(dataList);
        // With no sections the empty view replaces the list; tapping it retries without cache.
        if (adapter.getItemCount() == 0) {
            getStatusView().showEmpty(ResUtils.getString(R.string.insurance_product_list_empty_tip));
        }
        triggerExposure(true);
    }

    @Override
    public void showError(String errorMessage) {
        // If sections are already shown, the old list stays and the error is not displayed.
        if (adapter.getItemCount() == 0) {
            showErrorTip(errorMessage);
        }
    }

    @Override
    public void showLoading() {
        // 控制显示loading
        if (adapter != null && adapter.getItemCount() == 0) {
            // The skeleton appears only over an empty list; with content, a refresh shows only the
            // pull indicator.
            ShimmerUtils.showSkeleton(this, R.layout.insurance_layout_product_list_skeleton, true);
        }
    }

    @Override
    public void finishRefresh() {
        // Pairs with showLoading; the pull indicator is ended separately in hideLoading.
        ShimmerUtils.hideSkeleton(this);
    }

    @Override
    public void hideLoading() {
        if (mPullToRefreshMaterialListView != null) {
            // Ends the pull-to-refresh animation; the skeleton is hidden separately in
            // finishRefresh.
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    /**
     * Selects the tab for the section at the top of the list while the user drags. At the bottom,
     * the last sections can never reach the top, so the last adapter item is used. Example:
     * sections A, B, C with tabs for A and C; dragging until C is first visible selects tab index
     * 1. Selecting runs onTabSelected, whose scrollToTab returns because isDragging is still true.
     */
    private void resumeVisibleChild() {
        if (!isDragging) {
            return;
        }
        if (!recyclerView.canScrollVertically(1)) { // 页面滚动到底部
            currentPosition = adapter.getItemCount() - 1;

        } else {
            currentPosition = layoutManager.findFirstVisibleItemPosition();
        }
        InsuranceListTabBean mainClassfiyBean = adapter.getItem(currentPosition);
        // A section not flagged "1" leaves the tab as it is; a null item goes on to the tab
        // search.
        if (mainClassfiyBean != null &&
                !TextUtils.equals(mainClassfiyBean.getIsShowTab(), "1")) {
            return;
        }
        //防止中间有折叠的情况，显示直接取tab名称不准确
        int tabPosition = currentPosition;
        InsuranceListTabBean currentBean = adapter.getItem(tabPosition);
        // Matches by section code rather than index, because non-tab sections can sit between tab
        // sections.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            String classifyCode = null;
            if (currentBean != null) {
                classifyCode = currentBean.getClassfiyCode();
            }
            String tabCode = null;
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tabCode = (String) tab.getTag();
            }
            if (TextUtils.equals(classifyCode, tabCode)) {
                tabPosition = i;
                break;
            }
        }
        // Moves the indicator and strip first; select() then runs the tab styling and page-view
        // tracking.
        mTabLayout.setScrollPosition(tabPosition, 0f, true);
        if (mTabLayout.getTabAt(tabPosition) != null) {
            mTabLayout.getTabAt(tabPosition).select();
        }
    }

    /**
     * One instance is reused for every tab tap. It is created in initTitle, so scrollToTab does
     * nothing before then.
     */
    RecyclerView.SmoothScroller smoothScroller = null;

    /**
     * Ignored while dragging, so tab changes made by resumeVisibleChild don't start a competing
     * smooth scroll. Scrolls to the first section whose code equals the tab's code; if none
     * matches, the list does not move.
     */
    private void scrollToTab(String moreClassify) {
        if (isDragging) {
            return;
        }
        if (adapter != null && adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals(moreClassify, adapter.getData().get(i).getClassfiyCode())) {
                    if (smoothScroller != null && layoutManager != null) {
                        smoothScroller.setTargetPosition(i);
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Only tabs with a custom view are restyled. Each selection also sends a page-view event with
     * the tab text and the selected index as a string.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView tabTv = tab.getCustomView().findViewById(R.id.tab_tv);
        if (tabTv != null) {
            tabTv.setBackgroundResource(isSelect ? R.drawable.insurance_bg_tab_select : R.drawable.insurance_bg_tab_unselect);
            tabTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), isSelect ? R.color.insurance_white : R.color.insurance_assure_666666));
            if (isSelect) {
                //赋值最新tab名称
                final String classifyName2Track = tabTv.getText() != null ? tabTv.getText().toString() : "";
                InsuranceTrackUtil.trackInsuranceListPage(classifyName2Track,
                        String.valueOf(mTabLayout.getSelectedTabPosition()), classifyName, CommonInsuranceListFragment.class.getName());
            }
        }
    }

    private void setupTabs(List<InsuranceListTabBean> dataList) {
        // Cleared first so repeated showContent calls don't stack duplicate tabs.
        mTabLayout.removeAllTabs();
        if (ListUtil.isEmpty(dataList)) {
            InsuranceListCacheUtil.hideView(mTabLayout);
            return;
        }
        InsuranceListCacheUtil.showView(mTabLayout);
        for (int i = 0; i < dataList.size(); i++) {
            InsuranceListTabBean bean = dataList.get(i);
            // Only sections flagged "1" get tabs. Only the first data item can be added as
            // selected, so if it is not a tab, no tab is added as selected here.
            if (TextUtils.equals(bean.getIsShowTab(), "1")) {
                addTab(dataList.get(i), i == 0);
            }
        }
        // Hidden when no section is flagged, even though the list itself may not be empty.
        if (mTabLayout.getTabCount() == 0) {
            InsuranceListCacheUtil.hideView(mTabLayout);
        }
    }

    private void addTab(InsuranceListTabBean tabBean, boolean isSelect) {
        TabLayout.Tab tab = mTabLayout.newTab();
        // Inflated without a parent; setCustomView hands the view to the tab.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.insurance_layout_product_list_tab_item, null);
        TextView tvTab = view.findViewById(R.id.tab_tv);
        tvTab.setText(tabBean.getClassfiyName());
        tvTab.setBackgroundResource(isSelect ? R.drawable.insurance_bg_tab_select : R.drawable.insurance_bg_tab_unselect);
        tvTab.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), isSelect ? R.color.insurance_color_FF6600 : R.color.color_ff666666));
        tab.setCustomView(view);
        // The tag is the section code that onTabSelected and resumeVisibleChild compare against.
        tab.setTag(tabBean.getClassfiyCode());
        mTabLayout.addTab(tab, isSelect);
        if (isSelect) {
            // Page-view event for the initially selected tab, always with index "0".
            InsuranceTrackUtil.trackInsuranceListPage(tabBean.getClassfiyName(),
                    "0", classifyName, CommonInsuranceListFragment.class.getName());
        }
    }

    /**
     * When visible, reports exposure for what is on screen and reloads without cache; when hidden,
     * drops pending reports. This can run before the views or the presenter exist; triggerExposure
     * and dispatchVisibility both check for that.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            triggerExposure(true);
            dispatchVisibility(false);
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Posted to the RecyclerView so it runs after the current message, and skipped when the page
     * is not visible. Unlike onExposure, this path has no 3000 ms delay.
     */
    private synchronized void triggerExposure(final boolean isFirstLoad) {
        if (exposureHelper != null && recyclerView != null && getUserVisibleHint()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    exposureHelper.reportExposure(recyclerView, isFirstLoad);
                }
            });
        }
    }

    /**
     * For each outer section from firstPosition to lastPosition inclusive that is laid out, walks
     * the inner products from the first to the last visible index. It sends one view event per
     * product with an on-screen rect. Example: section 1 showing products 0 to 2 gives three
     * events with itemIndex 0, 1 and 2. The inner index is used directly as the index into that
     * section's product list.
     */
    private void reportVisibleItems(int firstPosition, int lastPosition) {
        while ((firstPosition <= lastPosition)) {
            // The data can change during the 3000 ms delay, so positions past the end are skipped.
            if (firstPosition < adapter.getData().size()) {
                InsuranceListTabBean bean = adapter.getItem(firstPosition);
                // Returns null for sections that are not laid out, and those are skipped.
                View child = layoutManager.findViewByPosition(firstPosition);
                if (child != null) {
                    RecyclerView rv = child.findViewById(R.id.rv_product);
                    if (rv != null) {
                        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
                        if (llm != null) {
                            int childFirstPosition = llm.findFirstVisibleItemPosition();
                            int childLastPosition = llm.findLastVisibleItemPosition();
                            Rect rect = new Rect();
                            while (childFirstPosition <= childLastPosition) {
                                View itemView = llm.findViewByPosition(childFirstPosition);
                                if (itemView != null &&
                                        itemView.getGlobalVisibleRect(rect)) {
                                    trackInsuranceEvent("insurance_list_view", bean, firstPosition, childFirstPosition);
                                }
                                childFirstPosition++;
                            }
                        }
                    }
                }
            }
            firstPosition++;
        }
    }

    /**
     * 上报保险列表项的点击、曝光埋点
     */
    private void trackInsuranceEvent(String eventName, InsuranceListTabBean classfiyBean, int tabPosition, int itemIndex) {
        // No event for a null section or a section without products.
        boolean isAvailable = classfiyBean != null && ListUtil.isNotEmpty(classfiyBean.getClassfiyInsuranceInfos());
        if (!isAvailable) {
            return;
        }
        // Indexes out of range, including -1, are dropped instead of throwing.
        if (itemIndex >= 0 && itemIndex < classfiyBean.getClassfiyInsuranceInfos().size()) {
            InsuranceInfoBean itemBean = classfiyBean.getClassfiyInsuranceInfos().get(itemIndex);
            if (itemBean == null) {
                return;
            }
            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
            //ab测试 UI 用参数
            if (classfiyBean.getAbTestResultInfo() != null) {
                // A/B test fields go into the same builder before the fixed fields below.
                classfiyBean.getAbTestResultInfo().put(builder);
            }
            builder.putString("tab_name", "保险");
            builder.putString("page_name", classifyName);
            builder.putString("subtitle", classfiyBean.getClassfiyName());
            builder.putString("right_text", classfiyBean.getRightTopTip());
            // is_recommend is true only for "1"; recommend_type carries the type name in that case
            // and an empty string otherwise.
            builder.putBoolean("is_recommend", TextUtils.equals(classfiyBean.getIsRecommend(), "1"));
            builder.putString("recommend_type", TextUtils.equals(classfiyBean.getIsRecommend(), "1") ? classfiyBean.getClassifyTypeName() : ""); // 推荐类型
            builder.putString("image", itemBean.getListImage());
            builder.putString("image_name", itemBean.getPictureTagMessage());
            builder.putString("text", itemBean.getIntroduction());
            builder.putString("description", itemBean.getRightButtonTip());
            builder.putString("option_content", joinTags(itemBean));
            builder.putString("ins_id", itemBean.getInsId());
            builder.putString("insurance_name", itemBean.getInsuranceName());
            builder.putString("price", itemBean.getPrice());
            // One-based: itemIndex 0 is sent as "1".
            builder.putString("insurance_index", String.valueOf(itemIndex + 1));

            InsuranceTrackUtil.trackEvent(eventName, builder);
        }
    }

    /**
     * 拼接标签
     */
    private String joinTags(InsuranceInfoBean itemBean) {
        // Joins the non-empty tags with commas and no spaces. Example: "A", empty, "C" gives
        // "A,C"; three empty tags give an empty string.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(itemBean.getTagOne())) {
            builder.append(itemBean.getTagOne());
        }
        if (!TextUtils.isEmpty(itemBean.getTagTwo())) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",");
            }
            builder.append(itemBean.getTagTwo());
        }
        if (!TextUtils.isEmpty(itemBean.getTagThree())) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",");
            }
            builder.append(itemBean.getTagThree());
        }
        return builder.toString();
    }

    private void showErrorTip(String errorMessage) {
        String message = getErrorMessage(errorMessage);
        if (!TextUtils.isEmpty(message)) {
            getStatusView().showError(message);
        }
    }

    /**
     * With no network, the fixed network tip replaces any server message. Otherwise the given
     * message is returned, or an empty string, which showErrorTip then ignores.
     */
    private String getErrorMessage(String message) {
        String errorMessage = "";
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return ResUtils.getString(R.string.insurance_product_list_net_error);
        }
        if (!TextUtils.isEmpty(message)) {
            errorMessage = message;
        }
        return errorMessage;
    }

    private LoadingController getStatusView() {
        // Built once over the pull-to-refresh view; retry from both the empty and the error view
        // reloads without cache.
        if (statusView == null) {
            statusView = LoadingController.create(mPullToRefreshMaterialListView, new FloorStateViewConfig())
                    .setEmptyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is recorded before the reload starts.
                            CrashTrail.getInstance().onClickEventEnter(v, CommonInsuranceListFragment.class);
                            dispatchVisibility(false);
                        }
                    })
                    .setErrorClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CommonInsuranceListFragment.class);
                            dispatchVisibility(false);
                        }
                    });
        }
        return statusView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops pending reports so none fire while paused.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Later callbacks check for null before using it, and onExposure creates a new one if it
        // still runs.
        handler = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.insurance_fragment_base_insurance_list;
    }
}
