/*
 * Shows a content creator's home page inside a fragment. The presenter's home data fills the
 * header with avatar, nickname, counts and follow button. It also builds one pager page per
 * supported work type. Follow and unfollow requests go through the presenter, and the follow
 * buttons stay disabled while a request is pending. The presenter's success callback flips the
 * cached follow flag and the fan count. Follow changes from other screens arrive as events, and
 * the current follow state is posted back out on pause. A lighter preview from a Videos object can
 * be shown first through setVideoAgent and showVideoInfo.
 */
package com.pa.health.shortvedio.videohome.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.pa.health.lib.common.event.ProgressCounter;
import com.pa.health.lib.common.event.ValueEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.R2;
import com.pa.health.shortvedio.bean.HomeBean;
import com.pa.health.shortvedio.bean.WorkItem;
import com.pa.health.shortvedio.event.ContentListEvent;
import com.pa.health.shortvedio.videohome.ShortVideoHomeContract;
import com.pa.health.shortvedio.videohome.ShortVideoHomePresenterImpl;
import com.pa.health.shortvedio.videohome.fragment.article.ArticleWorksFragment;
import com.pa.health.shortvedio.videohome.fragment.live.ShortVideoLiveFragment;
import com.pa.health.shortvedio.videohome.fragment.shortvideo.ShortVideoWorksFragment;
import com.pa.health.shortvedio.videoplay.PlayablePage;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.Agent;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.helper.AnalyticsHelper;
import com.cylevo.shortvideo.helper.ShortVideoTracker;
import com.cylevo.shortvideo.list.LazyLoadBaseFragment;
import com.cylevo.shortvideo.livelist.livelisthome.view.HeadView;
import com.cylevo.shortvideo.util.ListUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter view for the creator page, listener for the live tab's current-live click, and a
 * playable page whose start and stop only record page-view tracking. Subclasses hook in through
 * isDataReady, onAfterFinish, trackPageView, postFollowEvent and resumeVisibleChild.
 */
public class BaseUpOwnerHomeFragment extends LazyLoadBaseFragment<ShortVideoHomeContract.HomePresenter> implements ShortVideoHomeContract.HomeView, ShortVideoLiveFragment.OnCurrentLiveListener, PlayablePage {

    /**
     * Source tag passed to the presenter, to every pager page and to follow requests; it comes
     * from the "op_from" argument or from setVideoAgent.
     */
    protected String opFrom;
    /**
     * Creator id used for loading, follow requests, tracking and filtering follow events; it stays
     * 0 when no argument or video supplies it.
     */
    protected int agentId;
    /**
     * Work type whose page is selected first; 7 is the short-video works page, matching the switch
     * in setupViewPager.
     */
    protected int homeTabType = 7;
    protected int liveId;
    @BindView(R2.id.ll_appbar)
    protected View ll_appbar;
    @BindView(R2.id.tv_follow)
    protected TextView tv_follow;
    @BindView(R2.id.tv_follow_inside)
    protected TextView tv_follow_inside;
    @BindView(R2.id.ll_follow)
    protected LinearLayout ll_follow;
    @BindView(R2.id.view_empty_cicle)
    protected View v_empty_cicle;
    @BindView(R2.id.head_img_parent_layout)
    protected RelativeLayout headImgParentLayout;
    @BindView(R2.id.hv_my)
    protected HeadView hv_my;
    @BindView(R2.id.iv_avatar)
    protected ImageView iv_avatar;
    @BindView(R2.id.iv_add)
    protected ImageView iv_add;
    @BindView(R2.id.tv_title)
    protected TextView tv_title;
    @BindView(R2.id.line)
    protected View line;
    @BindView(R2.id.system_title_left)
    protected TextView system_title_left;
    @BindView(R2.id.tab_home)
    protected TabLayout tab_home;
    @BindView(R2.id.mViewPager)
    protected ViewPager mViewPager;
    @BindView(R2.id.appbar)
    protected AppBarLayout appbar;
    @BindView(R2.id.tv_nick)
    protected TextView tv_nick;
    @BindView(R2.id.tv_description)
    protected TextView tv_description;
    @BindView(R2.id.tv_works_count)
    protected TextView tv_works_count;
    @BindView(R2.id.tv_fans_count)
    protected TextView tv_fans_count;
    @BindView(R2.id.tv_status)
    protected TextView tv_status;
    @BindView(R2.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R2.id.ll_top)
    protected View ll_top;

    /**
     * Full-page error view, looked up in setupListeners; loadData and showHomeData need it, so
     * setupListeners must run before they do.
     */
    private NewPageNullOrErrorView errorView;

    /**
     * Short-video works page, kept so follow changes and page-view tracking can reach its list; it
     * stays null when no type-7 work item exists.
     */
    private ShortVideoWorksFragment worksFragment;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Last home data shown; its follow flag is the state that follow clicks, events and
     * onFollowSuccess read and toggle.
     */
    protected HomeBean homeBean;
    /**
     * Four backgrounds for the follow button and its layout, loaded together on first use by
     * updateFollowViews and then reused.
     */
    private Drawable followedLayoutBg;
    private Drawable unfollowLayoutBg;
    private Drawable followedTextBg;
    private Drawable unfollowTextBg;
    /**
     * Creator from the latest home data; updateFansCount and updateWorksCount change its counts in
     * place.
     */
    private Agent agent;
    /**
     * Unfollow confirmation sheet, built once and shown again on later unfollow clicks.
     */
    private BottomSheetDialog followCancelDialog;
    /**
     * Collapse fraction of the app bar, from 0 when expanded to 1 when fully collapsed.
     */
    private float appbarAlpha;
    /**
     * Height of the top header, used as the threshold for showing the collapsed title bar; 700
     * holds only until the first layout pass measures the real height.
     */
    private int topLayoutHeight = 700;
    /**
     * True until the pager is built for the first time; showHomeData clears it.
     */
    private boolean needsInit = true;

    @Override
    protected int getLayoutId() {
        return R.layout.shortvideo_activity_home_layout;
    }

    @Override
    protected Presenter createPresenter() {
        return new ShortVideoHomePresenterImpl(this, getActivity());
    }

    /**
     * Shows the back arrow on the title's left; clicks on it are handled by finishClick.
     */
    @Override
    public void initData() {
        system_title_left.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shortvideo_icon_back, 0, 0, 0);
        system_title_left.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the launch arguments and then attaches the listeners, so the views must already be
     * bound when this runs.
     */
    @Override
    public void initTitle() {
        if (null != getArguments()) {
            // Defaults: work type 7, an empty source, and 0 for both live id and creator id.
            homeTabType = getArguments().getInt("homeTabType", 7);
            opFrom = getArguments().getString("op_from", "");
            liveId = getArguments().getInt("liveId", 0);
            agentId = getArguments().getInt("agentId", 0);
        }
        setupListeners();
    }

    /**
     * Requests home data only when the network is up; otherwise it shows the no-network state and
     * the presenter is not called.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            if (null != errorView) {
                errorView.setVisibility(View.VISIBLE);
                NewPageNullOrErrorView.showNoNet(errorView, getString(R.string.shortvideo_network_unavailable));
            }
            return;
        }
        // The result returns through showHomeData or showError.
        if (null != presenter) {
            presenter.loadHomeData(opFrom, agentId);
        }
    }


    /**
     * Re-enables the follow buttons before reloading, so a request left pending cannot keep them
     * locked.
     */
    protected void resumeVisibleChild() {
        dispatchVisibility(true);
        loadData();
    }

    /**
     * Ties header fading to app-bar scrolling, keeps the header height current, wires the retry
     * button and styles tabs as they are picked.
     */
    private void setupListeners() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The callback can fire while views are unbound, so it stops early when any of the
                // three is missing.
                if (null == ll_appbar || null == line || null == tv_follow) {
                    return;
                }
                // verticalOffset is 0 or negative, so the absolute value over the scroll range
                // gives a 0..1 fraction; with a range of 400 and an offset of -200 the bar is
                // drawn at alpha 0.5.
                appbarAlpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                ll_appbar.setAlpha(appbarAlpha);
                // Past a quarter of the header height the compact title bar and its follow button
                // appear and become clickable. With the default 700 that happens at 175 px; below
                // it they are hidden and disabled again.
                if (Math.abs(verticalOffset) >= (topLayoutHeight / 4)) {
                    if (line.getVisibility() == View.INVISIBLE) {
                        line.setVisibility(View.VISIBLE);
                        ll_appbar.setVisibility(View.VISIBLE);
                        tv_follow.setClickable(true);
                        tv_follow.setEnabled(true);
                    }
                } else if (Math.abs(verticalOffset) < (topLayoutHeight / 4)) {
                    line.setVisibility(View.INVISIBLE);
                    ll_appbar.setVisibility(View.GONE);
                    tv_follow.setClickable(false);
                    tv_follow.setEnabled(false);
                }
            }
        });
        // Runs after every layout pass, so the threshold follows the header's current measured
        // height.
        ll_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayoutHeight = ll_top.getHeight();
            }
        });
        // Retry button: logs the click and calls loadData again, which repeats the network check.
        errorView = rootView.findViewById(R.id.errorBody);
        errorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseUpOwnerHomeFragment.class);
                loadData();
            }
        });

        // Selection restyles the tab, then sends one tracking event chosen by which of three fixed
        // labels the tab text contains. The article label also sends an agent analytics event.
        tab_home.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
                if (tab.getText() != null && tab.getText().toString().contains("视频")) {
                    ShortVideoTracker.trackContentEvent("Content_VideoMasterPageShortVideo_Click", String.format("%s", agentId));
                } else if (tab.getText() != null && tab.getText().toString().contains("直播")) {
                    ShortVideoTracker.trackContentEvent("Content_VideoMasterPageLive_Click", String.format("%s", agentId));
                } else if (tab.getText() != null && tab.getText().toString().contains("文章")) {
                    ShortVideoTracker.trackContentEvent("Content_VideoMasterPageArticle_Click", String.format("%s", agentId));
                    AnalyticsHelper.trackAgent("content_shortvideo_creator_article_tab_click", agent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Restyles the tab's custom text view: 16dp bold dark when selected, 15dp normal light when
     * not. Tabs without a custom view throw and are caught, so they stay unchanged.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        try {
            TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
            if (null == tv_tab) {
                return;
            }
            if (isSelected) {
                tv_tab.setSelected(true);
                tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getContext(), 16));
                tv_tab.setTextColor(getResources().getColor(R.color.black_dark));
                tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv_tab.setSelected(false);
                tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getContext(), 15));
                tv_tab.setTextColor(getResources().getColor(R.color.black_light));
                tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Presenter success path: fills the header and follow state, then builds the pager on the
     * first call, or on later calls when isDataReady allows.
     */
    @Override
    public void showHomeData(HomeBean data) {
        // Null data counts as a failure: a generic error toast appears and the follow buttons are
        // re-enabled.
        if (null == data) {
            showError(0, "");
            return;
        }
        errorView.setVisibility(View.GONE);
        // A follow flag of 1 means followed; any other value shows the follow button.
        updateFollowState((1 == data.getIsFollow()));
        ll_follow.setVisibility(View.VISIBLE);
        this.homeBean = data;
        if (null != data.getAgent()) {
            agent = data.getAgent();
            if (null != getActivity()) {
                ImageLoader.getInstance().loadImage(getActivity(), agent.getAvatar(), iv_avatar, R.mipmap.icon_default_avator);
                ImageLoader.getInstance().loadImageWithCrossFade(getActivity(), agent.getAvatar(), hv_my.getImageView(), R.mipmap.icon_default_avator);
            }
            tv_title.setText(agent.getNick());
            tv_nick.setText(agent.getNick());
            tv_description.setText(agent.getDescription());
            // Adding 0 just renders the creator's current fan and works counts through the shared
            // formatter.
            updateFansCount(0);
            updateWorksCount(0);
            // Live status 2 means live: the avatar gets a 5dp bottom margin and a live ring.
            // Otherwise the status text and empty circle are hidden and the ring is turned off.
            if (2 == agent.getLiveStatus()) {
                setHeadBottomMargin(true);
                hv_my.setLiveState(true, true);
            } else {
                tv_status.setVisibility(View.GONE);
                v_empty_cicle.setVisibility(View.GONE);
                setHeadBottomMargin(false);
                hv_my.setLiveState(false, true);
                hv_my.setFixedCircleVisibility(false);
            }
        }
        // In this class isDataReady is false, so only the first call builds the pager and later
        // refreshes update only the header. A subclass returning true rebuilds the pager each
        // time.
        if (!needsInit && !isDataReady()) {
            return;
        }
        needsInit = false;
        setupViewPager();
    }

    /**
     * Hook for subclasses; returning true lets showHomeData rebuild the pager after the first
     * time.
     */
    protected boolean isDataReady() {
        return false;
    }

    /**
     * Rebuilds the tabs and pages from homeBean's work items, picks the first page, and hands
     * references to the live, works and article pages.
     */
    protected void setupViewPager() {
        mViewPager.setVisibility(View.VISIBLE);
        tab_home.setVisibility(View.VISIBLE);
        // Drops the child fragments left by an earlier adapter before the new one is set, so old
        // pages are not reused at their former positions.
        clearFragmentCache();
        // The views are made visible first, but no pages are built if the activity is gone or
        // finishing.
        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }
        FragmentPagerItems.Creator builder = FragmentPagerItems.with(getActivity());
        // homeBean must be set; showHomeData sets it before calling this method.
        List<WorkItem> works = this.homeBean.getWorksItem();
        int defaultItemChoice = 0;
        int liveFragmentIndex = -1;
        int worksFragmentIndex = -1;
        int articleFragmentIndex = -1;
        // Holds only the items that actually got a page, so its positions match pager and tab
        // positions.
        List<WorkItem> workItemList = new ArrayList<>();
        if (null != works && works.size() > 0) {
            for (WorkItem item : works) {
                // These indexes are positions in the pager, counted by the pages added so far. If
                // several items share homeTabType, the last one wins.
                if (item.getType() == homeTabType) {
                    defaultItemChoice = workItemList.size();
                }
                if (item.getType() == 1) {
                    articleFragmentIndex = workItemList.size();
                }
                if (item.getType() == 7) {
                    worksFragmentIndex = workItemList.size();
                }
                if (item.getType() == 8) {
                    liveFragmentIndex = workItemList.size();
                }
                Bundle bundle = new Bundle();
                bundle.putString("op_from", opFrom);
                bundle.putInt("agentId", agentId);
                bundle.putInt("liveId", liveId);
                // Only types 1 (articles), 7 (short videos) and 8 (live) get a page; other types
                // are skipped. For works of types [7, 3, 1] with homeTabType 1, there are two
                // pages and the article page is index 1.
                switch (item.getType()) {
                    case 1:
                        builder.add(item.getTitle(), ArticleWorksFragment.class, bundle);
                        workItemList.add(item);
                        break;
                    case 7:
                        builder.add(item.getTitle(), ShortVideoWorksFragment.class, bundle);
                        workItemList.add(item);
                        break;
                    case 8:
                        builder.add(item.getTitle(), ShortVideoLiveFragment.class, bundle);
                        workItemList.add(item);
                        break;
                }
            }
            // Each page gets the same argument bundle: source, creator id and live id.
            pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), builder.create());
            mViewPager.setAdapter(pagerAdapter);
            // Keeps two pages on each side alive, so with at most three pages all of them stay
            // created.
            mViewPager.setOffscreenPageLimit(2);
            tab_home.setupWithViewPager(mViewPager);
            // A preferred type with no page leaves the choice at 0, so the first tab opens.
            if (defaultItemChoice < pagerAdapter.getCount()) {
                mViewPager.setCurrentItem(defaultItemChoice);
            } else {
                mViewPager.setCurrentItem(0);
            }

            // The live page calls back onCurrentLiveClick, which finishes this page like the back
            // button.
            if (liveFragmentIndex != -1) {
                try {
                    ShortVideoLiveFragment liveFragment = (ShortVideoLiveFragment) pagerAdapter.getPage(liveFragmentIndex);
                    liveFragment.setLiveSelectedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stored so follow changes and page-view tracking can reach the short-video list.
            if (worksFragmentIndex != -1) {
                try {
                    worksFragment = (ShortVideoWorksFragment) pagerAdapter.getPage(worksFragmentIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Passes the creator's nickname to the article page.
            if (articleFragmentIndex != -1) {
                try {
                    ArticleWorksFragment works_article = (ArticleWorksFragment) pagerAdapter.getPage(articleFragmentIndex);
                    if (homeBean != null && homeBean.getAgent() != null) {
                        works_article.setOwnerNickName(homeBean.getAgent().getNick());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any failure while replacing tab views is ignored; the tabs then keep their default
            // views.
            try {
                updateTabTitles(defaultItemChoice, workItemList);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Gives each tab the custom layout and a title from workItemList at the same index. Only the
     * tab at selectedIndex gets the selected style, since the selection listener does not fire for
     * the initial item.
     */
    private void updateTabTitles(int selectedIndex, List<WorkItem> workItemList) {
        if (null == pagerAdapter || null == tab_home) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_home.getTabAt(i);
            // Setting a custom view replaces the default tab view, so updateTabStyle can then find
            // tv_tab inside it.
            tab.setCustomView(R.layout.shortvideo_fragment_home_tab);
            TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
            if (selectedIndex == i) {
                tv_tab.setSelected(true);
                tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getContext(), 16));
                tv_tab.setTextColor(getResources().getColor(R.color.black_dark));
                tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            tv_tab.setText(workItemList.get(i).getTitle());
        }
    }

    /**
     * Only runs when an earlier adapter exists. It clears the child fragment manager's added list
     * and active map by reflection, so rebuilt pages start fresh.
     */
    private void clearFragmentCache() {
        if (mViewPager.getAdapter() != null) {
            Class getFragmentManager = getChildFragmentManager().getClass();
            Field mAdded = null;
            try {
                // Field lookup by name fails on a fragment manager that lacks these fields or uses
                // other types. The exception is caught and printed, and the old fragments stay in
                // place.
                mAdded = getFragmentManager.getDeclaredField("mAdded");
                mAdded.setAccessible(true);
                ArrayList list = (ArrayList) mAdded.get(getChildFragmentManager());
                list.clear();
                mAdded = getFragmentManager.getDeclaredField("mActive");
                mAdded.setAccessible(true);
                SparseArray array = (SparseArray) mAdded.get(getChildFragmentManager());
                array.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the message, or a default load-failure text when it is empty. It also re-enables the
     * follow buttons that followClick disabled.
     */
    @Override
    public void showError(int code, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = getResources().getString(R.string.shortvideo_load_data_failed);
        }
        ToastUtil2 toaster = ToastUtil2.getInstance();
        toaster.show(msg);
        dispatchVisibility(true);
    }

    /**
     * update follow state: update follow button, update item follow state
     */
    private void updateFollowState(boolean isFollowed) {
        updateFollowViews(agentId, isFollowed);
    }

    /**
     * Applies the follow look to both follow buttons and the add icon, and passes the new state to
     * the works page for this creator's items.
     */
    private void updateFollowViews(int agentId, boolean isFollowed) {
        // All four drawables are loaded again if any one is missing, so they always come from the
        // same load.
        if (null == followedLayoutBg || null == unfollowLayoutBg || null == unfollowTextBg || null == followedTextBg) {
            unfollowLayoutBg = getResources().getDrawable(R.drawable.shortvideo_bg_round_primary);
            followedLayoutBg = getResources().getDrawable(R.drawable.shortvideo_bg_round_empty_d6d7d8);
            unfollowTextBg = getResources().getDrawable(R.drawable.shortvideo_bg_round_primary);
            followedTextBg = getResources().getDrawable(R.drawable.shortvideo_bg_round_empty_d6d7d8);
        }
        // update follow text view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tv_follow.setBackground(isFollowed ? followedTextBg : unfollowTextBg);
            ll_follow.setBackground(isFollowed ? followedLayoutBg : unfollowLayoutBg);
        } else {
            tv_follow.setBackgroundDrawable(isFollowed ? followedTextBg : unfollowTextBg);
            ll_follow.setBackgroundDrawable(isFollowed ? followedLayoutBg : unfollowLayoutBg);
        }
        tv_follow.setText(getResources().getString(isFollowed ? R.string.shortvideo_followed : R.string.shortvideo_follow));
        tv_follow.setTextColor(getResources().getColor(isFollowed ? R.color.color_69 : R.color.white));

        tv_follow_inside.setText(getResources().getString(isFollowed ? R.string.shortvideo_followed : R.string.shortvideo_follow));
        tv_follow_inside.setTextColor(getResources().getColor(isFollowed ? R.color.color_69 : R.color.white));

        // update item
        iv_add.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        // worksFragment is null until setupViewPager finds a type-7 page, so early calls update
        // only the header.
        if (null != worksFragment) {
            worksFragment.updateItemState(agentId, isFollowed);
        }
    }

    /**
     * Adds amount to the creator's stored fan count and renders it with formatCount; it does
     * nothing until a creator is loaded.
     */
    private void updateFansCount(int amount) {
        if (null == tv_fans_count || null == agent) {
            return;
        }
        int newCount = agent.getFansNum() + amount;
        agent.setFansNum(newCount);
        tv_fans_count.setText(ListUtils.formatCount(newCount, 1));
    }

    private void updateWorksCount(int amount) {
        if (null == tv_works_count || null == agent) {
            return;
        }
        int newCount = agent.getWorksNum() + amount;
        agent.setWorksNum(newCount);
        tv_works_count.setText(ListUtils.formatCount(newCount, 1));
    }

    /**
     * Runs after a follow or unfollow request succeeds, and from follow events: it inverts the
     * cached flag, the buttons and the fan count.
     */
    @Override
    public void onFollowSuccess() {
        if (null == homeBean) {
            return;
        }
        // Any value other than 1 counts as not followed, so XOR with 1 always yields 0 or 1. From
        // 1 it goes to 0, the button reads as follow and fans drop by 1. From 0 it goes to 1 and
        // fans rise by 1.
        int isFollowed = (1 == this.homeBean.getIsFollow() ? 1 : 0);
        this.homeBean.setIsFollow(isFollowed ^ 1);
        updateFollowState((isFollowed ^ 1) != 0);
        // Re-enables the buttons that followClick disabled before sending the request.
        dispatchVisibility(true);
        if (agent != null) {
            // update fans
            if (isFollowed == 0) {
                updateFansCount(1);
            } else {
                updateFansCount(-1);
            }
        }
    }

    /**
     * Builds the confirmation sheet on first use. Confirming sends an unfollow request ("-1"), and
     * cancelling only closes the sheet.
     */
    private void showUnfollowDialog() {
        if (getActivity() == null) {
            return;
        }
        if (null == followCancelDialog) {
            followCancelDialog = new BottomSheetDialog(getActivity());
            followCancelDialog.setContentView(R.layout.shortvideo_dialog_follow_cancel);
            View confirmView = followCancelDialog.findViewById(R.id.follow_cancel);
            if (confirmView != null) {
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BaseUpOwnerHomeFragment.class);
                        followCancelDialog.dismiss();
                        if (null != presenter) {
                            // The result comes back through onFollowSuccess or showError.
                            presenter.follow("-1", String.valueOf(agentId), opFrom);
                        }
                    }
                });
            }
            View cancelView = followCancelDialog.findViewById(R.id.tvCancel);
            if (cancelView != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BaseUpOwnerHomeFragment.class);
                        followCancelDialog.dismiss();
                    }
                });
            }
            // Clears the sheet container's background so only the dialog layout's own background
            // is drawn.
            followCancelDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        followCancelDialog.show();
    }


    /**
     * Sets a 5dp bottom margin on the avatar container when the creator is live and 0 otherwise,
     * changing the existing layout params in place.
     */
    private void setHeadBottomMargin(boolean bHasLiving) {
        int bottomMargin = bHasLiving ? DensityUtil.dp2px(activity.getApplicationContext(), 5) : 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headImgParentLayout.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
    }


    @OnClick(R2.id.system_title_left)
    protected void finishClick() {
        finishWithResult();
    }

    /**
     * Shared exit path for the back button and the live-page click: it posts the list event, then
     * runs the subclass hook.
     */
    public void finishWithResult() {
        trackPageView();
        onAfterFinish();
    }

    protected void onAfterFinish() {
    }

    /**
     * Posts the works page's current items under this creator's id; it sends nothing until the
     * pager and the works page with its adapter exist.
     */
    protected void trackPageView() {
        if (null != pagerAdapter && null != worksFragment && null != worksFragment.getAdapter()) {
            ArrayList<ContentInfo> contentInfoList = worksFragment.getAdapter().getItems();
            EventBusUtil.post(new ContentListEvent(agentId, contentInfoList));
        }
    }

    @Override
    public void onCurrentLiveClick() {
        finishWithResult();
    }

    /**
     * Unfollowing first asks for confirmation. Following disables the buttons and sends the
     * request at once.
     */
    @OnClick({R2.id.ll_follow, R2.id.tv_follow})
    protected void followClick() {
        // Also stops when ClickGuard reports a fast click, and nothing happens before home data
        // arrives.
        if (getActivity() == null || getActivity().isFinishing() || ClickGuard.isFastClick()) {
            return;
        }
        if (this.homeBean != null) {
            if (this.homeBean.getIsFollow() == 1) {
                showUnfollowDialog();
            } else {
                ShortVideoTracker.trackContentEvent("Content_VideoMasterPageAttention_Click", String.format("%s", agentId));
                AnalyticsHelper.trackAgent("content_shortvideo_creator_follow_click", agent);
                // The buttons stay disabled until onFollowSuccess, showError, resumeVisibleChild
                // or onPause re-enables them.
                dispatchVisibility(false);
                if (null != presenter) {
                    presenter.follow("1", String.valueOf(agentId), opFrom);
                }
            }
        }
    }

    /**
     * Opens the live route only when the creator is live (status 2) and has a route. The analytics
     * event is sent on every click.
     */
    @OnClick(R2.id.hv_my)
    protected void headImgClick() {
        if (null != agent && 2 == agent.getLiveStatus() && !TextUtils.isEmpty(agent.getLiveRouter())) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(agent.getLiveRouter()));
            ShortVideoTracker.trackContentEvent("Content_VideoMasterPage_Avatar_Click", String.format("%s", agent.getAgentId()));
        }
        AnalyticsHelper.trackAgent("content_shortvideo_creator_head_portrait_click", agent);
    }

    /**
     * Enables or disables the follow buttons.
     *
     * @param visible whether the follow buttons accept clicks
     */
    public void dispatchVisibility(boolean visible) {
        if (null == ll_follow || null == tv_follow) {
            return;
        }
        tv_follow.setClickable(visible);
        tv_follow.setEnabled(visible);
        ll_follow.setClickable(visible);
        ll_follow.setEnabled(visible);
    }

    /**
     * Handles follow changes posted elsewhere: total carries the creator id and status the follow
     * state. Events for other creators, or matching the current flag, are ignored.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ProgressCounter) {
            ProgressCounter followEvent = (ProgressCounter) event;
            int agentId = followEvent.total;
            int followState = followEvent.status;
            if (this.agentId != agentId) { // unrelated agent
                return;
            }
            // When no home data is loaded yet the flag check is skipped, so onFollowSuccess runs
            // and returns at its own null check.
            if (null != homeBean && followState == homeBean.getIsFollow()) { // need not update view
                return;
            }
            onFollowSuccess();
            return;
        }
    }

    /**
     * Only the first pager page receives activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != pagerAdapter && pagerAdapter.getCount() > 0 && null != pagerAdapter.getPage(0)) {
            pagerAdapter.getPage(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Re-enables the follow buttons and publishes the current follow state whenever the page
     * leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        dispatchVisibility(true);
        postFollowEvent();
    }

    /**
     * Posts the creator's follow state (only when home data exists) and a ValueEvent(true). Any
     * failure while posting is caught and printed.
     */
    protected void postFollowEvent() {
        try {
            if (null != homeBean) {
                EventBusUtil.post(new ProgressCounter(homeBean.getIsFollow(), agentId));
            }
            EventBusUtil.post(new ValueEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends page-view tracking; creator id 0 means no creator was set, so nothing is recorded.
     */
    @Override
    public void stopPlayback() {
        if (agentId > 0) {
            ShortVideoTracker.trackPageViewEnd(getContext(), "Content_VideoMasterPage_Quit", String.format("%s", agentId));
        }
    }

    /**
     * Starts page-view tracking, paired with stopPlayback and skipped under the same creator-id
     * rule.
     */
    @Override
    public void startPlayback() {
        if (agentId > 0) {
            ShortVideoTracker.trackPageViewBegin(getContext(), "Content_VideoMasterPage_Enter", String.format("%s", agentId));
        }
    }

    /**
     * Sets the creator id and source for the next load without touching any view.
     */
    public void setVideoAgent(Videos videos, String opFrom) {
        this.agentId = videos.getAgentId();
        this.opFrom = opFrom;
    }

    /**
     * Shows a placeholder header from a video's creator fields while full home data is pending.
     * The pager, tabs and live marks are hidden, and counts show "-".
     */
    protected void showVideoInfo(Videos videos) {
        if (null == tv_title) {
            return;
        }
        if (null == videos) {
            return;
        }
        // INVISIBLE keeps the pager's space in the layout; setupViewPager makes it visible again.
        mViewPager.setVisibility(View.INVISIBLE);
        tab_home.setVisibility(View.INVISIBLE);
        tv_status.setVisibility(View.INVISIBLE);
        v_empty_cicle.setVisibility(View.INVISIBLE);
        tv_title.setText(videos.getAgentName());
        tv_nick.setText(videos.getAgentName());
        tv_description.setText("");
        tv_works_count.setText("-");
        tv_fans_count.setText("-");
        setHeadBottomMargin(false);
        hv_my.setLiveState(false, true);
        hv_my.setFixedCircleVisibility(false);
        if (null != getActivity()) {
            ImageLoader.getInstance().loadImage(getActivity(), videos.getAvatar(), iv_avatar, R.mipmap.icon_default_avator);
            ImageLoader.getInstance().loadImageWithCrossFade(getActivity(), videos.getAvatar(), hv_my.getImageView(), R.mipmap.icon_default_avator);
        }
        // Uses the video's own follow flag, where 1 means followed, until home data replaces it.
        updateFollowState(videos.getIsFollow() == 1);
        try {
            // Puts the app bar back at offset 0, fully expanded, so the preview header starts
            // unscrolled. Any failure here is ignored.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        } catch (Exception e) {

        }
    }
}
