/*
 * Drives paged loading of a product list: syncProductList asks the fetcher for the current page,
 * and the answer lands in onSuccess or onFailure on this same object. Results build up across
 * pages in one list that page 1 resets, and the pull-to-refresh mode depends on whether a page
 * came back full. Only page-1 responses are written to the per-type cache that loadLocalCache
 * reads back. pageNo is the shared state: loadMore raises it, onFailure undoes that, and setPageNo
 * lets the caller reset it.
 */
package com.pa.health.insurance.productlist;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.ProductListModel;
import com.cylevo.bean.ProductInfo;
import com.cylevo.util.JsonUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ProductListPresenterImpl implements ProductListContract.ProductListPresenter, ProductListContract.ResultCallback2 {

    private final String tag;
    private final ProductListContract.ProductListView view;
    private final ProductListContract.ProductFetcher fetcher;
    private int pageNo = 1;
    /**
     * Product type of the latest request; onSuccess uses it as the cache key.
     */
    private int syncType;
    /**
     * Items of all loaded pages, handed to the view as the same list object each time.
     */
    private List<ProductInfo> products = new ArrayList<>();
    private Context context;
    private Method pageMethod;

    public ProductListPresenterImpl(ProductListContract.ProductListView view, Context context) {
        tag = getClass().getSimpleName();
        this.view = view;
        this.fetcher = new ProductRepository(context);
        this.context = context;
    }

    @Override
    public void syncProductList(int productType, boolean needLoading) {
        LogUtil.e(tag, "syncProductList, type:" + productType + ", mPageNo:" + pageNo);
        this.syncType = productType;
        if (needLoading) {
            view.showLoading();
        }
        // Passes this presenter as the callback, so the result arrives in onSuccess or onFailure.
        fetcher.fetchProducts(pageNo, syncType, this);
    }

    @Override
    public boolean loadLocalCache(int productType) {
        // Returns false only when nothing is cached for the type. A cached string that parses to
        // no content still returns true without showing anything.
        String result = AppPrefs.getProductList(productType);
        if (StringUtils2.isEmpty(result)) {
            LogUtil.e(tag, " local cache data is empty");
            return false;
        }
        ProductListModel model = JsonUtil.parseObjectSafely(InsuranceApi.parseData(result).toString(), ProductListModel.class);
        if (model != null && model.getContent() != null) {
            LogUtil.e(tag, "load local cache size:" + model.getContent().size());
            view.showProducts(model.getContent(), 2);
            return true;
        }
        return true;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.e(tag, "onSyncRankSuccess");
        try {
            view.hideLoading();
            ProductListModel model = JsonUtil.parseObjectSafely(InsuranceApi.parseData(result).toString(), ProductListModel.class);
            if (model != null && model.getContent() != null) {
                // Page 1 is a fresh load, so items from earlier pages are dropped.
                if (pageNo == 1) {
                    products.clear();
                }
                products.addAll(model.getContent());
                // A page of fewer than 10 items is taken as the last one. For example, page 3 with
                // 4 items appends those 4 plus a footer item and allows pulling only from the
                // start. A short first page gets no footer.
                if (model.getContent().size() < 10) {
                    if (pageNo > 1) {
                        ProductInfo footerView = new ProductInfo();
                        footerView.setFooterView(true);
                        products.add(footerView);
                    }
                    view.setLoadMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    view.setLoadMode(PullToRefreshBase.Mode.BOTH);
                }
                // The raw response is cached, not the merged list, and only for page 1.
                if (pageNo == 1) {
                    AppPrefs.setProductList(context, syncType, result);
                }
                view.showProducts(products, 1);
            } else {
                view.showError(context.getString(R.string.error_back_json_parse_exception));
            }
        } catch (Exception e) {
            LogUtil.d(tag, "exception:" + e.getMessage());
            view.showError(context.getString(R.string.error_back_json_parse_exception));
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // Undoes the increment made by loadMore, so the next request asks for the same page again;
        // a failed page 1 leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        view.hideLoading();
        view.showError(errorMsg);
    }

    @Override
    public void loadMore(int productType) {
        // Incremented before the request, and rolled back in onFailure if the request fails.
        pageNo++;
        LogUtil.log("load more data mPage:" + pageNo);
        try {
            pageMethod = ProductListPresenterImpl.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            LogUtil.d(tag, e.getMessage());

        }
        syncProductList(productType, false);
    }

    @Override
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
