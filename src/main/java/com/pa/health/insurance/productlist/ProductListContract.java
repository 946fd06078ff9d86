/*
 * Groups the interfaces that split the product list into a view, a presenter and a fetcher. The
 * presenter asks the fetcher for a page, gets the raw response through ResultCallback2, and sends
 * parsed products and the pull mode back to the view.
 */
package com.pa.health.insurance.productlist;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cylevo.bean.ProductInfo;

import java.util.List;

public class ProductListContract {

    public interface ProductListView {

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void setLoadMode(PullToRefreshBase.Mode mode);

        /**
         * The presenter passes 1 for network results and 2 for cached ones.
         */
        void showProducts(List<ProductInfo> products, int fromCacheOrNet);
    }

    public interface ProductFetcher {

        void fetchProducts(int pageNo, int productType, ResultCallback2 callback);
    }

    public interface ResultCallback2 {

        void onSuccess(String result);

        void onFailure(String errMsg);
    }


    public interface ProductListPresenter {

        void syncProductList(int productType, boolean needLoading);

        boolean loadLocalCache(int productType);

        void loadMore(int productType);

        void setPageNo(int pageNo);
    }
}
