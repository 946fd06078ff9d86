/*
 * Hosts four earnings-list fragments in a tabbed ViewPager and reports page views when the user
 * leaves. onCreate sets the layout, title and pager, then selects the tab index passed in the
 * intent extras. Each fragment receives the same intent extras as its arguments. Both the system
 * back button and the title's back action report a page view before closing.
 */
package com.pa.health.ambassador.enrningsdetails;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pa.health.ambassador.R;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

public class EarningsDetailsActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Start of the interval passed to trackPage; each report resets it.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ambassador_activity_earnings_details);
        initToolbar();
        // The pager must be built before selectInitialTab runs, because that method does nothing
        // while viewPager is null.
        initViewPager();
        selectInitialTab();
    }

    private void initToolbar() {
        initTitle(R.string.ambassador_title_earnings_details, mBackListener);
    }

    private void initViewPager(){
        viewPager = findViewById(R.id.order_list_vp);
        // The order here fixes the indices that "selectedIndex" refers to: 0
        // EarningsDetailsAllFragment, 1 EarningsDetailsWaitFragment, 2
        // EarningsDetailsWaitExtractFragment, 3 EarningsDetailsInvalidFragment.
        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.ambassador_earnings_details_tab_all, EarningsDetailsAllFragment.class, getIntent().getExtras())
                        .add(R.string.ambassador_earnings_details_tab_wait, EarningsDetailsWaitFragment.class, getIntent().getExtras())
                        .add(R.string.ambassador_earnings_details_tab_wait_extract, EarningsDetailsWaitExtractFragment.class, getIntent().getExtras())
                        .add(R.string.ambassador_earnings_details_tab_invlid, EarningsDetailsInvalidFragment.class, getIntent().getExtras())
                        .create());
        viewPager.setAdapter(adapter);
        final TabLayout tab = findViewById(R.id.viewpagertab);
        // The tabs take their titles from the page titles given to the adapter above.
        tab.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void selectInitialTab(){
        Bundle bundle = getIntent().getExtras();
        int selectedIndex = 0;
        if (null != bundle) {
            // If there are no extras or no "selectedIndex" key, the first tab (index 0) stays
            // selected.
            selectedIndex = bundle.getInt("selectedIndex", 0);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(selectedIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // Both back paths report the same page name.
        trackPage("My_InsPolicy_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPage("My_InsPolicy_back");
        super.backEvent();
    }

    private void trackPage(String pageName){
        StatisticsReporter.reportPageView(this,pageName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
