/*
 * Screen that loads the short-video categories, then shows one RecommendVideoListFragment per
 * category in a ViewPager with matching custom tabs. Loading starts the first time the user sees
 * the fragment, and again from the error view's reload button. Without network it shows the
 * no-network page instead of calling CategoryPresenterImpl. showCategories builds the tabs and,
 * once only, the pager adapter, preselecting the tab whose id equals the categoryId argument.
 * Activity results go to the current child or to every child depending on the request code, and a
 * cancelled load with no pages presses back on the activity.
 */
package com.pa.health.shortvedio.videolist.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.base.mvp.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.R2;
import com.pa.health.shortvedio.videolist.RecommendVideoListFragment;
import com.pa.health.shortvedio.widget.NoHorizontalScrollViewPager;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.Category;
import com.cylevo.shortvideo.bean.CategoryEntity;
import com.cylevo.shortvideo.helper.ShortVideoTracker;
import com.cylevo.shortvideo.list.LazyLoadBaseFragment;
import com.cylevo.shortvideo.util.VideoTextUtils;
import com.cylevo.util.NetworkUtils;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryFragment extends
        LazyLoadBaseFragment<CategoryContract.Presenter> implements CategoryContract.CategoryView {

    @BindView(R2.id.vp_list_catogory)
    protected NoHorizontalScrollViewPager mNoHorizontalScrollViewPager;
    @BindView(R2.id.error_page_view)
    protected NewPageNullOrErrorView mPageNullOrErrorView;
    @BindView(R2.id.video_tab_layout)
    protected TabLayout mTabLayout;

    /**
     * Children in page order, filled by addCategoryFragment and handed to pagerAdapter as the same
     * list object.
     */
    private List<Fragment> fragments = new ArrayList<>();
    protected String opFrom;
    //默认是第一个Tab
    protected int selectedIndex = 0;
    /**
     * Category to preselect, read from the arguments (0 when absent) and compared with each
     * Category.id in setupTabs.
     */
    protected int categoryId;
    private CategoryPagerAdapter pagerAdapter;
    private CategoryPresenterImpl categoryPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.shortvideo_fragment_list_catogory;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            // Arguments are optional; without them opFrom stays null and categoryId stays 0.
            opFrom = getArguments().getString("op_from", "");
            categoryId = getArguments().getInt("categoryId", 0);
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Reload repeats the whole category request, including the network check.
        mPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, VideoCategoryFragment.class);
                requestData();
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Categories are not requested until the fragment first becomes visible to the user.
        requestData();
    }

    private void requestData() {
        // With no network the presenter is not called and no loading view is shown.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            mPageNullOrErrorView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showNoNet(mPageNullOrErrorView,
                    getString(R.string.shortvideo_network_unavailable));
        } else {
            showLoadingView();
            categoryPresenter.loadCategories(opFrom);
        }
    }

    private CategoryPagerAdapter createPagerAdapter(CategoryEntity data) {
        // Zero or one category gives a single page with categoryId 0; e.g. categories with ids 5,
        // 8 and 9 give three pages with categoryId 5, 8 and 9.
        if (data.getCategories() == null || data.getCategories().size() <= 1) {
            addCategoryFragment(0);
        } else {
            for (int i = 0; i < data.getCategories().size(); i++) {
                addCategoryFragment(data.getCategories().get(i).id);
            }
        }
        // The pages are managed by this fragment's child fragment manager.
        return new CategoryPagerAdapter(getChildFragmentManager(), fragments);
    }

    private void addCategoryFragment(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        args.putString("op_from", opFrom);
        RecommendVideoListFragment fragment = new RecommendVideoListFragment();
        fragment.setArguments(args);
        fragments.add(fragment);
        // Each child reports every successful load here, and each report sends the source-entry
        // event with params built from opFrom.
        fragment.setListEmptyListener(new RecommendVideoListFragment.OnListEmptyListener() {
            @Override
            public void onEmpty() {
                if (categoryPresenter != null) {
                    categoryPresenter.sendEvent("content_shortvideo_list_source_entry",
                            VideoTextUtils.buildParams(opFrom));
                }
            }
        });
    }

    @Override
    protected Presenter createPresenter() {
        // Keeps the concrete presenter so that requestData and the child listeners can call
        // loadCategories and sendEvent directly.
        categoryPresenter = new CategoryPresenterImpl(this);
        return categoryPresenter;
    }

    private void setupTabs(CategoryEntity data) {
        // Tabs are hidden for zero or one category, matching the single page that
        // createPagerAdapter builds in that case.
        if (data == null || data.getCategories() == null || data.getCategories().size() <= 1) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            if (mTabLayout.getVisibility() != View.VISIBLE) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            // Existing tabs mean setup already ran, so a repeated showCategories adds neither a
            // second listener nor duplicate tabs.
            if (mTabLayout.getTabCount() > 0) {
                return;
            }
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position selects the pager page.
                    mNoHorizontalScrollViewPager.setCurrentItem(tab.getPosition());
                    if (tab.getCustomView() != null) {
                        TextView textView = tab.getCustomView().findViewById(R.id.tab_tv);
                        textView.setBackgroundResource(R.drawable.shortvideo_bg_tab_select);
                        textView.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.primary));
                        // The tag holds the Category set in addTab; the click event gets it as
                        // id_name, e.g. id 3 named Diet gives 3_Diet.
                        Category age = (Category) textView.getTag();
                        if (age != null) {
                            ShortVideoTracker.trackContentEvent("Content_ShortVideoList_ClassificationLabel_Click", String.format("%s_%s", age.id, age.name));
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() != null) {
                        TextView textView = tab.getCustomView().findViewById(R.id.tab_tv);
                        textView.setBackgroundResource(R.drawable.shortvideo_bg_tab_unselect);
                        textView.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.shortvideo_color_333333));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The first category whose id equals the categoryId argument becomes selected, and
            // with no match selectedIndex stays 0; e.g. ids 5, 8, 9 with categoryId 8 give index
            // 1.
            for (int i = 0, size = data.getCategories().size(); i < size; i++) {
                Category category = data.getCategories().get(i);
                if (category != null && categoryId == category.id) {
                    selectedIndex = i;
                    break;
                }
            }
            for (int i = 0, size = data.getCategories().size(); i < size; i++) {
                Category category = data.getCategories().get(i);
                // Null categories get no tab.
                if (category != null) {
                    addTab(category, i == selectedIndex);
                }
            }
        }
    }

    private void addTab(Category category, boolean selected) {
        if (mTabLayout == null) {
            return;
        }
        TabLayout.Tab tab = mTabLayout.newTab();
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.shortvideo_layout_video_list_tab_item, null);
        TextView tabText = (TextView) tabView.findViewById(R.id.tab_tv);
        tabText.setText(category.name);
        // The initial style matches what onTabSelected and onTabUnselected apply later.
        tabText.setBackgroundResource(selected ? R.drawable.shortvideo_bg_tab_select : R.drawable.shortvideo_bg_tab_unselect);
        tabText.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), selected ? R.color.primary : R.color.shortvideo_color_333333));
        tabText.setTag(category);
        tab.setCustomView(tabView);
        // Passing true makes this tab the current one when it is added.
        mTabLayout.addTab(tab, selected);
    }

    @Override
    public void showCategories(CategoryEntity data) {
        mPageNullOrErrorView.setVisibility(View.GONE);
        setupTabs(data);
        // The adapter is created once; later showCategories calls only update the tabs and hide
        // the error page.
        if (pagerAdapter == null) {
            pagerAdapter = createPagerAdapter(data);
            mNoHorizontalScrollViewPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the page count, so every category page stays alive once
            // it has been created.
            mNoHorizontalScrollViewPager.setOffscreenPageLimit(fragments.size());
            mNoHorizontalScrollViewPager.setCurrentItem(selectedIndex);
        }
    }

    @Override
    public void showError(String errorTip) {
        // errorTip is not shown; the generic response_error_text is used instead.
        NewPageNullOrErrorView.showError(mPageNullOrErrorView,
                getString(R.string.response_error_text), R.mipmap.icon_page_error);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 with RESULT_OK goes only to the child on the current page; request 102 goes
        // to every child, whatever the result code.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (fragments != null) {
                fragments.get(mNoHorizontalScrollViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 102) {
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadingCancelled() {
        // Existing pages keep the screen open; only a cancelled load with no pages leaves through
        // onBackPressed.
        if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
            return;
        }
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
