/*
 * Hosts a tabbed pager of insurance product lists and rebuilds it each time the presenter delivers
 * data. The presenter's loadList result arrives in showContent, which shows or hides the tab strip
 * and rebuilds the pager. The pager gets one CommonInsuranceListFragment page per classification,
 * or a single untitled page when there are none. While a load runs, a shimmer skeleton covers
 * mSkeleton from showLoading until finishRefresh. Errors and retries go through a
 * LoadingController that wraps touchListenerView and is created on first use. Loads are requested
 * from onResume, only while no pages exist, and from the loader's empty and error click listeners.
 */
package com.pa.health.tabproductlist;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.base.widget.ResUtils;
import com.base.widget.loading.LoadingController;
import com.pa.health.R;
import com.pa.health.insurance.productlist.bean.InsuranceListClassifyBean;
import com.pa.health.insurance.productlist.bean.InsuranceListTabBean;
import com.pa.health.insurance.productlist.util.InsuranceListCacheUtil;
import com.pa.health.insurance.productlist.present.InsuranceListContract;
import com.pa.health.insurance.productlist.present.InsuranceListPresenterImpl;
import com.pa.health.insurance.productlist.shimmer.ShimmerUtils;
import com.pa.health.insurance.productlist.view.TouchListenerLinearLayout;
import com.pa.health.insurance.view.tablayout.TabLayout;
import com.pa.health.templatenew.view.FloorStateViewConfig;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ListUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.StatusBarUtils2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View2 so the presenter built in createPresenter can call back into showContent,
 * showError, showLoading and finishRefresh on this fragment.
 */
public class ContainerInsuranceListFragment extends BaseFragment<InsuranceListContract.Presenter> implements InsuranceListContract.View2 {

    @BindView(R.id.product_list_vp)
    protected ViewPager mViewPager;
    @BindView(R.id.container)
    protected TouchListenerLinearLayout touchListenerView;
    @BindView(R.id.viewpagertab)
    TabLayout mViewPagerTab;
    @BindView(R.id.skeleton)
    FrameLayout mSkeleton;
    @BindView(R.id.status_bar_stub)
    View mStatusBarView;
    /**
     * Stays null until getLoader first runs; read only through getLoader.
     */
    private LoadingController loader;
    /**
     * Null until the first successful setupViewPager; a null or empty adapter is what onResume and
     * showError take to mean that nothing has been shown yet.
     */
    private FragmentPagerItemAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return new InsuranceListPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.insurance_fragment_insurance_list_container;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a load only while no page exists, so returning to an already filled list does
        // not fetch it again.
        if (adapter == null || adapter.getCount() == 0) {
            dispatchVisibility(true);
        }
        // Reapplies the status bar styling on every resume, but only when the fragment is
        // currently visible to the user.
        updateStatusBar(getUserVisibleHint());
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Restyles tab labels on selection changes; the tabs need the custom views set up by
        // initTabViews for this to have any effect.
        mViewPagerTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
                if (tab.getText() != null) {
                    tab.getText().toString();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Asks the presenter for a list, passing a null first argument and the visibility flag; does
     * nothing if no presenter exists.
     */
    private void dispatchVisibility(boolean visible) {
        if (presenter != null) {
            presenter.loadList(null, visible);
        }
    }

    @Override
    public void showContent(List<InsuranceListClassifyBean> classifys, List<InsuranceListTabBean> tabs) {
        // Switches the loader back to the real content in case an error or empty view was showing
        // from an earlier attempt.
        if (!getLoader().isShowingTarget()) {
            getLoader().showTarget();
        }
        // With no classifications only one untitled page is built, so the tab strip is hidden
        // rather than showing a single blank tab.
        if (ListUtil.isEmpty(classifys)) {
            InsuranceListCacheUtil.hideView(mViewPagerTab);
        } else {
            InsuranceListCacheUtil.showView(mViewPagerTab);
        }
        setupViewPager(classifys, tabs);
    }

    @Override
    public void showError(String msg) {
        // A failed refresh only shows an error while nothing has loaded, so existing pages stay on
        // screen after a later failure.
        if (adapter == null || adapter.getCount() == 0) {
            showErrorMessage(msg);
        }
    }

    @Override
    public void showLoading() {
        ShimmerUtils.show(mSkeleton, R.layout.insurance_layout_product_list_container_skeleton, true);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishRefresh() {
        ShimmerUtils.hide(mSkeleton);
    }

    private void setupViewPager(List<InsuranceListClassifyBean> classifys, List<InsuranceListTabBean> tabs) {
        // When both lists are empty, the network-error string is shown (or nothing, if that string
        // is empty) and the old adapter is kept.
        if (ListUtil.isEmpty(classifys) && ListUtil.isEmpty(tabs)) {
            showErrorMessage(ResUtils.getString2(R.string.insurance_product_list_net_error));
            return;
        }
        // Clears child fragments before the new adapter is attached, so its pages are created
        // fresh rather than looked up from the previous set.
        resumeVisibleChild();
        FragmentPagerItems.Creator pageCreator = FragmentPagerItems.with(getContext());
        Bundle bundle;
        if (ListUtil.isNotEmpty(classifys)) {
            for (int i = 0; i < classifys.size(); i++) {
                InsuranceListClassifyBean classify = classifys.get(i);
                // Only page 0 receives the serialized tabs. For example, with three
                // classifications and non-empty tabs, page 0 gets the JSON and pages 1 and 2 get
                // "".
                bundle = CommonInsuranceListFragment.newInstance(classify.getMainClassifyCode(),
                        classify.getMainClassifyName(), i, i==0&&ListUtil.isNotEmpty(tabs)?JSON.toJSONString(tabs):"");

                pageCreator.add(classify.getMainClassifyName(), CommonInsuranceListFragment.class, bundle);
            }
        } else {
            // Fallback single page when only tabs exist, carrying the tab JSON with empty code and
            // name.
            String tabJson = ListUtil.isNotEmpty(tabs) ? JSON.toJSONString(tabs) : "";
            pageCreator.add("", CommonInsuranceListFragment.class, CommonInsuranceListFragment.newInstance("", "", 0, tabJson));
        }

        // Uses the child fragment manager because the pages are nested inside this fragment;
        // resumeVisibleChild clears that same manager.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pageCreator.create());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager recreates the tabs from the adapter titles, so initTabViews must run
        // after it to attach custom views; index 0 matches setCurrentItem(0).
        mViewPagerTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        initTabViews(0);
    }


    /**
     * 通过反射清空子FragmentManager中已添加和活跃的fragment
     */
    private void resumeVisibleChild() {
        // Runs only when a previous adapter exists; on the first build there is nothing to clear.
        if (mViewPager.getAdapter() != null) {
            Class<? extends FragmentManager> aClass = getChildFragmentManager().getClass();
            try {
                // getDeclaredField looks only at fields declared on the manager's runtime class.
                // Any failure, such as a missing field or a failed cast, is caught and printed,
                // leaving the fragments as they were.
                Field mAdded = aClass.getDeclaredField("mAdded");
                mAdded.setAccessible(true);
                ArrayList<Fragment> arrayList = (ArrayList<Fragment>) mAdded.get(getChildFragmentManager());
                arrayList.clear();

                Field mActive = aClass.getDeclaredField("mActive");
                mActive.setAccessible(true);
                SparseArray<Fragment> sparseArray = (SparseArray<Fragment>) mActive.get(getChildFragmentManager());
                sparseArray.clear();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tabs without a custom view are skipped, which covers tabs created before initTabViews has
     * run.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        if (tab.getCustomView() != null) {
            View view = tab.getCustomView();
            TextView tv_name = view.findViewById(R.id.tv_tab);
            styleTabText(tv_name, isSelected);
        }
    }

    private void initTabViews(int selectIndex) {
        for (int i = 0; i < mViewPagerTab.getTabCount(); i++) {
            TabLayout.Tab tab = mViewPagerTab.getTabAt(i);
            if (tab != null) {
                // Each tab gets a freshly inflated label view; its text is copied from the title
                // that the adapter gave the tab.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.insurance_fragment_product_tab, null);
                tab.setCustomView(view);
                TextView tv_name = view.findViewById(R.id.tv_tab);
                tv_name.setText(tab.getText());
                styleTabText(tv_name, i == selectIndex);
            }
        }
    }


    /**
     * Selected labels are 18 size, bold and use color_ff333333; unselected labels are 16 size,
     * normal and use color_ff666666.
     */
    private void styleTabText(TextView tvName, boolean isChecked) {
        tvName.setTextSize(isChecked ? 18 : 16);
        tvName.setTypeface(Typeface.defaultFromStyle(isChecked ? Typeface.BOLD : Typeface.NORMAL));
        int color = isChecked ? R.color.color_ff333333 : R.color.color_ff666666;
        tvName.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), color));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateStatusBar(isVisibleToUser);
    }

    /**
     * Adds status bar padding to mStatusBarView and sets the status bar colour, only when visible.
     */
    private void updateStatusBar(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            StatusBarHelper.setStatusBarPadding(mStatusBarView);
            StatusBarUtils2.setStatusBarColor(activity, true, R.color.insurance_default_status_bar_bg);
        }
    }


    //显示错误信息
    private void showErrorMessage(String msg) {
        // An empty message shows nothing, leaving the loader in whatever state it was.
        String message = getErrorMessage(msg);
        if (!TextUtils.isEmpty(message)) {
            getLoader().showError(message);
        }
    }

    /**
     * Without a network, the network-error string wins over any message passed in. With a network
     * and an empty msg, the result is "", so no error is shown.
     */
    private String getErrorMessage(String msg) {
        String message = "";
        //无网络是，默认显示网络异常
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            String netError = ResUtils.getString2(R.string.insurance_product_list_net_error);
            message = netError;
        } else if (!TextUtils.isEmpty(msg)) {
            //有网络时，显示接口错误信息
            message = msg;
        }
        return message;
    }

    private LoadingController getLoader() {
        if (loader == null) {
            // Both the empty and error views retry the same load, after recording the click
            // through CrashTrail.
            loader = LoadingController.create(touchListenerView, new FloorStateViewConfig()).setEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ContainerInsuranceListFragment.class);
                    dispatchVisibility(true);
                }
            }).setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ContainerInsuranceListFragment.class);
                    dispatchVisibility(true);
                }
            });
        }
        return loader;
    }

}
