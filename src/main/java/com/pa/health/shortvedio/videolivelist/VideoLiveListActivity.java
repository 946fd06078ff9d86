/*
 * Hosts two pager tabs, short videos and live broadcasts, for the "/video/shortVideoList" route,
 * with an optional search button in the title bar. ARouter injects the source tag, the starting
 * tab and the video category. initViewPager hands these to the tab fragments as arguments and
 * selects the starting tab. onPageSelected tracks the current tab in currentPage, which openSearch
 * uses to pick the search source and label. The search button is added only after the
 * default-search request succeeds and the preference switch is on. Activity results are passed to
 * the video tab fragment.
 */
package com.pa.health.shortvedio.videolivelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.Presenter;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.R2;
import com.pa.health.shortvedio.videolist.category.VideoCategoryFragment;
import com.cylevo.search.SearchDefaultContract;
import com.cylevo.search.SearchDefaultPresentImpl;
import com.cylevo.search.bean.SearchDefaultBean;
import com.cylevo.shortvideo.livelist.livelisthome.LiveListHomeFragment;
import com.cylevo.util.ClickGuard;
import com.pa.health.usercenter.view.PaTabLayout;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;

/**
 * 视频列表页
 */
@Route(name = "视频与直播列表页", path = "/video/shortVideoList")
public class VideoLiveListActivity extends VideoLiveBaseActivity implements SearchDefaultContract.SearchDefaultView {

    public static final String TAG = "VideoLiveListActivity";

    @BindView(R2.id.tab_layout)
    protected PaTabLayout mTabLayout;

    @BindView(R2.id.view_pager)
    protected ViewPager mViewPager;

    /**
     * Injected from the "op_from" extra and passed to both tabs, the search route and the saved
     * state.
     */
    @Autowired(name = "op_from", desc = "页面来源")
    protected String opFrom;
    @Autowired(name = "index", desc = "tab索引")
    protected int tabIndex;

    @Autowired(name = "categoryId", desc = "小视频分类id")
    protected int categoryId;

    /**
     * Video tab fragment, fetched from the pager adapter at the first activity result that finds
     * one and then reused.
     */
    private VideoCategoryFragment categoryFragment;
    private com.cylevo.view.stmarttablayout.utils.v4.FragmentStatePagerItemAdapter pagerAdapter;
    /**
     * Set after the initial setCurrentItem, then updated by onPageSelected. The listener is
     * registered after the initial setCurrentItem, so that first selection does not set it.
     */
    protected int currentPage;
    private SearchDefaultPresentImpl searchPresenter;


    @Override
    protected int getlayoutId() {
        return R.layout.shortvideo_activity_list_container;
    }

    @Override
    protected Presenter createPresenter() {
        searchPresenter = new SearchDefaultPresentImpl(this);
        return searchPresenter;
    }

    @Override
    public void initView() {
        super.initView();
        // searchPresenter is assigned in createPresenter, so this call relies on that having run
        // before initView.
        searchPresenter.loadDefaultSearch();
    }

    @Override
    public void initData() {
        super.initData();
        initViewPager();
    }

    private void initViewPager() {
        Bundle videoBundle = new Bundle();
        videoBundle.putString("op_from", opFrom);
        // Only the video tab receives the category id, and both tabs receive the source tag.
        videoBundle.putInt("categoryId", categoryId);

        Bundle liveBundle = new Bundle();
        liveBundle.putString("op_from", opFrom);

        pagerAdapter = new com.cylevo.view.stmarttablayout.utils.v4.FragmentStatePagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.shortvideo_title_video, VideoCategoryFragment.class, videoBundle)
                        .add(R.string.shortvideo_title_live, LiveListHomeFragment.class, liveBundle)
                        .create());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // ViewPager clamps the index to the existing tabs, so an "index" extra of 5 selects tab 1.
        // currentPage reads the clamped value back.
        mViewPager.setCurrentItem(tabIndex);
        currentPage = mViewPager.getCurrentItem();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onSearchSuccess(SearchDefaultBean bean) {

        // The button is added only when the preference switch is on. The returned bean is not
        // read.
        if (AppPrefs.isKeySearchDefaultSwitchUp()) {
            overrideRightImageBtn(R.drawable.short_video_ic_search, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, VideoLiveListActivity.class);
                    if (ClickGuard.isFastClick() || isFinishing()) {
                        return;
                    }
                    openSearch();

                }
            });
        }
    }

    private void openSearch() {
        // Page 0 searches as "shortvideo" under the video tab label, and any other page searches
        // as "studio" under the live tab label.
        String searchFrom = currentPage == 0 ? "shortvideo" : "studio";
        String position = getString(currentPage == 0 ? R.string.shortvideo_title_video : R.string.shortvideo_title_live);

        HashMap<String, String> map = new HashMap<>();
        map.put("label", position);
        StatisticsInitializer.trackClickWithParams("Home_Search", "Home_Search", map);

        SensorsTracker.getInstance().setSuperProperty(
                "click_search_box",
                "search_location",
                position);

        ARouter.getInstance().build("/usercenter/globalSearch")
                .withString("defaultSearchWord", "")
                .withString("searchFrom", searchFrom)
                .withString("op_from", opFrom)
                .navigation();
    }

    @Override
    public void onSearchFailed(String msg) {

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first result looks up and keeps the fragment at position 0; every result is
        // forwarded to it.
        if (categoryFragment == null) {
            // When page 0 has not been created yet, getPage may return null; the field then stays
            // null and the lookup runs again on the next result.
            categoryFragment = (VideoCategoryFragment) pagerAdapter.getPage(0);
        }
        if (categoryFragment != null) {
            categoryFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            outState = new Bundle();
        }
        // Saved under "opFrom", which differs from the "op_from" extra key. onRestoreInstanceState
        // reads it back with "" as the default.
        outState.putString("opFrom", opFrom);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            opFrom = savedInstanceState.getString("opFrom", "");
        }
    }
}
