/*
 * Hosts the user's collection screen: a ViewPager with an article tab and a short-video tab, both
 * built from one bundle carrying op_from. initData creates the pager adapter, attaches it, links
 * the TabLayout, then installs custom tab views and styles the first tab as selected by hand.
 * Later selection changes go through updateTabStyle and report a tab-click event. Activity results
 * are forwarded only to the video fragment, and both back paths set RESULT_OK with the video
 * fragment's needFrontPageUpdate flag before the activity finishes.
 */
package com.pa.health.shortvedio.collection;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.pa.health.R;
import com.pa.health.shortvedio.util.EventReporter;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.cylevo.util.DensityUtil;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.cylevo.widget.SystemTitle;

/**
 * Registered under this router path; opFrom is filled from the op_from routing parameter.
 */
@Route(path = "/video/shortVideoCollectedList", name = "短视频收藏页")
public class VideoCollectionActivity extends BaseActivity {
    public static final String TAG = "VideoCollectionActivity";

    @BindView(R.id.tab_title_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.vp_my_collections)
    protected ViewPager viewPager;
    @Autowired(name = "op_from")
    String opFrom;
    /**
     * Page 0 is the article fragment and page 1 the video fragment, matching the order in which
     * initData adds them.
     */
    private FragmentPagerItemAdapter pagerAdapter;
    private VideoCollectionFragment videoFragment;
    private ArticleCollectionFragment articleFragment;

    @Override
    protected int getlayoutId() {
        return R.layout.shortvideo_activity_shortvideo_list;
    }

    @Override
    protected Presenter createPresenter() {
        // The activity has no presenter of its own; the two fragments load the data.
        return null;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(R.string.shortvideo_my_collection), backClickListener);
        SystemTitle systemTitle = findViewById(R.id.system_title);
        if (null != systemTitle) {
            // 15 dp is converted to pixels for the back button's left padding.
            systemTitle.setLeftBtnLeftPadding(DensityUtil.dp2px(this, 15));
            systemTitle.setBottomSpanLineColor(R.color.transparent);
        }
        overrideLeftBtnDrawable(R.drawable.shortvideo_icon_back);
    }

    @Override
    public void initData() {
        super.initData();

        // The same bundle instance is passed to both pages, so both fragments receive the same
        // op_from.
        Bundle bundle = new Bundle();
        bundle.putString("op_from", opFrom);
        FragmentPagerItems.Creator builder = FragmentPagerItems.with(this);
        builder.add(getText(R.string.shortvideo_article), ArticleCollectionFragment.class, bundle);
        builder.add(getText(R.string.shortvideo_title), VideoCollectionFragment.class, bundle);
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), builder.create());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
                // The tab is identified by whether its text contains the article or the
                // short-video title string. The article check runs first, so text containing both
                // reports only the article event.
                if (tab.getText() != null && tab.getText().toString().contains(getString(R.string.shortvideo_article))) {
                    EventReporter.reportContent("Content_MyCollect_Article_Click", null);
                } else if (tab.getText() != null && tab.getText().toString().contains(getString(R.string.shortvideo_title))) {
                    EventReporter.reportContent("Content_MyCollect_ShortVideo_Click", null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }
        });
        // Order matters: the adapter must be set before setupWithViewPager, which builds the tabs
        // from the adapter's pages. The custom views below can only be installed on tabs that
        // exist by then.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        articleFragment = (ArticleCollectionFragment) pagerAdapter.getPage(0);
        videoFragment = (VideoCollectionFragment) pagerAdapter.getPage(1);

        // Tab 0 is styled as selected here directly (16 dp, bold, dark) rather than through the
        // selection callback, which can run before the custom view exists.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(R.layout.shortvideo_fragment_home_tab);
        TextView pageTitle = tab.getCustomView().findViewById(R.id.tv_tab);
        pageTitle.setText(R.string.shortvideo_article);
        pageTitle.setSelected(true);
        pageTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(this, 16));
        pageTitle.setTextColor(getResources().getColor(R.color.black_dark));
        pageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Tab 1 only gets its text; its look comes from the layout until a selection change calls
        // updateTabStyle.
        tab = tabLayout.getTabAt(1);
        tab.setCustomView(R.layout.shortvideo_fragment_home_tab);
        TextView tabtv = tab.getCustomView().findViewById(R.id.tv_tab);
        tabtv.setText(R.string.shortvideo_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video fragment receives results; the article fragment gets nothing here.
        if (videoFragment != null) {
            videoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SensorsTracker.trackEvent("content_enter_my_collection");
    }

    @Override
    protected void backEvent() {
        // The result must be set before finishing, so both the title back button and the system
        // back key call setCollectionResult first.
        setCollectionResult();
        super.backEvent();
    }

    @Override
    public void onBackPressed() {
        setCollectionResult();
        super.onBackPressed();
    }

    private void setCollectionResult() {
        // RESULT_OK is always returned. needFrontPageUpdate is added only when the video fragment
        // reference exists, and is true after a VideoEvent reached that fragment.
        Intent data = new Intent();
        if (videoFragment != null) {
            data.putExtra("needFrontPageUpdate", videoFragment.getFrontPageUpdate());
        }
        setResult(RESULT_OK, data);
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        // Any exception, such as a tab whose custom view is still null, is swallowed, and the tab
        // keeps its current style.
        try {
            TextView mTextView = tab.getCustomView().findViewById(R.id.tv_tab);
            if (null == mTextView) {
                return;
            }
            if (selected) {
                mTextView.setSelected(true);
                // Sizes are set in pixels after dp conversion, 16 dp when selected and 15 dp when
                // not, so at a density of 3 that is 48 px versus 45 px.
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getApplicationContext(), 16));
                mTextView.setTextColor(getResources().getColor(R.color.black_dark));
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTextView.setSelected(false);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getApplicationContext(), 15));
                mTextView.setTextColor(getResources().getColor(R.color.black_light));
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } catch (Exception e) {
        }
    }

}
