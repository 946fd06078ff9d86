/*
 * Shows a set of statement pages as tabs, one page for each title and URL pair taken from the
 * launching Intent. initData reads the two parallel lists and the start index, and it closes the
 * screen when either list is missing or the sizes differ. initView repeats that check before it
 * builds the pager, so nothing is bound for a rejected Intent. Each URL becomes either a PDF page
 * or a web page. Taps on the read and outside views, or either of two event types, close the
 * screen.
 */
package com.pa.health.comp.service.statement;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.view.tablayout.TabLayout;
import com.pa.health.lib.pdf.claim.PdfFragment;
import com.cylevo.event.EmptyEventH;
import com.cylevo.event.EmptyEventU;
import com.cylevo.util.FontUtils;
import com.cylevo.view.NoScrollViewPager;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

public class ClaimsStatementActivity extends BaseActivity {

    @BindView(R2.id.layout_tab)
    TabLayout mLayoutTab;
    @BindView(R2.id.vp_web)
    NoScrollViewPager mVpWeb;

    /**
     * Extra keys. The URL and title extras must be string ArrayLists of equal length, matched by
     * position; KEY_INDEX picks the first tab shown and defaults to 0.
     */
    public static final String KEY_URL = "urls";
    public static final String KEY_TITLE = "titles";
    public static final String KEY_INDEX = "index";

    private List<String> titleList;
    private List<String> urlList;
    private int startIndex;

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_statement;
    }

    @Override
    public void initData() {
        super.initData();
        if (null != getIntent()) {
            titleList = getIntent().getStringArrayListExtra(KEY_TITLE);
            urlList = getIntent().getStringArrayListExtra(KEY_URL);
            startIndex = getIntent().getIntExtra(KEY_INDEX, 0);
            // Mismatched lists, for example 3 titles and 2 URLs, close the screen, because
            // createPagerAdapter pairs entries by index and would read past the shorter list.
            if(null == titleList || null == urlList || titleList.size() != urlList.size()){
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setLightStatusBar(this);
        }
        // finish() only schedules closing and does not stop the setup calls, so this guard keeps
        // createPagerAdapter from running on lists that initData rejected.
        if (null == titleList || null == urlList || titleList.size() != urlList.size()) {
            return;
        }
        FragmentPagerItemAdapter pagerAdapter = createPagerAdapter();
        mVpWeb.setAdapter(pagerAdapter);

        mLayoutTab.setupWithViewPager(mVpWeb);
        // startIndex is not range-checked here, but ViewPager clamps an out-of-range item to the
        // first or last page.
        mVpWeb.setCurrentItem(startIndex);
        if(null != titleList){
            // Keeps every page alive off screen; with 4 tabs a limit of 4 means switching back
            // never recreates a web or PDF page.
            mVpWeb.setOffscreenPageLimit(titleList.size());
        }

        // Swiping is locked from the moment a page is selected until the scroll state returns to 0
        // (idle), so a new drag cannot start while the pager is still settling.
        mVpWeb.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mVpWeb.setNoScroll(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 0) {
                    mVpWeb.setNoScroll(false);
                }
            }
        });
    }

    /**
     * Builds one item per index i from urlList[i] and titleList[i]. URLs that FontUtils.isPdfUrl
     * accepts go to PdfFragment under pdfUrl and pdfTitle, and the rest go to
     * ServiceWebViewFragment under urlString. No webType is set, so that fragment reads false and
     * waits for a visible hint before it loads.
     */
    private FragmentPagerItemAdapter createPagerAdapter() {
        FragmentPagerItems.Creator itemsBuilder = FragmentPagerItems.with(this);

        for(int i=0; i<titleList.size(); i++){
            String url = urlList.get(i);
            String title = titleList.get(i);
            Bundle bundle = new Bundle();
            if(FontUtils.isPdfUrl(url)){
                bundle.putString("pdfUrl", url);
                bundle.putString("pdfTitle", title);
                itemsBuilder.add(title, PdfFragment.class, bundle);
            } else {
                bundle.putString("urlString", url);
                itemsBuilder.add(title, ServiceWebViewFragment.class, bundle);
            }
        }
        return new FragmentPagerItemAdapter(getSupportFragmentManager(), itemsBuilder.create());
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    /**
     * Both bound views just finish the activity without setting a result.
     */
    @OnClick({R2.id.tv_read, R2.id.layout_out})
    protected void onClick(View view) {
        if (view.getId() == R.id.tv_read) {
            finish();
        } else if (view.getId() == R.id.layout_out) {
            finish();
        }
    }

    //收到EmptyEventH或EmptyEventU时关闭当前页面
    @Override
    public void onEventMainThread(Object o) {
        if(o instanceof EmptyEventH || o instanceof EmptyEventU){
            finish();
        }else {
            super.onEventMainThread(o);
        }
    }
}
