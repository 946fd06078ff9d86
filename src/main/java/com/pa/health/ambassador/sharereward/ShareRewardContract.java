/*
 * Declares the share-reward screen's roles. The view shows the banner, the product list with its
 * paging and loading states, and failures. The presenter loads, refreshes and pages the list and
 * opens the rule or question pages. The model issues the prize-home request and the paged
 * hot-product request through callbacks.
 */
package com.pa.health.ambassador.sharereward;

import com.pa.health.ambassador.bean.ProductInfo;
import com.pa.health.lib.common.bean.BannerListModel;
import com.cylevo.callback.BaseCallback;

import java.util.List;

public class ShareRewardContract {
    public interface View {
        void refreshBannerView(BannerListModel bannerListModel);

        void setRecyclerView(List<ProductInfo> products);

        void refreshRecyclerView();

        /**
         * noMore and hasMore decide whether the list may load another page.
         */
        void noMore();

        void hasMore();

        void onRefreshComplete();

        void showProgress();

        void hideProgress();

        void onFailure(int errorCode, String msg);
    }

    public interface Presenter {
        void loadData();

        void refresh();

        void loadMore();

        void showRule();

        void showCommonProblem();
    }

    public interface Model {
        void requestPrizeHome(BaseCallback callback);

        void requestHotProducts(int page, BaseCallback callback);
    }
}
