/*
 * Hosts the search results screen: a tab strip over a ViewPager whose pages are
 * SearchResultItemFragment instances, built from the keyword, the initial SearchResult and an
 * optional tab list passed through the arguments. initView reads the arguments, and initTitle then
 * builds the pages. When no tab list arrived, a single all tab is shown and the presenter is asked
 * for tabs. Their arrival in onSearchTabSuccess rebuilds the pages in the same adapter. Tab
 * selections and the initial all tab are reported to two analytics trackers, both labelled with
 * the search origin read from the activity intent.
 */
package com.pa.health.usercenter.search.result;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.SearchResult;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.search.presenter.SearchContract;
import com.pa.health.usercenter.search.presenter.SearchTabPresentImpl;
import com.pa.health.usercenter.view.SearchTabLayout;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultFragment extends BaseFragment<SearchContract.TabPresenter> implements SearchContract.TabView {

    @BindView(R2.id.tabIndicator)
    SearchTabLayout tabIndicator;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;

    private String searchKeyword;
    private SearchResult searchResult;
    private List<SearchTabBean> tabBeans;
    /**
     * Created on the first setupTabs call that finds the views bound; later calls replace its
     * items instead of building a new adapter.
     */
    FragmentStatePagerItemAdapter pagerAdapter = null;

    /**
     * The bundle keys must match those read in initView. The tab list is stored only when
     * non-null, and the cast requires the list to be Serializable or a ClassCastException is
     * thrown here.
     */
    public static SearchResultFragment newInstance(String searchKeyword, SearchResult searchResult, List<SearchTabBean> searchtabbean) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKeyword", searchKeyword);
        bundle.putSerializable("searchResult", searchResult);
        if(searchtabbean !=null){
            bundle.putSerializable("searchtabbean", (Serializable) searchtabbean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_fragment_search_result;
    }

    @Override
    protected Presenter createPresenter() {
        return new SearchTabPresentImpl(this);
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            searchKeyword = getArguments().getString("searchKeyword");
            searchResult = (SearchResult) getArguments().getSerializable("searchResult");
            // Stays null when newInstance got no tab list, which is what makes initTitle fetch
            // tabs.
            tabBeans = (List<SearchTabBean>) getArguments().getSerializable("searchtabbean");
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // 第一次默认选中全部tab，所以显示全部tab的埋点
        trackTabClick(getString(R.string.usercenter_search_all));
        trackEvent("Search_Result_All","");
        // Runs before the null check so the pager already has an all page while tabs are loading;
        // if loadTabs succeeds, onSearchTabSuccess calls setupTabs again and the adapter items are
        // swapped.
        setupTabs(tabBeans);
        if(tabBeans == null){
            if(presenter != null){
                presenter.loadTabs();
            }
        }
        viewpager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so their loaded results
        // survive switching between nearby tabs.
        viewpager.setOffscreenPageLimit(3);
        tabIndicator.setViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // The bounds check covers the stretch when tabBeans is null or empty and the pager
                // shows only the fallback all page.
                if (tabBeans != null && tabBeans.size() > pos && tabBeans.get(pos) != null) {
                    trackEvent(tabBeans.get(pos).eventId,"");
                    // 每次tab切换时，埋点
                    // 注意点:
                    // 1. initTitle() 的时候已经对第一个tab统计了一次埋点
                    trackTabClick(tabBeans.get(pos).getName());
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Rebuilds the page list from the given tabs; does nothing if the views are not bound yet.
     */
    private void setupTabs(List<SearchTabBean> searchTabBeans) {
        if (viewpager == null || tabIndicator == null) return;

        // Synthetic all tab (type 1, model id 1) that carries the initial searchResult, so its
        // page renders that result without a request; any type 1 entry in the list is replaced by
        // this same bundle instead of its own bean.
        SearchTabBean bean = new SearchTabBean();
        bean.setType(1);
        bean.setName("全部");
        bean.setModelId(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchtabbean", bean);
        bundle.putSerializable("searchResult", searchResult);

        FragmentPagerItems.Creator builder = FragmentPagerItems.with(getActivity());

        // A null or empty list yields a single all page.
        if(searchTabBeans==null||searchTabBeans.size() < 1){
            builder.add("全部", SearchResultItemFragment.class, bundle);
        }else{
            for (SearchTabBean eachBean : searchTabBeans) {
                if (1 == eachBean.getType()) {
                    builder.add("全部", SearchResultItemFragment.class, bundle);
                    continue;
                }
                // 各单模块数据
                Bundle bundleItem = new Bundle();
                // Other tabs get the keyword and their own bean but no searchResult, so their page
                // fetches its own data by type.
                bundleItem.putString("searchKeyword", searchKeyword);
                bundleItem.putSerializable("searchtabbean", eachBean);
                builder.add(eachBean.getName(), SearchResultItemFragment.class, bundleItem);
            }
        }

        if (pagerAdapter == null) {
            pagerAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), builder.create());
            viewpager.setAdapter(pagerAdapter);
            viewpager.setOffscreenPageLimit(3);
        } else {
            pagerAdapter.setItems(builder.create());
        }
        // re-config
        tabIndicator.setViewPager(viewpager);
    }

    /**
     * Moves the pager to the first tab whose type equals the argument, scanning tabBeans in order;
     * when tabBeans is null or has no match, position stays -1 and is passed to setCurrentItem as
     * is.
     */
    public void selectTab(int type) {
        if (viewpager == null) {
            return;
        }

        int position = -1;
        if (tabBeans != null) {
            for (int i = 0; i < tabBeans.size(); i++) {
                if (tabBeans.get(i).getType() == type) {
                    position = i;
                    break;
                }
            }
        }

        viewpager.setCurrentItem(position);
    }

    /**
     * Sends a click_search_tabs event with the search origin and the tab name, substituting 全部 for
     * a null or empty name.
     */
    private void trackTabClick(String tabName) {
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("search_location", getSearchLocation());
        properties.putString("tab_name", TextUtils.isEmpty(tabName) ? "全部" : tabName);
        SensorsTracker.getInstance().track("click_search_tabs", properties);
    }

    /**
     * Maps the intent's searchFrom extra to a string resource. A null activity, an unknown value
     * and a missing extra all give 首页; the missing extra does so because switching on a null
     * String throws a NullPointerException that the catch absorbs.
     */
    private String getSearchLocation() {
        try {
            if (activity == null) return "首页";
            String searchFrom = activity.getIntent().getStringExtra("searchFrom");
            switch (searchFrom) {
                case "shortvideo":
                    return activity.getString(R.string.usercenter_search_type_shortvideo);
                case "studio":
                    return activity.getString(R.string.usercenter_search_type_live);
                case "healthTop":
                    return activity.getString(R.string.usercenter_search_type_topnews);
                default:
                    return "首页";
            }
        } catch (Exception ignored) {
            return "首页";
        }
    }

    /**
     * Reports through the statistics tracker with eventId as both the event id and the label
     * argument, putting value under content and the search origin under label.
     */
    public void trackEvent(String eventId, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", value);
        map.put("label", getSearchLocation());
        StatisticsInitializer.trackClickWithParams(eventId, eventId, map);
    }

    @Override
    public void onSearchTabSuccess(List<SearchTabBean> searchTabBeans) {
        // Stored before setupTabs so that onPageSelected and selectTab see the new list.
        tabBeans = searchTabBeans;
        setupTabs(searchTabBeans);
    }

}
