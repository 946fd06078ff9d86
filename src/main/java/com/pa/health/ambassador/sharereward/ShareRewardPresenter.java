/*
 * Coordinates the share-reward screen. loadData starts the prize-home request, hands the view the
 * product list it will fill, then refreshes page 1 of hot products. The prize-home response feeds
 * the banner and is kept so that showRule and showCommonProblem can open its URLs. Product
 * responses go through appendProducts, which replaces or extends the shared list and advances
 * pageNo only after a full page.
 */
package com.pa.health.ambassador.sharereward;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.HotShareProducts;
import com.pa.health.ambassador.bean.ProductInfo;
import com.pa.health.ambassador.bean.UserPrizeHomeBean;
import com.pa.health.ambassador.navigation.AmbassadorNavigator;
import com.pa.health.lib.common.bean.BannerListModel;
import com.cylevo.callback.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

public class ShareRewardPresenter implements ShareRewardContract.Presenter {

    private ShareRewardContract.View view;
    private ShareRewardContract.Model model;
    private UserPrizeHomeBean prizeHome;
    private Context context;
    /**
     * Next hot-product page to request. refresh resets it to 1, and appendProducts raises it after
     * a full page.
     */
    private int pageNo = 1;

    //热门产品
    private List<ProductInfo> products = new ArrayList<>();


    public ShareRewardPresenter(Context context) {
        this.context = context;
        this.view = (ShareRewardContract.View) context;
        this.model = new ShareRewardModel(context);
    }

    @Override
    public void loadData() {
        loadPrizeHome();
        // Must run before any product response arrives, because appendProducts refreshes the
        // adapter that setRecyclerView creates.
        view.setRecyclerView(products);
        refresh();
    }

    private void loadPrizeHome() {
        view.showProgress();
        model.requestPrizeHome(
                new ObjectCallback<UserPrizeHomeBean>(UserPrizeHomeBean.class) {
                    @Override
                    public void onData(UserPrizeHomeBean response) throws Exception {
                        view.hideProgress();
                        // Stored even when it is null, and a null value makes showRule and
                        // showCommonProblem do nothing.
                        prizeHome = response;
                        if (response != null) {
                            BannerListModel model = new BannerListModel();
                            model.setContent(response.getBanners());
                            view.refreshBannerView(model);
                        }
                    }

                    @Override
                    public boolean handleError(final int errorCode, final String msg) {
                        view.hideProgress();
                        view.onFailure(errorCode, msg);
                        return true;
                    }
                }
        );
    }

    @Override
    public void refresh() {
        pageNo = 1;
        // Both callers pass isLoading as false, so product loads rely on the pull indicator rather
        // than the progress overlay.
        loadHotProducts(false, false, pageNo);
    }

    @Override
    public void loadMore() {
        loadHotProducts(true, false, pageNo);
    }

    /**
     * The pageNo parameter hides the field of the same name, and only appendProducts changes the
     * field.
     */
    private void loadHotProducts(final boolean isAppend, final boolean isLoading, final int pageNo) {
        if (isLoading) {
            view.showProgress();
        }
        model.requestHotProducts(pageNo,
                new ObjectCallback<HotShareProducts>(HotShareProducts.class) {
                    @Override
                    public void onData(HotShareProducts response) throws Exception {
                        if (isLoading) {
                            view.hideProgress();
                        }
                        view.onRefreshComplete();
                        appendProducts(isAppend, response);
                    }

                    @Override
                    public boolean handleError(final int errorCode, final String msg) {
                        if (isLoading) {
                            view.hideProgress();
                        }
                        view.onRefreshComplete();
                        // A failed request leaves pageNo unchanged, so the next pull asks for the
                        // same page again.
                        view.onFailure(errorCode, msg);
                        return true;
                    }
                }

        );
    }

    private void appendProducts(boolean isAppend, HotShareProducts response) {
        // A null response or null content leaves the list, the paging mode and pageNo unchanged.
        if (response == null || response.getContent() == null) {
            return;
        }
        if (!isAppend) {
            products.clear();
        }
        products.addAll(response.getContent());
        view.refreshRecyclerView();
        // Fewer than 10 items marks the last page. For example, refresh gets 10 items, so pageNo
        // goes from 1 to 2 and pull-up stays on. loadMore then asks for page 2, and if that
        // returns 4 items they are appended, pulling is disabled and pageNo stays 2.
        if (response.getContent().size() < 10) {
            view.noMore();
        } else {
            pageNo++;
            view.hasMore();
        }
    }

    @Override
    public void showRule() {
        // Does nothing until the prize-home response has arrived with a rule URL.
        if (prizeHome != null && !TextUtils.isEmpty(prizeHome.getSharePrizeRuleCommonUrl())) {
            AmbassadorNavigator.toWebView(prizeHome.getSharePrizeRuleCommonUrl(), context.getString(R.string.ambassador_title_rule));
        }
    }

    @Override
    public void showCommonProblem() {
        if (prizeHome != null && !TextUtils.isEmpty(prizeHome.getCommonProblemUrl())) {
            AmbassadorNavigator.toWebView(prizeHome.getCommonProblemUrl(), context.getString(R.string.ambassador_label_reward_common_problem));
        }
    }
}
