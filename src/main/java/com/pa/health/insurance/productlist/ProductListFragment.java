/*
 * Hosts the five insurance product tabs in a ViewPager and keeps their titles in a static list
 * that the pages read for tracking. It tracks page views as tabs change and as the host resumes or
 * pauses. onCreateView fills the title list before building the pager, because the tab strip takes
 * that list. On tab selection the page at that index is told its tab position, hide and show
 * changes go to the current page, and the status bar is styled when the host becomes visible.
 */
package com.pa.health.insurance.productlist;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.payment.statistics.PaymentAnalytics;
import com.pa.health.insurance.productlist.view.ProTabWithIndecatorLayout;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.SizeEvent;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 保险 all child
 */
public class ProductListFragment extends BaseFragment {

    private ViewPager viewPager;

    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * Static and shared with ProductBaseFragment; its order must match the pager pages so that one
     * index names the same tab in both.
     */
    public final static ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Last selected page index, used by onPause and onResume; stays 0 until onPageSelected runs.
     */
    private int currentPosition;

    @BindView(R2.id.status_bar_stub)
    View mStatusBarView;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        contentView = LayoutInflater.from(context).inflate(R.layout.insurance_activity_product_list, null);
        // Runs before showLoading3 creates the pager, so the page lookup in onHiddenChanged has
        // nothing to reach yet.
        onHiddenChanged(false);
        //初始化数据
        hideLoading2();
        // hideLoading2 must run first, since the tab strip built here takes tabTitles.
        showLoading3();
        return contentView;
    }

    private void hideLoading2() {
        // Cleared first so repeated view creation does not append duplicate titles.
        tabTitles.clear();
        tabTitles.add(getString(R.string.insurance_product_list_tab_all));
        tabTitles.add(getString(R.string.insurance_product_list_tab_adult));
        tabTitles.add(getString(R.string.insurance_product_list_tab_children));
        tabTitles.add(getString(R.string.insurance_product_list_tab_parent));
        tabTitles.add(getString(R.string.insurance_product_list_tab_family));
    }

    //初始化ViewPager选择器
    private void showLoading3() {
        viewPager = (ViewPager) contentView.findViewById(R.id.product_list_vp);
        // Page order matches the title order in hideLoading2: all, adult, children, parent,
        // family.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(context)
                        .add(R.string.insurance_product_list_tab_all, ProductsAllFragment.class)
                        .add(R.string.insurance_product_list_tab_adult, ProductsAdultFragment.class)
                        .add(R.string.insurance_product_list_tab_children, ProductschildrenFragment.class)
                        .add(R.string.insurance_product_list_tab_parent, ProductsParentFragment.class)
                        .add(R.string.insurance_product_list_tab_family, ProductsFamilyFragment.class)
                        .create());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Tracks a page view with the new tab's title, then passes the index to that page.
                currentPosition = position;
                Map<String, String> pageProperties = new HashMap<>();
                pageProperties.put("currentContent", getTabTitle(position));
                pageProperties.put("beginPageName", "ProductListFragment");
                PaymentAnalytics.trackPageView(getContext(), pageProperties);
                notifyTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        ProTabWithIndecatorLayout vpTab = (ProTabWithIndecatorLayout) contentView.findViewById(R.id.viewpagertab);
        vpTab.setDataList(tabTitles);
        vpTab.setupWithViewPager(viewPager);

        // The starting tab comes from the host activity's intent extra, and defaults to 0 when
        // there are no extras.
        Bundle bundle = activity.getIntent().getExtras();
        int productTabPosition = 0;
        if (bundle != null) {
            productTabPosition = bundle.getInt("intent_key_product_tab_position", 0);
        }
        viewPager.setCurrentItem(productTabPosition);
    }

    /**
     * 选中tab页，通知到当前显示的主题页
     */
    private void notifyTabSelected(int position) {
        if (pagerAdapter == null) {
            return;
        }
        // getPage can return null for a page that is not created yet, and then nothing is set.
        Fragment productBaseFragment = pagerAdapter.getPage(position);
        if (productBaseFragment == null) {
            return;
        }
        if (productBaseFragment instanceof ProductBaseFragment) {
            ((ProductBaseFragment)productBaseFragment).setTabPosition(position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Map<String, String> pageProperties = new HashMap<>();
        // Closes the page view begun in onResume or onPageSelected, using the current tab's title.
        pageProperties.put("currentContent", getTabTitle(currentPosition));
        pageProperties.put("endPageName", "ProductListFragment");
        PaymentAnalytics.trackPageView(getContext(), pageProperties);
    }

    @Override
    public void onEventMainThread(final Object object) {
        if (object instanceof SizeEvent) {
            SizeEvent event = (SizeEvent) object;
            // The event's size is used as the page index to switch to.
            viewPager.setCurrentItem(event.size);
        }
        super.onEventMainThread(object);
    }

    @Override
    protected void onLoginCompleted(final Object object) {
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Forwards the change so the current page starts or cancels its exposure reporting;
            // any exception here is printed and ignored.
            Fragment currentPageFragment = pagerAdapter.getPage(viewPager.getCurrentItem());
            currentPageFragment.onHiddenChanged(hidden);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hidden) {
            hideLoading3();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Map<String, String> pageProperties = new HashMap<>();
        pageProperties.put("currentContent", getTabTitle(currentPosition));
        pageProperties.put("beginPageName", "ProductListFragment");
        PaymentAnalytics.trackPageView(getContext(), pageProperties);

        // isVisible limits the status bar styling to times when this host is actually shown.
        if (isVisible()) {
            hideLoading3();
        }
    }

    private void hideLoading3() {
        StatusBarHelper.setStatusBarHeight(mStatusBarView);
        // Dark status bar text needs API 23, so both colour calls are limited to it; the height is
        // set on all versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(activity, R.color.white);
            StatusBarHelper.setStatusBarDarkText(activity, true);
        }
    }

    /**
     * Get tab title by position
     *
     * @param position tab position，起始值为 0
     * @return tab title
     */
    private String getTabTitle(int position) {
        // Returns null when the position is past the list, for example before the titles are
        // filled.
        return tabTitles != null && !tabTitles.isEmpty() && tabTitles.size() > position ?
                tabTitles.get(position) :
                null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
