/*
 * Screen showing a policy's credit-score reward details. It sends the routed policy, insured and
 * insurance codes to the presenter, which calls back onCreditAwardSuccess or onCreditAwardFailed.
 * On success it stores the detail, shows the scroll view, refills the list shared with
 * CreditAwardAdapter, and sets the payment-record link and the rule title button. On failure it
 * shows the error view with a reload hook. Pull-to-refresh, insured selection in the adapter, the
 * open-credit callbacks and credit join/replenish events all reload through requestData.
 */
package com.health.criditaward;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.widget.DebounceClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.health.R;
import com.health.R2;
import com.health.bean.CreditAwardDetailBean;
import com.health.bean.CreditAwardShareBean;
import com.health.dialog.HealthTrackingEvents;
import com.health.share.ShareActionListener;
import com.health.share.ShareData;
import com.health.share.ShareRewardPopupWindow;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.event.CreditReplenishEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/health/healthCreditAward", name = "信用分奖励详情")
public class CreditAwardActivity extends BaseActivity<CreditAwardContract.CreditAwardPresenter>
        implements CreditAwardContract.CreditAwardView{
    @Autowired(name = "policyNo", desc = "保单Id")
    protected String policyId;
    @Autowired(name = "regionCode", desc = "被保人客户号")
    protected String insuredRegionCode;
    @Autowired(name = "insuranceCode", desc = "保险code")
    protected String insuranceCode;
    @BindView(R2.id.rv_credit_award_content)
    RecyclerView mRvCreditAwardContent;
    @BindView(R2.id.tv_credit_award_payment_record)
    TextView mTvPaymentRecord;
    @BindView(R2.id.pull_refresh_scrollview)
    PullToRefreshScrollView mScrollview;
    @BindView(R2.id.errorView)
    protected NewPageNullOrErrorView mErrorView;
    /**
     * One list instance is handed to the adapter at construction and refilled in place by
     * showContent, so the adapter and activity always share it.
     */
    private List<ICreditAward> creditList = new ArrayList<>();
    private CreditAwardAdapter creditAwardAdapter;
    /**
     * Limits the detail-shown tracking event to the first successful load of this activity
     * instance.
     */
    private boolean firstLoad = true;
    /**
     * Holds the last successful response. After a failure it is kept, with its rule routing
     * blanked, and the click handlers read it at click time.
     */
    private CreditAwardDetailBean creditAwardDetail;
    private CreditAwardActivity activity;
    private AppProvider appProvider;
    /**
     * Snapshot of the originally routed regionCode. Picking another insured changes
     * insuredRegionCode but not this, so each request sends both the original and the selected
     * code.
     */
    private String currentRegionCode;
    /**
     * 页面标题后用于上报
     */
    private String pageTitle;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_cridit_award;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        decodeSystemTitle(R.string.health_sport_award_title, backClickListener);
        overrideLeftBtnDrawable(R.mipmap.icon_arrows_left_black);
    }

    @Override
    public void initView() {
        super.initView();
        activity = this;
        // Captured before setupCreditList because the adapter receives pageTitle when it is
        // constructed.
        pageTitle = getTitle().toString();
        currentRegionCode = insuredRegionCode;
        setupCreditList();
        initListeners();
        // Both the content and the error view stay hidden until the first response decides which
        // one to show.
        hideContent();
        mPresenter.trackClick("HRC_reward_view",policyId);
        // The first load passes true so the loading overlay covers the empty screen.
        requestData(true);
    }

    private void initListeners() {
        // Only pull-from-start is enabled, which is why the pull-up handler below does nothing.
        mScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull reloads with the loading overlay; both presenter callbacks call
                // onRefreshComplete to stop the pull indicator.
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        mTvPaymentRecord.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The detail is null before the first success, and the link is shown only when
                // routing is non-empty; this guard covers both cases.
                if(creditAwardDetail != null && !TextUtils.isEmpty(creditAwardDetail.getViewInsurancePolicyRouting())){
                    appProvider.openUri(Uri.parse(creditAwardDetail.getViewInsurancePolicyRouting()));
                    HealthTrackingEvents.trackSportsRewards(pageTitle,"","",creditAwardDetail.getViewInsurancePolicyTitle());
                }
            }
        });
    }

    private void setupCreditList() {
        creditAwardAdapter = new CreditAwardAdapter(activity, creditList,pageTitle);
        // The adapter starts with the routed insured marked as selected.
        creditAwardAdapter.setSelectedRegionCode(insuredRegionCode);
        creditAwardAdapter.setListener(new CreditAwardAdapter.CreditAwardItemListener() {
            @Override
            public void onButtonClick(int type, CreditAwardShareBean creditAwardShareBean) {
                //1 去开通，2 去分享
                if(type == 1){
                    // Type 1 opens the credit page with source "CreditAwardActivity". That is the
                    // same string onEventMainThread ignores, because both OpenCreditAdapter
                    // callbacks here already reload quietly.
                    ARouter.getInstance().navigation(HealthCallbackProvider.class).openCreditPage(CreditAwardActivity.this, "HRC_JLXQ_KT", "CreditAwardActivity", new OpenCreditAdapter() {

                        @Override
                        public void onJoinResult(String result, String type) {
                            requestData(false);
                        }

                        @Override
                        public void onMessage(String message, String type) {
                            requestData(false);
                        }
                    });
                }else if(type == 2){
                    showShareDialog(creditAwardShareBean);
                }
            }

            @Override
            public void onRegionSelected(String regionCode) {
                // Subsequent requests, including pull refreshes, use the newly picked insured;
                // currentRegionCode keeps the original.
                insuredRegionCode = regionCode;
                requestData(true);
                HealthTrackingEvents.trackSportsRewards(pageTitle,"","",getString(R.string.sensors_health_award_detail_change_insured));
            }
        });
        mRvCreditAwardContent.setLayoutManager(new LinearLayoutManager(activity));
        mRvCreditAwardContent.setNestedScrollingEnabled(false);
        mRvCreditAwardContent.setAdapter(creditAwardAdapter);
    }

    @Override
    protected Presenter createPresenter() {
        return new CreditPresenterIml(this);
    }

    @Override
    public void onCreditAwardSuccess(CreditAwardDetailBean creditAwardDetailBean) {
        // The pull indicator is stopped on both the success and failure paths, whatever triggered
        // the request.
        mScrollview.onRefreshComplete();
        // Stored before showContent, which rebuilds the list from this field.
        this.creditAwardDetail = creditAwardDetailBean;
        showContent(true);
        if(creditAwardDetail != null && !TextUtils.isEmpty(creditAwardDetail.getRuleRoutingDesc())){
            // The title button is added only when a description exists. Its handler reads
            // creditAwardDetail at click time, so after a failure the blanked routing makes clicks
            // do nothing.
            overrideTitleActionBtn(creditAwardDetail.getRuleRoutingDesc(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CreditAwardActivity.class);
                    if(!ClickGuard.isFastClick() && !TextUtils.isEmpty(creditAwardDetail.getRuleRouting())){
                        mPresenter.trackExposure("HRC_reward_doubt","","");
                        appProvider.openUri(Uri.parse(creditAwardDetail.getRuleRouting()));
                        HealthTrackingEvents.trackSportsRewards(pageTitle,"","",creditAwardDetail.getRuleRoutingDesc());
                    }
                }
            });
        }
        if(firstLoad){
            // Uses the bean passed in rather than the field; the presenter never calls this with
            // null.
            HealthTrackingEvents.trackSportsRewardsWithInsurance(pageTitle,"","",getString(R.string.sensors_health_award_detail_show),
                    creditAwardDetailBean.getPaymentType(),creditAwardDetailBean.getInsuredCounts(),creditAwardDetailBean.getRelationshipOfInsurance(),
                    creditAwardDetailBean.isOpenHealthCredit(),creditAwardDetailBean.getHealthCreditScore());
            firstLoad = false;
        }
    }

    @Override
    public void onCreditAwardFailed(String error) {
        mScrollview.onRefreshComplete();
        ToastUtil2.getInstance().showToast(error);
        // Shows the message in both a toast and the error view.
        NewPageNullOrErrorView.showError(mErrorView,error);
        showContent(false);
        // The reload hook is set again on each failure and retries with the loading overlay.
        mErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CreditAwardActivity.class);
                requestData(true);
            }
        });
        // Removes the rule title button; an empty text and null listener replace the one set on
        // success.
        overrideTitleActionBtn("", null);
        if(creditAwardDetail != null){
            creditAwardDetail.setRuleRouting("");
        }
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if(isShow) {
            showLoadingView();
        }else{
            hideLoadingView();
        }
    }

    /**
     * Visibility is toggled first. When no detail has ever loaded, that is all this method does.
     */
    private void showContent(boolean isSuccess) {
        mScrollview.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        if(creditAwardDetail == null){
            return;
        }
        // Clear-then-add keeps the adapter's list reference. After a failure with an earlier
        // detail, this re-fills from that older detail while the scroll view is hidden.
        creditList.clear();
        creditList.addAll(creditAwardDetail.getCreditList());
        creditAwardAdapter.setData(creditList);
        //付款记录
        if(!TextUtils.isEmpty(creditAwardDetail.getViewInsurancePolicyTitle()) &&
                !TextUtils.isEmpty(creditAwardDetail.getViewInsurancePolicyRouting())){
            mTvPaymentRecord.setVisibility(View.VISIBLE);
            // Builds the link text from title and discount title: title "X" with discount "Y"
            // gives "X(Y)", and an empty discount gives "X" alone.
            String paymentRecord = creditAwardDetail.getViewInsurancePolicyTitle() +
                    (TextUtils.isEmpty(creditAwardDetail.getViewInsurancePolicyDiscountTitle()) ? "" :
                            ("(" + creditAwardDetail.getViewInsurancePolicyDiscountTitle() + ")"));
            SpannableString content = new SpannableString(paymentRecord);
            UnderlineSpan ul = new UnderlineSpan();
            // The underline spans the whole text, from 0 to its length.
            content.setSpan(ul, 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvPaymentRecord.setText(content);
        }else{
            mTvPaymentRecord.setVisibility(View.GONE);
        }
    }

    private void requestData(boolean showLoading){
        // Skips the request when ActivityUtils reports the activity invalid or no presenter
        // exists, since callbacks and events can arrive late.
        if(ActivityUtils.isActivityValid(CreditAwardActivity.this) && mPresenter != null){
            // showLoading only decides whether the overlay is shown; quiet reloads from callbacks
            // and events pass false.
            mPresenter.trackAction(policyId, insuredRegionCode,insuranceCode,currentRegionCode,showLoading);
        }
    }

    /**
     * 隐藏所有布局，不展示
     */
    private void hideContent() {
        mScrollview.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 分享弹窗
     */
    public void showShareDialog(CreditAwardShareBean creditAwardShareBean){
        // A null or unusable share bean shows nothing.
        if(creditAwardShareBean == null || !creditAwardShareBean.isUsable()){
            return;
        }
        ShareData shareData = new ShareData();
        shareData.setShareReward(ShareData.ShareReward.SHARE_COMMON);
        shareData.setStartTypeID(84);
        shareData.setDialogTitle(getString(R.string.share_to_text));
        shareData.setTitle(creditAwardShareBean.getShareTitleHealthCredit());
        shareData.setDescription(creditAwardShareBean.getShareSubTitleHealthCredit());
        shareData.setURL(creditAwardShareBean.getShareUrlHealthCredit());
        shareData.setImageUrl(creditAwardShareBean.getSharePictureHealthCredit());

        ShareRewardPopupWindow rewardPopupWindow = new ShareRewardPopupWindow(activity,shareData);
        // The popup is anchored to the system title view with bottom gravity.
        rewardPopupWindow.showAtLocation((View) findViewById(R.id.system_title), Gravity.BOTTOM, 0, 0);
        rewardPopupWindow.setItemClickCallback(new ShareRewardPopupWindow.ItemClickCallback() {
            @Override
            public void onSelected(int position) {
                String eventId = "";
                // Positions 0 and 1 map to report ids; any other position leaves eventId empty and
                // reports nothing.
                if (position == 0) {
                    eventId = "HRC_reward_share_friend";
                } else if (position == 1) {
                    eventId = "HRC_reward_share_friendCircle";
                }
                if (!TextUtils.isEmpty(eventId)) {
                    ReportUtils.reportClickEvent(eventId);
                }
            }
        });

        rewardPopupWindow.setActionListener(new ShareActionListener() {
            @Override
            public void onConfirm() {
                // The overlay is shown when sharing is confirmed and hidden on cancel.
                showLoadingView();
            }

            @Override
            public void onCancel() {
                hideLoadingView();
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Join and replenish events from other pages trigger a quiet reload; other event types are
        // handled only by the superclass.
        if(event instanceof CreditJoinEvent || event instanceof CreditReplenishEvent) {
            String from = event instanceof CreditJoinEvent ? ((CreditJoinEvent) event).source :
                    ((CreditReplenishEvent) event).source;
            if(TextUtils.equals("CreditAwardActivity",from)){
                return;
            }
            requestData(false);
        }
    }
}
