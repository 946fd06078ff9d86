/*
 * Shows the member card's unpaid repayment items in a pull-to-refresh list and pages them ten at a
 * time through the presenter. When the first page is empty, it swaps the list for a recommendation
 * view filled with adverts or recommended products, chosen by the server's advertPageType.
 * pageIndex is shared state: refresh paths reset it to 1, pull-up increments it, and a failed list
 * request on a later page rolls it back. Tapping an item fetches its repayment notice PDF and
 * opens it with the remembered document number. A RepaymentFinishEvent or a credit-open result
 * triggers a fresh refresh.
 */
package com.pa.health.comp.service.membercard.repaymentlist;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.RepayPdfInfo;
import com.pa.health.comp.service.bean.RepaymentInfo;
import com.pa.health.comp.service.view.CommonRecommendView;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.event.RepaymentFinishEvent;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/***
 * 直赔卡还款列表
 */
public class RepaymentListActivity extends BaseActivity<RepaymentContract.RepaymentPresenter> implements RepaymentContract.RepaymentView,CommonRecommendView.OpenHealthListener{
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    /**
     * The generated binding fills this field from R.id.tv_all_money.
     */
    @BindView(2131494274)
    TextView mAllMoney;
    @BindView(R.id.layout_common_recommend)
    CommonRecommendView mLayoutRecommend;
    private RecyclerView recyclerView;
    private RepaymentListAdapter adapter;
    /**
     * Page last requested, starting at 1; setRepaymentInfoList also uses it to choose between
     * replacing and appending items.
     */
    private int pageIndex = 1;
    private String memberCardNo = "";
    private String customerName = "";
    /**
     * Document number of the last tapped item, kept so setPdfInfo can pass it on after the
     * asynchronous notice request returns.
     */
    private String selectedDocNo = "";
    /**
     * Last total owed reported by the server, reused by showRecommend for the recommendation
     * view's money line.
     */
    private String waitPayMoneyCount = "";
    /**
     * Product type sent for product recommendations and given to the recommendation view; nothing
     * reassigns it.
     */
    private String productType = "P07";
    /**
     * Intent extra keys the caller sets; a missing extra makes getStringExtra return null, which
     * then replaces the empty default and is passed to requests as is.
     */
    public static final String INTENT_MEMBER_CARD_NO = "intent_member_card_no";
    public static final String INTENT_MEMBER_CARD_CUSTOMER = "intent_member_card_customer";

    @Override
    protected int getlayoutId() {
        return com.pa.health.comp.service.R.layout.service_activity_repayment;
    }

    @Override
    protected Presenter createPresenter() {
        return new RepaymentPresenterImpl(new RepaymentModelImpl(), this);
    }

    @Override
    public void initData() {
        super.initData();
        // Without an intent the screen finishes instead of querying with no card data.
        if (getIntent() != null) {
            memberCardNo = getIntent().getStringExtra(INTENT_MEMBER_CARD_NO);
            customerName = getIntent().getStringExtra(INTENT_MEMBER_CARD_CUSTOMER);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RepaymentListAdapter(this);
        recyclerView.setAdapter(adapter);
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts from page 1 and re-enables pull-up, which
                // setRepaymentInfoList may have switched off after a short or empty page.
                pageIndex = 1;
                mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                mPresenter.requestRepaymentList(memberCardNo, customerName, pageIndex, 10, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Advances before the result is known; setHttpException steps back by one if this
                // request fails, so the next pull-up asks for the same page again.
                pageIndex += 1;
                mPresenter.requestRepaymentList(memberCardNo, customerName, pageIndex, 10, false);
            }
        });
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<RepaymentInfo.WaitPayListBean>() {
            @Override
            public void onItemClickListner(View view, RepaymentInfo.WaitPayListBean entry, int position) {
                // Stored before the request because setPdfInfo reads only the URL from the
                // response.
                selectedDocNo = entry.getDocuno();
                mPresenter.requestPdfInfo(entry.getDocuno());
            }
        });
        // The first load passes true so the full-screen loader shows and is later closed through
        // hideLoadingView(true); pulls pass false and only stop the refresh animation.
        mPresenter.requestRepaymentList(memberCardNo, customerName, pageIndex, 10, true);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(com.pa.health.comp.service.R.string.service_memery_card_detial), backClickListener);
        SystemTitle systemTitle = (SystemTitle) findViewById(com.pa.health.comp.service.R.id.system_title);
        systemTitle.setRightTextColor(ContextCompat.getColor(this,com.pa.health.comp.service.R.color.primary));
        systemTitle.setRightBtn(getString(com.pa.health.comp.service.R.string.service_memery_card_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click for crash tracing and statistics before opening the repayment
                // record screen.
                CrashTrail.getInstance().onClickEventEnter(v, RepaymentListActivity.class);
                StatisticsInitializer.trackClick("My_Service_myDrectCard_history", "My_Service_myDrectCard_history");
                ServiceNavigator.startRepaymentRecord(RepaymentListActivity.this);
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RepaymentFinishEvent) {
            // Resets paging and puts the list into the refreshing state so the list is reloaded
            // from page 1 after a repayment finishes.
            pageIndex = 1;
            mPullToRefreshMaterialListView.setRefreshing();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void setPdfInfo(RepayPdfInfo pdfInfo) {
        // Opens the notice through the app provider looked up with ARouter, handing it a title,
        // the PDF URL, a pay-button label and the remembered selectedDocNo.
        ARouter.getInstance().navigation(AppProvider.class).openPdf(
                getString(com.pa.health.comp.service.R.string.service_memery_card_notify), pdfInfo.getUrl(),0,getString(com.pa.health.comp.service.R.string.service_memery_card_pay),selectedDocNo
        );
    }

    @Override
    public void setRepaymentInfoList(RepaymentInfo repaymentInfo, boolean isloading) {
        // A null result only closes the loader; the current items and refresh mode stay as they
        // were.
        if (repaymentInfo == null) {
            hideLoadingView(isloading);
            return;
        }
        waitPayMoneyCount = repaymentInfo.getWaitPayMoneyCount();
        if (repaymentInfo.getWaitPayList() != null && repaymentInfo.getWaitPayList().size() > 0) {
            hideLoadingView(isloading);
            mLayoutRecommend.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            // A page shorter than 10 items means no more data, so pull-up is disabled; 7 items set
            // PULL_FROM_START, while exactly 10 keep BOTH, and a following empty page is handled
            // in the else branch below.
            if (repaymentInfo.getWaitPayList().size() < 10) {
                mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // Page 1 replaces the adapter contents; later pages append.
            if (pageIndex == 1) {
                adapter.setItems(repaymentInfo.getWaitPayList());
            } else {
                adapter.addItems(repaymentInfo.getWaitPayList());
            }
            if (!TextUtils.isEmpty(repaymentInfo.getWaitPayMoneyCount())) {
                mAllMoney.setVisibility(View.VISIBLE);
                mAllMoney.setText(buildMoneyText(repaymentInfo.getWaitPayMoneyCount()));
            } else {
                mAllMoney.setVisibility(View.GONE);
            }
        } else {
            // An empty first page means nothing is owed: the total is hidden and advertPageType
            // picks the fallback content.
            if (pageIndex == 1) {
                mAllMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(repaymentInfo.advertPageType)){
                    mLayoutRecommend.setAdvertPageType(repaymentInfo.advertPageType);
                    // APT02 requests adverts of type A07 and APT03 requests products of
                    // productType; the loader stays open until the advert or product response
                    // handler closes it, while any other or missing page type shows the
                    // recommendation view empty at once.
                    if("APT02".equals(repaymentInfo.advertPageType)){
                        mLayoutRecommend.setAdvertType("A07");
                        mPresenter.requestClaimsAdvert("A07", isloading);
                    }else if("APT03".equals(repaymentInfo.advertPageType)){
                        mLayoutRecommend.setProductType(productType);
                        mPresenter.requestProductsRecommend(productType, isloading);
                    }else{
                        hideLoadingView(isloading);
                        showRecommend(null,null);
                    }
                }else{
                    hideLoadingView(isloading);
                    showRecommend(null,null);
                }
            } else {
                // An empty later page means the end was reached: existing items stay, the total is
                // refreshed, and pull-up is disabled.
                if (!TextUtils.isEmpty(repaymentInfo.getWaitPayMoneyCount())) {
                    mAllMoney.setVisibility(View.VISIBLE);
                    mAllMoney.setText(buildMoneyText(repaymentInfo.getWaitPayMoneyCount()));
                } else {
                    mAllMoney.setVisibility(View.GONE);
                }
                mLayoutRecommend.setVisibility(View.GONE);
                mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
                mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                hideLoadingView(isloading);
            }

        }
    }

    @Override
    public void setClaimsCommonAdvertList(ClaimsCommonAdvertList list) {
        // A null response leaves the screen unchanged; the presenter has already closed the loader
        // before calling this.
        if(list == null) return;
        showRecommend(list, null);
    }

    @Override
    public void setProductsRecommendList(ProductsRecommendVos vos) {
        if(vos == null) return;
        showRecommend(null, vos);
    }

    private void showRecommend(ClaimsCommonAdvertList list, ProductsRecommendVos vos) {
        // With neither adverts nor products, the product type is still handed to the
        // recommendation view before it is shown.
        if(list==null && vos == null){
            mLayoutRecommend.setProductType(productType);
        }
        // Hides the list, shows the recommendation view with the last known total owed, and
        // registers this activity for its open-health banner clicks.
        mLayoutRecommend.setClaimsAdvertList(list, this);
        mLayoutRecommend.setRecommendList(vos);
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mLayoutRecommend.setEmptyView(false);
        mLayoutRecommend.setMoneyView(waitPayMoneyCount);
        mLayoutRecommend.setVisibility(View.VISIBLE);
        mLayoutRecommend.setOnOpenHealthClickListener(this);
    }

    @Override
    public void setHttpException(int type, String msg) {
        //1.还款列表，2.还款通知书，3.广告列表，4.产品推荐；3和4不提示
        if (3 == type) {

        } else if (4 == type) {

        } else {
            // Only a failed list request on a later page rolls pageIndex back, undoing the pull-up
            // increment; a failed request for page 3 leaves pageIndex at 2.
            if (1 == type && pageIndex > 1) {
                pageIndex -= 1;
            }
            ToastUtil2.getInstance().showToast(msg);
        }
    }

    /**
     * Builds the total line: the label resource, then the amount minus its last character in the
     * primary colour, then that last character unstyled; for "12.5Y" the coloured part is "  12.5
     * " and the tail is "Y". Callers pass only non-empty strings, so length() - 1 is at least 0.
     */
    private SpannableStringBuilder buildMoneyText(String allMoney) {
        SpannableStringBuilder span1 = new SpannableStringBuilder(getString(com.pa.health.comp.service.R.string.service_memery_card_allmoney2));
        SpannableStringBuilder span2 = new SpannableStringBuilder(
                "  " + allMoney.substring(0, allMoney.length() - 1) + " ");
        span2.setSpan(new ForegroundColorSpan(getResources().getColor(com.pa.health.comp.service.R.color.primary)), 0, span2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // true makes 16 a size in dip rather than pixels.
        span2.setSpan(new AbsoluteSizeSpan(16, true), 0, span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder span3 = new SpannableStringBuilder(allMoney.substring(allMoney.length() - 1,
                allMoney.length()));
        span1.append(span2).append(span3);
        return span1;
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void hideLoadingView(boolean isshow) {
        // UI work is skipped when ActivityUtils reports the activity invalid, since network
        // callbacks can arrive after the screen closes.
        if (ActivityUtils.isActivityValid(this)) {
            // true closes the full-screen loader, which also ends the refresh; false only ends the
            // refresh animation.
            if (isshow) {
                hideLoadingView();
            } else {
                if (mPullToRefreshMaterialListView != null) {
                    mPullToRefreshMaterialListView.onRefreshComplete();
                }
            }
        }
    }

    @Override
    public void gotoBannerOpenHealth(BannerModel model) {
        // A null banner is ignored.
        if(model == null) return;
        ARouter.getInstance().navigation(HealthCallbackProvider.class).openCreditPage(this,
                model.getClaimChannel(), "RepaymentListActivity", new OpenCreditAdapter() {
                    @Override
                    public void onJoinResult(String userCode, String content) {
                        // After credit opening reports a join result, the list reloads from page 1
                        // if the activity is still valid.
                        if (ActivityUtils.isActivityValid(RepaymentListActivity.this)) {
                            pageIndex = 1;
                            mPullToRefreshMaterialListView.setRefreshing();
                        }
                    }
                });
    }
}
