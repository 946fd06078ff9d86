/*
 * Base page for one tab of the insurance product list: it shows products from a presenter in a
 * pull-to-refresh RecyclerView, sends item taps to a web view or to the native detail page, and
 * reports which items stayed on screen. The presenter calls back through showProducts,
 * showLoading, hideLoading, showError and setLoadMode. Exposure works in two steps: the scroll
 * tracker reports a visible range, then a delayed main-thread message re-checks that range after
 * 3000 ms. Any scroll, hide, pause or loss of visibility cancels the pending message, so only
 * ranges the list rests on get reported. Subclasses supply the page type and the values read
 * through showLoading3, hideLoading3 and hideLoading2.
 */
package com.pa.health.insurance.productlist;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.MarketUserTaskCenterBean;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseFragment;
import com.cylevo.bean.ProductInfo;
import com.cylevo.exposure.ExposureScrollListener;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.PauseOnScrollListener;
import com.cylevo.util.ToastUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ProductBaseFragment extends BaseFragment implements
        ProductListAdapter.ProductClickListener, ProductListContract.ProductListView {


    /**
     * Runs the delayed exposure reports on the main thread. Every pending message is dropped
     * whenever the list scrolls or the page leaves view. onDestroy sets the handler to null, which
     * is why the other methods check it first.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared scratch map for click statistics; each user clears it before filling it, so values
     * never carry over between events.
     */
    Map<String, String> statsParams = new HashMap<>();
    private RecyclerView recyclerView;
    @BindView(R2.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    private ProductListAdapter adapter;
    /**
     * Created in onViewCreated; onActivityCreated and the refresh listeners use it, so it must
     * exist before the adapter is set up.
     */
    private ProductListContract.ProductListPresenter presenter;

    /**
     * Index into ProductListFragment.tabTitles, set by the parent when this page's tab is
     * selected; stays 0 until then.
     */
    private int tabPosition = 0;
    private ExposureScrollListener exposureTracker;
    /**
     * Holds the last tapped product; onLoginCompleted reads its web URL after a login that was
     * started from onItemClick.
     */
    private ProductInfo productInfo;


    // 等待登录回调的 startTypeID
    private int pendingStartType;

    /**
     * Its value becomes the bizSourceCate of the origin point sent to the native detail page.
     */
    abstract int showLoading3();

    /**
     * Its value becomes the bizSourceType of that origin point.
     */
    abstract int hideLoading3();

    /**
     * Used as both the event id and the label of the click tracked in onResume.
     */
    abstract String hideLoading2();


    /**
     * product type
     * <pre>
     *  1== all
     *  2== family
     *  3== children
     *  4== adult
     *  6== parent
     * </pre>
     *
     * @return type
     */
    protected int getPageType() {
        // Passed to the presenter for loading and paging, and mapped to page_name in tracking; a
        // type outside 1, 2, 3, 4 and 6 adds no page_name.
        return 1;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.insurance_fragment_product_list, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound view wraps the real RecyclerView; all adapters and scroll listeners go on that
        // inner view.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();

        // Must exist before setListener below.
        exposureTracker = new ExposureScrollListener(recyclerView);

        recyclerView.addOnScrollListener(exposureTracker);
        recyclerView.addOnScrollListener(new PauseOnScrollListener(getActivity(),true,true));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (handler != null) {
                    // Any scroll cancels the pending 3000 ms report, so a range is only reported
                    // if the list stays still on it.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        presenter = new ProductListPresenterImpl(this, getActivity());
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                // Tracks the gesture, resets paging to page 1 and passes false to syncProductList
                // through setLoading.
                statsParams.clear();
                statsParams.put("eventType", "pull");
                StatisticsInitializer.trackClickWithParams("Ins_pull", "Ins_pull", statsParams);
                presenter.setPageNo(1);
                setLoading(false);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                statsParams.clear();
                statsParams.put("eventType", "push");
                StatisticsInitializer.trackClickWithParams("Ins_push", "Ins_push", statsParams);
                // Asks the presenter for the next page of this page type.
                presenter.loadMore(getPageType());
            }
        });
        exposureTracker.setListener(new ExposureScrollListener.ExposureListener() {
            @Override
            public void onExposure(int firstPosition, int firstSubStart, int firstSubEnd, int lastPosition, int lastSubStart, int lastSubEnd, String direction) {

                try {

                    // Skips the report when there are no products or either end of the range lies
                    // past the list, which also keeps the later index lookups in range.
                    if (adapter == null || adapter.getProducts() == null ||
                            adapter.getProducts().size() == 0 || adapter.getProducts().size() <= firstPosition
                            || adapter.getProducts().size() <= lastPosition) {
                        return;
                    }
                    // queryProducts turns the range into a JSON array for this tab; an ElementView
                    // event is sent only when that array is non-empty.
                    JSONArray projects = InsuranceCallbackFacade.queryProducts(firstPosition, lastPosition, adapter.getProducts(), tabPosition);
                    if (projects.size() > 0) {
                        HashMap<String, String> properties = new HashMap<>();
                        properties.put("eventType", "ElementView");
                        properties.put("currentPage", ProductBaseFragment.this.getClass().getSimpleName());
                        // tabTitles is a static list filled by ProductListFragment; the size check
                        // leaves out the tab property when tabPosition is past its end.
                        if (tabPosition < ProductListFragment.tabTitles.size()) {
                            properties.put("tab", ProductListFragment.tabTitles.get(tabPosition));
                        }
                        properties.put("content", projects.toJSONString());
                        StatisticsInitializer.trackClickWithParams("ElementView", "ElementView", properties);
                    }
                    LogUtil.debug("ProductBaseFragment", ProductBaseFragment.this.getClass().getSimpleName() + "  曝光Item为：First大模板：" +
                            firstPosition + " (First小模板：" + firstSubStart + " : " + firstSubEnd + ")Last大模板:" + lastPosition + " (Last小模板：" + lastSubStart + " : " + lastSubEnd + ") : 方向 ： " + direction);

                    // The runnable captures this range and runs after 3000 ms. It reports only if
                    // the page is still shown and visible to the user, and any earlier cancel
                    // drops it.
                    Message message = Message.obtain(handler, new Runnable() {
                        @Override
                        public void run() {
                            if (!isHidden() && getUserVisibleHint()) {
                                reportVisibleItems(firstPosition, lastPosition);
                            }
                        }
                    });
                    message.what = 3000;
                    handler.sendMessageDelayed(message, 3000);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProductListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // If loadLocalCache returns true the sync runs with false, otherwise with true; for
        // example, a first start with no cache passes true.
        setLoading(!presenter.loadLocalCache(getPageType()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // hideLoading2 supplies the page's event name, such as "Ins_All".
        StatisticsInitializer.trackClick(hideLoading2(), hideLoading2());
        // Re-checks exposure on resume only when products are already loaded and the page is both
        // shown and visible.
        if (adapter != null && adapter.getProducts() != null && adapter.getProducts().size() > 0) {

            if (!this.isHidden() && this.getUserVisibleHint()) {
                refreshExposure(true);
            }
        }

    }

    private void setLoading(boolean isShow) {
        // isShow goes straight to the presenter along with this page type.
        presenter.syncProductList(getPageType(), isShow);
    }

    @Override
    public void onItemClick(int position) {
        // position comes from the adapter and indexes its product list directly.
        productInfo = adapter.getProducts().get(position);
        if (productInfo != null) {
            // getIsWeb() == 1 opens getWebUrl() in the common web view; any other value opens the
            // native detail page.
            if (productInfo.getIsWeb() == 1) {

                /**
                 * 跳转外链 webView
                 */
                SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
                // page_name follows the getPageType mapping; the same chain is repeated in the
                // native branch and in reportVisibleItems.
                if (getPageType() == 1) {
                    propertiesBuilder.putString("page_name", "全部");
                } else if (getPageType() == 2) {
                    propertiesBuilder.putString("page_name", "家庭");
                } else if (getPageType() == 3) {
                    propertiesBuilder.putString("page_name", "儿童");
                } else if (getPageType() == 4) {
                    propertiesBuilder.putString("page_name", "成人");
                } else if (getPageType() == 6) {
                    propertiesBuilder.putString("page_name", "老人");
                }

                propertiesBuilder.putString("ins_id", productInfo.getInsuranceId());
                propertiesBuilder.putString("insurance_name", productInfo.getInsuranceName());
                propertiesBuilder.putString("insurance_index", String.valueOf(position));


                trackEvent("insurance_list_click", propertiesBuilder);
                // pendingStartType is set first so onLoginCompleted can match the Login's
                // startTypeID. The link opens right away only if canRenew returns true.
                if (productInfo.getNeedLogin() == 1) {
                    pendingStartType = 600;
                    if (InsuranceCallbackFacade.canRenew(activity, pendingStartType, "")) {
                        ARouter.getInstance().build("/app/commonWebView").withString("urlString", productInfo.getWebUrl()).navigation();
                    }

                } else {
                    ARouter.getInstance().build("/app/commonWebView").withString("urlString", productInfo.getWebUrl()).navigation();
                }

            } else {

                /**
                 * 跳转原生 保险详情
                 */
                // 业务来源标识jsonStr
                String originPointData = "";
                // Builds the origin point JSON from showLoading3, hideLoading3 and the insurance
                // id. If that throws, originPointData stays empty and awakeInfo is left out of the
                // bundle.
                try {
                    MarketUserTaskCenterBean.OriginPoint originPoint = new MarketUserTaskCenterBean.OriginPoint();
                    originPoint.setBizSourceCate(String.valueOf(showLoading3()));
                    originPoint.setBizSourceType(String.valueOf(hideLoading3()));
                    originPoint.setBizSourceId(productInfo.getInsuranceId());
                    originPointData = JSON.toJSONString(originPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
                if (getPageType() == 1) {
                    propertiesBuilder.putString("page_name", "全部");
                } else if (getPageType() == 2) {
                    propertiesBuilder.putString("page_name", "家庭");
                } else if (getPageType() == 3) {
                    propertiesBuilder.putString("page_name", "儿童");
                } else if (getPageType() == 4) {
                    propertiesBuilder.putString("page_name", "成人");
                } else if (getPageType() == 6) {
                    propertiesBuilder.putString("page_name", "老人");
                }

                propertiesBuilder.putString("ins_id", productInfo.getInsuranceId());
                propertiesBuilder.putString("insurance_name", productInfo.getInsuranceName());
                propertiesBuilder.putString("insurance_index", String.valueOf(position));


                trackEvent("insurance_list_click", propertiesBuilder);
                if (productInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("insuranceId", productInfo.getInsuranceId());
                    // fromV and fromNotice are fixed values for every tap from this list.
                    bundle.putInt("fromV", 2);
                    bundle.putBoolean("fromNotice", false);
                    if (!TextUtils.isEmpty(originPointData)) {
                        bundle.putString("awakeInfo", originPointData);
                    }
                    ARouter.getInstance().build("/insur/insuranceDetailNew").with(bundle).navigation();
                }


            }
            // Both branches end with one Ins_Product click carrying the id and name, the page type
            // as xAxisPos and the list position as yAxisPos.
            statsParams.clear();
            statsParams.put("content", productInfo.getInsuranceId() + "_" + productInfo.getInsuranceName());
            statsParams.put("xAxisPos", String.valueOf(getPageType()));
            statsParams.put("yAxisPos", String.valueOf(position));
            statsParams.put("pad_deal", "金融");
            StatisticsInitializer.trackClickWithParams("Ins_Product", "Ins_Product", statsParams);
        }
    }

    @Override
    protected void onLoginCompleted(final Object data) {
        // Only a Login whose startTypeID equals pendingStartType is acted on; other payloads and
        // other logins are ignored.
        if (!(data instanceof Login)) {
            return;
        }

        Login loginInfo = (Login) data;

        int startTypeID = loginInfo.getStartTypeID();
        if (pendingStartType != startTypeID) {
            return;
        }

        // 600 is the only start type this page sets, so the web view opens for the product stored
        // in onItemClick.
        if (startTypeID == 600) {
            ARouter.getInstance().build("/app/commonWebView").withString("urlString", productInfo.getWebUrl()).navigation();
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returns false so long presses are not consumed.
        return false;
    }

    @Override
    public void showLoading() {
        showLoadingOn(getView());
    }

    @Override
    public void hideLoading() {
        // Also ends any pull-to-refresh in progress, so the header returns to rest after each
        // load.
        hideLoadingView2();
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void showError(final String msg) {
        ToastUtil2.getInstance(getActivity()).show(msg);
    }

    @Override
    public void showProducts(final List<ProductInfo> productInfos, final int loadType) {
        // Replaces the adapter's list; loadType 2 skips the exposure re-check, and every other
        // value triggers one.
        adapter.setProducts(productInfos);


        if (loadType != 2) {
            refreshExposure(true);
        }
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels the pending report; showing again re-checks exposure only if the page is
        // also visible to the user.
        if (hidden) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } else {
            if (getUserVisibleHint()) {
                refreshExposure(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-checks exposure; losing visibility cancels the pending report.
        if (isVisibleToUser) {
            refreshExposure(true);
            LogUtil.debug("ProductBaseFragment", this.getClass().getSimpleName() + "   isVisibleToUser : " + isVisibleToUser);
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Posting to the RecyclerView runs checkExposure after pending layout. Nothing happens before
     * onViewCreated sets the tracker and the list, or while the page is not visible to the user.
     */
    private synchronized void refreshExposure(final boolean render) {
        if (exposureTracker != null && recyclerView != null && getUserVisibleHint()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    exposureTracker.checkExposure(recyclerView, render);
                }
            });
        }
    }

    @Override
    public void setLoadMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshMaterialListView.setMode(mode);
    }



    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }


    /**
     * Trims both ends of the range by how much of each end item is on screen, then sends
     * insurance_list_view for each remaining non-footer product.
     */
    private void reportVisibleItems(int startExposurePos, int endExposurePos) {
        View beginReportItem = recyclerView != null && recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager().findViewByPosition(startExposurePos) : null;

        if (beginReportItem != null && beginReportItem.getVisibility() == View.VISIBLE && beginReportItem.isShown()) {
            Rect rect = new Rect();
            // getBottom is relative to the list, so a bottom at or above the 20dp mark means at
            // most 20dp of the item shows. At density 3, a bottom of 45px against 60px drops the
            // first item.
            if (beginReportItem.getGlobalVisibleRect(rect) && beginReportItem.getBottom() <= DensityUtil.dp2px(context, 20)) { //小于20像素不算在曝光内
                startExposurePos++;
            }
        }

        View endReportItem = recyclerView != null && recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager().findViewByPosition(endExposurePos) : null;
        if (endReportItem != null && endReportItem.getVisibility() == View.VISIBLE && endReportItem.isShown()) {
            Rect rect = new Rect();
            if (endReportItem.getGlobalVisibleRect(rect)) {
                // range is how much of the last item fits above the list's bottom edge. For
                // example, height 1800px and top 1780px give 20px, which at density 3 is under
                // 30px (10dp), so the item is dropped.
                int range = recyclerView.getHeight() - endReportItem.getTop();
                LogUtil.debug("ProductBaseFragment", "" + range);
                if (range <= DensityUtil.dp2px(context, 10)) { //小于10像素不算在曝光内
                    endExposurePos--;

                }
            }
        }


        // If trimming moves start past end, nothing is reported; indices past the list and footer
        // rows are skipped.
        for (int i = startExposurePos; i <= endExposurePos; i++) {
            if (i < adapter.getProducts().size()) {
                ProductInfo data = adapter.getProducts().get(i);
                if (data.isFooterView()) {
                    continue;
                }
                SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
                if (getPageType() == 1) {
                    propertiesBuilder.putString("page_name", "全部");
                } else if (getPageType() == 2) {
                    propertiesBuilder.putString("page_name", "家庭");
                } else if (getPageType() == 3) {
                    propertiesBuilder.putString("page_name", "儿童");
                } else if (getPageType() == 4) {
                    propertiesBuilder.putString("page_name", "成人");
                } else if (getPageType() == 6) {
                    propertiesBuilder.putString("page_name", "老人");
                }

                propertiesBuilder.putString("ins_id", data.getInsuranceId());
                propertiesBuilder.putString("insurance_name", data.getInsuranceName());
                propertiesBuilder.putString("insurance_index", String.valueOf(i));
                trackEvent("insurance_list_view", propertiesBuilder);
            }
        }
    }

    /**
     * Adds tab_name to every event, and replaces a null builder with an empty one.
     */
    private void trackEvent(String eventName, SensorsPropertiesBuilder propertiesBuilder) {
        if (propertiesBuilder == null) {
            propertiesBuilder = new SensorsPropertiesBuilder();
        }
        propertiesBuilder.putString("tab_name", "保险");
        InsuranceTrackUtil.trackEvent(eventName, propertiesBuilder);
    }

    @Override
    public void onPause() {
        // Pausing drops the pending report so nothing is tracked while the page is off screen.
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Clearing the handler is why the other callbacks null-check it before cancelling.
        handler = null;
    }
}
