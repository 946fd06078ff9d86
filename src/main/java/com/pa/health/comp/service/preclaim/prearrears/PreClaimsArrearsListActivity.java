/*
 * Shows the pending pre-claim repayments for one case number, and falls back to a recommendation
 * panel when nothing is owed. initView sets up the list and calls queryArrearsList(true), which
 * asks the presenter for page 1. The presenter answers through setPreClaimsArrearsList. With debt
 * records, that callback fills the adapter and shows the styled total. Without them, it may start
 * a second advert or product request, whose result arrives in setClaimsCommonAdvertList or
 * setProductsRecommendList and ends in updateAdvertUI. Failures arrive in setHttpException.
 * Repayment events and the credit-opening callback trigger a reload or close the page. debtAmount
 * is shared between the arrears callback and updateAdvertUI.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.PreClaimsArrearsInfo;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.pa.health.comp.service.bean.RepaymentInfo;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.CommonRecommendView;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.ContinueRepaymentEvent;
import com.cylevo.event.RepaymentCompletedEvent;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预赔待还分页列表页
 */
@Route(path = "/services/claimsRepayList", name = "预赔待还款列表")
public class PreClaimsArrearsListActivity extends BaseActivity<PreArrearsContract.PreArrearsPresenter> implements PreArrearsContract.PreArrearsView,
        CommonRecommendView.OpenHealthListener {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_claims_money)
    TextView mTvClaimsMoney;
    @BindView(R2.id.layout_common_recommend)
    CommonRecommendView mLayoutRecommend;
    private PreArrearsAdapter arrearsAdapter;
    /**
     * Case number sent with every arrears request and with the records page. ARouter injects it
     * from the "docuno" extra, and initData reads the same extra again.
     */
    @Autowired(name = "docuno", desc = "报案号")
    protected String caseNumber;

    /**
     * Total debt text from the latest arrears response. It stays "" until the first response and
     * is shown as the money line of the recommendation panel when not in error state.
     */
    private String debtAmount = "";
    /**
     * Fixed product type passed to both the product recommendation request and the recommendation
     * view.
     */
    private String productType = "P06";

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_pre_claims_arrears_list;
    }

    @Override
    protected Presenter createPresenter() {
        return new PreClaimsRecordPresenterImpl(new PreArrearsModelImpl(), this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(R.string.service_memery_card_wait), backClickListener);
        SystemTitle mSystemTitle = this.findViewById(R.id.system_title);
        mSystemTitle.setRightTextColor(ContextCompat.getColor(this, R.color.primary));
        mSystemTitle.setRightTextSize(15);
        // The right title button logs a click event, then opens the repayment records page for the
        // same case number.
        mSystemTitle.setRightBtn(getString(R.string.service_memery_card_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PreClaimsArrearsListActivity.class);
                trackEvent("My_Claim_preclaim_RepaymentRecords", "");
                ServiceNavigator.startPreClaimsRecord(PreClaimsArrearsListActivity.this, caseNumber);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        //赔案信息
        if (null != getIntent()) {
            // A null intent, or a missing or empty "docuno", closes the page because no request
            // can be built without a case number.
            caseNumber = getIntent().getStringExtra("docuno");
            if (TextUtils.isEmpty(caseNumber)) {
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        arrearsAdapter = new PreArrearsAdapter(this);
        mRecyclerView.setAdapter(arrearsAdapter);
        // First load shows the loading indicator. The presenter or one of the callbacks below is
        // responsible for hiding it again.
        queryArrearsList(true);
    }

    public void queryArrearsList(boolean needLoading) {
        // Always requests page "1", so only the first page of arrears is ever fetched here.
        mPresenter.loadArrearsPage(caseNumber, "1", needLoading);
    }

    @Override
    public void setPreClaimsArrearsList(final PreClaimsArrearsInfo bean, boolean needLoading) {
        // A null response leaves every view as it was. Only the indicator is closed, and only when
        // this load opened it.
        if (null == bean) {
            if (needLoading) {
                //加载数据为空先加载
                hideLoadingView();
            }
            return;
        }
        //先处理负债信息相关
        debtAmount = bean.getDebtAmt();
        List<RepaymentInfo.WaitPayListBean> listBeanList = bean.getDebtRecordList();
        // A non-empty record list selects list mode and hides the recommendation panel.
        if (listBeanList != null && bean.getDebtRecordList().size() > 0) {
            if (needLoading) {
                hideLoadingView();
            }
            //有负债单子走列表
            mRecyclerView.setVisibility(View.VISIBLE);
            mLayoutRecommend.setVisibility(View.GONE);
            arrearsAdapter.setData(bean.getDebtRecordList());
            // The total line is visible only for a non-empty amount, because getString(String)
            // needs at least one character.
            mTvClaimsMoney.setVisibility(TextUtils.isEmpty(bean.getDebtAmt()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getDebtAmt())) {
                mTvClaimsMoney.setText(getString(bean.getDebtAmt()));
            }
        } else {
            //无负债单子走推荐
            mTvClaimsMoney.setVisibility(View.GONE);
            // With no records, advertPageType picks the fallback. "APT02" loads adverts of type
            // "A06". "APT03" loads products of productType. Any other value, or an empty one,
            // shows the empty recommendation panel at once. In the two request branches the
            // indicator stays up until the presenter's advert or product callback closes it.
            if (!TextUtils.isEmpty(bean.advertPageType)) {
                mLayoutRecommend.setAdvertPageType(bean.advertPageType);
                if ("APT02".equals(bean.advertPageType)) {
                    mLayoutRecommend.setAdvertType("A06");
                    mPresenter.loadRecords("A06", needLoading);
                } else if ("APT03"
                        .equals(bean.advertPageType)) {
                    mLayoutRecommend.setProductType(productType);
                    mPresenter.loadProductsRecommend(productType, needLoading);
                } else {
                    //提示暂无数据
                    if (needLoading) {
                        hideLoadingView();
                    }
                    updateAdvertUI(null, null, false);
                }
            } else {
                //提示暂无数据
                if (needLoading) {
                    hideLoadingView();
                }
                updateAdvertUI(null, null, false);
            }
        }
    }

    @Override
    public void setPreClaimsRecordList(RepayRecordListBean bean) {
        //预赔待还款列表页
    }

    @Override
    public void setClaimsCommonAdvertList(final ClaimsCommonAdvertList claimsCommonAdvertList) {
        //预赔待还款列表页
        if (claimsCommonAdvertList == null) {
            return;
        }
        updateAdvertUI(claimsCommonAdvertList, null, false);
    }

    @Override
    public void setProductsRecommendList(ProductsRecommendVos productsRecommendVos) {
        //预赔待还款列表页
        if (productsRecommendVos == null) {
            return;
        }
        updateAdvertUI(null, productsRecommendVos, false);
    }

    @Override
    public void setHttpException(int flag, String msg) {
        //预赔待还款列表页
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // Flags 3 and 4 (advert and product failures) are silent. Flag 1 (the arrears page itself)
        // and flag 2 both toast the message.
        if (3 != flag && 4 != flag) {
            ToastUtil2.getInstance().show(msg);
        }
        //预赔待还分页 - 推荐
        if (1 == flag) {
            if (mLayoutRecommend != null) {
                // An arrears failure switches to the recommendation panel in error state, where a
                // tap retries the whole load.
                updateAdvertUI(null, null, true);
            }
        }
    }

    public void updateAdvertUI(ClaimsCommonAdvertList claimsCommonAdvertList, ProductsRecommendVos
            productsRecommendVos, boolean isError) {
        // In error state, a tap on the panel reloads with the indicator and the money line is
        // cleared. Otherwise the panel shows debtAmount.
        if (isError) {
            mLayoutRecommend.setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PreClaimsArrearsListActivity.class);
                    queryArrearsList(true);
                }
            });
            mLayoutRecommend.setMoneyView("");
        } else {
            // Both lists are null only on the "no data" path, so the product type is still set for
            // the panel's empty state.
            if (claimsCommonAdvertList == null && productsRecommendVos == null) {
                mLayoutRecommend.setProductType(productType);
            }
            mLayoutRecommend.setMoneyView(debtAmount);
        }
        // Both lists are passed even when null, which clears whichever source was not used. The
        // recycler is hidden because this path means there are no records to list.
        mLayoutRecommend.setClaimsAdvertList(claimsCommonAdvertList, this);
        mLayoutRecommend.setRecommendList(productsRecommendVos);
        mLayoutRecommend.setEmptyView(isError);
        mRecyclerView.setVisibility(View.GONE);
        mLayoutRecommend.setVisibility(View.VISIBLE);
        mLayoutRecommend.setOnOpenHealthClickListener(this);
    }

    /**
     * Builds the total line as the string resource, then "  " plus every character of s but the
     * last plus " " in the primary color at 16dp, then the last character unstyled. For example, s
     * = "250Y" gives the label, a styled "  250 ", then a plain "Y". s must be non-empty, because
     * substring(0, -1) throws on "".
     */
    public SpannableStringBuilder getString(String s) {
        SpannableStringBuilder builder1 = new SpannableStringBuilder(getString(R.string.service_memery_card_allmoney2));
        SpannableStringBuilder builder2 = new SpannableStringBuilder("  " + s.substring(0, s.length() - 1) + " ");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        builder2.setSpan(foregroundColorSpan, 0, builder2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder2.setSpan(absoluteSizeSpan, 0, builder2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder3 = new SpannableStringBuilder(s.substring(s.length() - 1, s.length()));
        builder1.append(builder2).append(builder3);
        return builder1;
    }

    private void trackEvent(String tag, String detail) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(detail)) {
            params.put("content", detail);
        }
        // The tag is used as both event id and label. The "content" parameter is added only for a
        // non-empty detail, so the title-button click sends an empty map.
        StatisticsInitializer.trackClickWithParams(tag, tag, params);
    }

    /**
     * RepaymentCompletedEvent closes this page and ContinueRepaymentEvent reloads it with loading. Other events
     * go to the base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RepaymentCompletedEvent) {
            this.finish();
        } else if (event instanceof ContinueRepaymentEvent) {
            queryArrearsList(true);
        } else {
            super.onEventMainThread(event);
        }
    }
    @Override
    public void gotoBannerOpenHealth(BannerModel advertModel) {
        //处理健康开通业务
        if (advertModel != null) {
            // A null banner is ignored. The credit page is opened through the
            // HealthCallbackProvider service with the banner's claim channel and this class name
            // as the source.
            ARouter.getInstance().navigation(HealthCallbackProvider.class).openCreditPage(this, advertModel.getClaimChannel(),
                    "PreClaimsArrearsListActivity", new OpenCreditAdapter() {

                        @Override
                        public void onJoinResult(String result, String claimChannel) {
                            // The join result and channel are not inspected. Any result reloads
                            // the arrears page without an indicator, provided the page is still
                            // alive and has a presenter.
                            if (!ActivityUtils.isActivityAlive(PreClaimsArrearsListActivity.this)) {
                                return;
                            }
                            if (mPresenter != null) {
                                queryArrearsList(false);
                            }
                        }
                    });
        }
    }

}
