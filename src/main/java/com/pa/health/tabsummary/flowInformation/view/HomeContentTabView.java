/*
 * A FrameLayout that hosts a ContentTabLayout above a ViewPager of fragments built from a list of
 * tag entries. setTagListData maps each tag key to a fragment: short-video, live, or a recommend
 * fragment for empty or other keys. It then installs a fresh TabPagerAdapter and binds the tab
 * strip to the pager. The adapter records the pager's primary page in currentFragment, which
 * getCurRecyclerView exposes. It also registers fragments that are nested-scroll children with the
 * outer TemplateNestedRecyclerView. Each adapter gets its own item-id range, so
 * FragmentPagerAdapter does not reuse fragments cached under an earlier tag list's ids.
 */
package com.pa.health.tabsummary.flowInformation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pa.health.R;
import com.pa.health.tabsummary.flowInformation.RecyclerViewProvider;
import com.pa.health.tabsummary.flowInformation.bean.TabIndexListBean;
import com.pa.health.tabsummary.flowInformation.fragment.ContentRecommendFragment;
import com.pa.health.tabsummary.flowInformation.fragment.FlowInfoLiveListFragment;
import com.pa.health.tabsummary.flowInformation.fragment.FlowInfoShortVideoListFragment;
import com.cylevo.view.TemplateNestedRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页多TabView
 */
@SuppressLint("ViewConstructor")
public class HomeContentTabView extends FrameLayout {
    /**
     * Set by setPrimaryItem, or by getItem for page 0 before any primary item exists; stays null
     * until then.
     */
    private RecyclerViewProvider currentFragment;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    //当前view高度
    private int viewHeight;
    private ContentTabLayout tabLayout;//tab标签
    private ViewPager viewPager;//主view

    private List<TabIndexListBean.TagEntity> tagList;//标签数据
    private TemplateNestedRecyclerView recyclerView;//嵌套滚动的recyclerview
    /**
     * The index of the short-video page, or -1 when there is none; with several short-video tags
     * the last one wins.
     */
    private int shortVideoTabIndex = -1;
    /**
     * Counts adapters set on the pager, so each adapter gets its own page item ids.
     */
    private int pagerGeneration;

    public HomeContentTabView(@NonNull Context context, FragmentManager fragmentManager, TemplateNestedRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        initView(fragmentManager);
    }

    private void initView(FragmentManager fm) {
        // Inflating with this view as the root attaches the tab strip and pager directly to it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.content_flowinfo_tab_layout, this);
        tabLayout = rootView.findViewById(R.id.tabFlowInformation);
        viewPager = rootView.findViewById(R.id.pager);
        fragmentManager = fm;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        // Without layout params the height is only stored for getViewHeight.
        if (getLayoutParams() != null) {
            getLayoutParams().height = viewHeight;
            setLayoutParams(getLayoutParams());
        }
    }

    public void setTagListData(List<TabIndexListBean.TagEntity> tagList) {
        this.tagList = tagList;
        // The same list instance is handed to every new adapter, so clearing it also empties the
        // list held by the previous adapter.
        fragments.clear();
        shortVideoTabIndex = -1;
        populateFragments();
    }

    private void populateFragments() {
        FlowInfoLiveListFragment liveListFragment;
        FlowInfoShortVideoListFragment videoListFragment;
        for (int i = 0; i < tagList.size(); i++) {
            String key = tagList.get(i).getKeys();
            // A null or empty key gives a recommend page, just like an unrecognised key.
            if (key == null || TextUtils.isEmpty(key)) { //空标签转为推荐
                addRecommendFragment(i);
            } else if ("home-content-tag-shortvideo".equals(key)) { //短视频
                shortVideoTabIndex = i;
                videoListFragment = FlowInfoShortVideoListFragment.newInstance(tagList.get(i).getCategories(), key, "homefeeds_video");
                fragments.add(videoListFragment);
            } else if ("home-content-tag-studio".equals(key)) { //直播
                liveListFragment = FlowInfoLiveListFragment.Companion.newInstance(key, "homefeeds_zb");
                fragments.add(liveListFragment);
            } else { //其它标签走推荐
                addRecommendFragment(i);
            }
        }
        // Fragments and tags are built one per tag, so the adapter's count (tag count) matches the
        // fragment list.
        viewPager.setAdapter(new TabPagerAdapter(fragments, tagList, fragmentManager, this));
        // The adapter constructor reads the generation before this increment, so the first adapter
        // uses 0 and the next uses 1.
        pagerGeneration++;
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // Must follow setAdapter, because setViewPager throws when the pager has no adapter.
        tabLayout.setViewPager(viewPager);
    }

    private void addRecommendFragment(int i) {
        ContentRecommendFragment recommendFragment = new ContentRecommendFragment();
        setRecommendCallback(recommendFragment);
        Bundle bundle = new Bundle();
        // The raw key, possibly null or empty, is passed to the recommend page as "tagKeys".
        bundle.putString("tagKeys", tagList.get(i).getKeys());
        recommendFragment.setArguments(bundle);
        fragments.add(recommendFragment);
    }

    /**
     * description：获取当前view高度
     */
    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * description  获取当前属于的recyclerView
     */
    public RecyclerView getCurRecyclerView() {
        if (null == currentFragment) {
            return null;
        }

        return currentFragment.getRecyclerView();
    }

    public ContentTabLayout getTabLayout() {
        return tabLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void setRecommendCallback(ContentRecommendFragment fragment) {
        fragment.setTabChangeListener(new ContentRecommendFragment.TabChangeListener() {
            @Override
            public void onTabChanged() {
                if (viewPager != null) {
                    // With no short-video tab the index is -1, which ViewPager clamps to the first
                    // page.
                    viewPager.setCurrentItem(shortVideoTabIndex, true);
                }
            }
        });
    }

    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<TabIndexListBean.TagEntity> tags;
        private HomeContentTabView host;
        private final long idBase;

        public TabPagerAdapter(List<Fragment> fragments, List<TabIndexListBean.TagEntity> tags, FragmentManager fm, HomeContentTabView host) {
            super(fm);
            this.host = host;
            // The generation fills the upper 32 bits and the position the lower bits, e.g.
            // generation 1 and position 2 give 4294967298.
            this.idBase = (long) host.pagerGeneration << 32;
            this.fragments = fragments;
            this.tags = tags;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // Called for the page now shown; the cast requires every page fragment to implement
            // RecyclerViewProvider.
            host.currentFragment = (RecyclerViewProvider) object;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            try {
                // FragmentPagerAdapter calls getItem only when no fragment is already stored under
                // this page's item id.
                if (position == 0 && null == host.currentFragment) {
                    host.currentFragment = (RecyclerViewProvider) fragments.get(position);
                }
                fragment = fragments.get(position);
                // Pages that take part in nested scrolling are registered with the outer list each
                // time they are created.
                if (host.recyclerView != null && fragment instanceof TemplateNestedRecyclerView.NestedRecyclerChild) {
                    host.recyclerView.registerNestedChild((TemplateNestedRecyclerView.NestedRecyclerChild) fragment);
                }
            } catch (Exception e) {
                // On any failure, such as a failed cast, the error is printed and whatever was
                // fetched, possibly null, is returned.
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter builds fragment tags from this id, so a new generation never
            // matches fragments from an earlier adapter.
            return idBase + position;
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // These titles become the tab labels, and the label of a live tab decides whether its
            // icon shows.
            return tags.get(position).getTagName();
        }
    }
}
