/*
 * Shows the confirmation page after a pre-claim is submitted. initData reads the submitted
 * CommitSuccess and the claim type from the intent. initView then either fills the page at once
 * (type "P") or first asks the presenter for product recommendations. Both contract callbacks, the
 * recommendation result and the error, call updateUI, so claim details and action buttons appear
 * whether or not that request succeeds. Button labels, target URLs and tracking ids come from the
 * CommitSuccess, and clicks on buttons and recommended products are reported through trackEvent.
 */
package com.pa.health.comp.service.preclaim;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.ProductsRecommendDetail;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预申请success页
 */
public class PreClaimsCommitSuccessActivity extends BaseActivity<PreClaimsContract.PreClaimsPresenter> implements PreClaimsContract.PreClaimsView {

    @BindView(R2.id.tv_people_name)
    TextView mTvPeopleName;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.tv_docuno)
    TextView mTvDocuno;
    @BindView(R2.id.tv_important)
    TextView mTvImportant;
    @BindView(R2.id.tv_material_title)
    TextView mTvMaterialTitle;
    @BindView(R2.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R2.id.tv_addressee_title)
    TextView mTvAddresseeTitle;
    @BindView(R2.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R2.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R2.id.btn_claims_detail)
    TextView mBtnClaimsDetail;
    @BindView(R2.id.btn_back_policy)
    TextView mBtnBackPolicy;
    @BindView(R2.id.tv_title_commit_tip)
    TextView mTvTitleCommitTip;
    @BindView(R2.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerViewInfo;
    @BindView(R2.id.layout_info)
    ConstraintLayout mLayoutInfo;

    /**
     * Claim result passed in by the caller under the extra "commit_success"; null means the page
     * cannot render and closes itself.
     */
    private CommitSuccess commitSuccess;
    /**
     * Target URL and tracking id of the first and second buttons, filled by updateUI; the second
     * pair stays null when only one button is supplied, and an empty URL makes the click fall back
     * to a default action.
     */
    private String firstButtonUrl;
    private String secondButtonUrl;
    private String firstButtonEventId;
    private String secondButtonEventId;
    /**
     * Starts empty so tracking calls made before updateUI omit the content parameter; updateUI
     * replaces it with the id from CommitSuccess.
     */
    private String claimsApplyId = "";
    /**
     * Replaced by initData from the intent extra "claimsType" and may become null if the extra is
     * missing; TextUtils.equals tolerates null and treats it as not "P".
     */
    private String claimsType = "";

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_pre_claims_commit_success;
    }

    @Override
    protected Presenter createPresenter() {
        return new ClaimsProductsRecommendPresenterImpl(new PreClaimsModelImpl(), this);
    }

    @Override
    public void initView() {
        super.initView();
        // Relies on initData having already read commitSuccess; without it nothing can be shown,
        // so the page closes.
        if (commitSuccess == null) {
            finish();
            return;
        }

        // P 类型不获取推荐产品
        if (TextUtils.equals("P", claimsType)) {
            updateUI();
        } else {
            // Any other type waits for the recommendation or error callback, each of which calls
            // updateUI, so the details appear only once the request ends.
            mPresenter.loadProductsRecommend("P01");
        }

        // The page view is tracked on every entry regardless of type; the empty content is left
        // out of the parameters.
        trackEvent("Claim_upload_enter", "", "view");
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(R.string.service_pre_claim_online), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PreClaimsCommitSuccessActivity.class);
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() == null) {
            finish();
            return;
        }
        // A missing extra gives null and initView then closes the page; an extra of another
        // Serializable type would throw ClassCastException here.
        commitSuccess = (CommitSuccess) getIntent().getSerializableExtra("commit_success");
        claimsType = getIntent().getStringExtra("claimsType");
    }

    @Override
    protected void backEvent() {
        // Records the return event before the base class handles the back action.
        trackEvent("Claim_upload_return", "", "view");
        super.backEvent();
    }

    public void updateUI() {
        mLayoutInfo.setVisibility(View.VISIBLE);
        if (commitSuccess != null) {
            claimsApplyId = commitSuccess.getClaimsApplyId();

            // The notice row is hidden when empty; otherwise each "|" becomes a line break, so
            // "a|b" shows as two lines inside the formatted tip.
            mTvImportant.setVisibility(TextUtils.isEmpty(commitSuccess.getNotice()) ? View.GONE : View.VISIBLE);
            mTvImportant.setText(getString(R.string.service_claim_success_important_tips_new, TextUtils.isEmpty(commitSuccess.getNotice()) ? "" : commitSuccess.getNotice().replace("|", "\n")));
            mTvTitleCommitTip.setText(commitSuccess.getAdditionalTip());
            mTvDocuno.setText(commitSuccess.getDocuno());
            mTvDate.setText(commitSuccess.getApplyTime());
            mTvPeopleName.setText(commitSuccess.getInsurantPersonName());

            // Each delivery field hides its row when empty and otherwise shows it through its own
            // format string; without an address object these rows keep their layout defaults.
            if (commitSuccess.getClaimsDeliveryAddress() != null) {
                mTvMaterialTitle.setVisibility(TextUtils.isEmpty(commitSuccess.getClaimsDeliveryAddress().getMaterial()) ? View.GONE : View.VISIBLE);
                mTvMaterialTitle.setText(getString(R.string.service_tv_material_info, commitSuccess.getClaimsDeliveryAddress().getMaterial()));
                mTvAddressTitle.setVisibility(TextUtils.isEmpty(commitSuccess.getClaimsDeliveryAddress().getDeliveryAddress()) ? View.GONE : View.VISIBLE);
                mTvAddressTitle.setText(getString(R.string.service_claim_success_email_address, commitSuccess.getClaimsDeliveryAddress().getDeliveryAddress()));
                mTvAddresseeTitle.setVisibility(TextUtils.isEmpty(commitSuccess.getClaimsDeliveryAddress().getReceiver()) ? View.GONE : View.VISIBLE);
                mTvAddresseeTitle.setText(getString(R.string.service_tv_receiver_info, commitSuccess.getClaimsDeliveryAddress().getReceiver()));
                mTvPhoneTitle.setVisibility(TextUtils.isEmpty(commitSuccess.getClaimsDeliveryAddress().getReceiverPhone()) ? View.GONE : View.VISIBLE);
                mTvPhoneTitle.setText(getString(R.string.service_tv_photo_info, commitSuccess.getClaimsDeliveryAddress().getReceiverPhone()));
                mTvRemarkTitle.setVisibility(TextUtils.isEmpty(commitSuccess.getClaimsDeliveryAddress().getRemarks()) ? View.GONE : View.VISIBLE);
                mTvRemarkTitle.setText(getString(R.string.service_tv_remarks_info, commitSuccess.getClaimsDeliveryAddress().getRemarks()));
            }

            // One button shows only the first; two or more show the first two and ignore the rest.
            // With none both are INVISIBLE, keeping their space in the layout but taking no
            // clicks.
            if (commitSuccess.getCommitButton() != null && commitSuccess.getCommitButton().size() > 0) {
                if (commitSuccess.getCommitButton().size() == 1) {
                    mBtnClaimsDetail.setVisibility(View.VISIBLE);
                    mBtnBackPolicy.setVisibility(View.GONE);
                    mBtnClaimsDetail.setText(commitSuccess.getCommitButton().get(0).getButtonName());
                } else {
                    mBtnClaimsDetail.setVisibility(View.VISIBLE);
                    mBtnBackPolicy.setVisibility(View.VISIBLE);
                    mBtnClaimsDetail.setText(commitSuccess.getCommitButton().get(0).getButtonName());
                    mBtnBackPolicy.setText(commitSuccess.getCommitButton().get(1).getButtonName());
                    secondButtonUrl = commitSuccess.getCommitButton().get(1).getButtonUrl();
                    secondButtonEventId = commitSuccess.getCommitButton().get(1).getEventId();
                }
                firstButtonUrl = commitSuccess.getCommitButton().get(0).getButtonUrl();
                firstButtonEventId = commitSuccess.getCommitButton().get(0).getEventId();
            } else {
                mBtnClaimsDetail.setVisibility(View.INVISIBLE);
                mBtnBackPolicy.setVisibility(View.INVISIBLE);
            }
        }
    }


    @OnClick({R2.id.btn_back_policy, R2.id.btn_claims_detail})
    public void onViewClicked(View v) {
        // Each button tracks its event id only when one was supplied, with the claim id as
        // content, then opens its URL; an empty URL falls back to the claim list for the first
        // button and to closing the page for the second.
        if (v.getId() == R.id.btn_claims_detail) {
            //查看理赔详情
            if (!TextUtils.isEmpty(firstButtonEventId)) {
                trackEvent(firstButtonEventId, claimsApplyId, "");
            }

            if (TextUtils.isEmpty(firstButtonUrl)) {
                ServiceNavigator.startClaimList(PreClaimsCommitSuccessActivity.this);
            } else {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(firstButtonUrl));
            }
        } else if (v.getId() == R.id.btn_back_policy) {
            //返回保单
            if (!TextUtils.isEmpty(secondButtonEventId)) {
                trackEvent(secondButtonEventId, claimsApplyId, "");
            }

            if (TextUtils.isEmpty(secondButtonUrl)) {
                finish();
            } else {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(secondButtonUrl));
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Closes directly instead of calling super, so the title back button and the system back
        // key both end here.
        finish();
    }


    /**
     * 埋点
     *
     * @param eventId   事件ID
     * @param content   内容
     * @param eventType 事件类型
     */
    private void trackEvent(String eventId, String content, String eventType) {
        // Empty content or event type is dropped from the map, so trackEvent(id, "", "view") sends
        // only eventType=view; the event id is passed as both of the first two arguments.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if (!TextUtils.isEmpty(eventType)) {
            map.put("eventType", eventType);
        }

        StatisticsInitializer.trackClickWithParams(eventId, eventId, map);
    }

    @Override
    public void setProductsRecommendList(ProductsRecommendVos detail) {
        // updateUI runs first so the claim details appear even when the result is null or has no
        // products.
        updateUI();

        if (detail == null) {
            return;
        }

        List<ProductsRecommendDetail> productsRecommendDetails = detail.getProductsRecommendVos();
        // A non-empty list gets a vertical layout, nested scrolling off and a fresh adapter on
        // each call; an empty or null list hides both the product title and the list.
        if (productsRecommendDetails != null && detail.getProductsRecommendVos().size() > 0) {
            mRecyclerViewInfo.setVisibility(View.VISIBLE);
            mRecyclerViewInfo.setHasFixedSize(true);
            mRecyclerViewInfo.setFocusable(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerViewInfo.setLayoutManager(linearLayoutManager);
            mRecyclerViewInfo.setNestedScrollingEnabled(false);
            ProductsRecommendAdapter productsRecommendAdapter = new ProductsRecommendAdapter(this);
            mRecyclerViewInfo.setAdapter(productsRecommendAdapter);

            productsRecommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProductsRecommendDetail>() {
                @Override
                public void onItemClick(View view, ProductsRecommendDetail dataBean, int position) {
                    if (dataBean == null) {
                        return;
                    }

                    // ClickGuard.isFastClick filters rapid repeat taps; an item without a router
                    // opens nothing but is still tracked.
                    if (!ClickGuard.isFastClick()) {
                        if (!TextUtils.isEmpty(dataBean.getRouter())) {
                            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(dataBean.getRouter()));
                        }

                        // 埋点内容为 P01_ 加推荐标题
                        trackEvent("Claim_product_recommend", "P01_" + dataBean.getTitle(), "");
                    }
                }
            });

            mTvProductTitle.setVisibility(TextUtils.isEmpty(detail.getTitle()) ? View.GONE : View.VISIBLE);
            mTvProductTitle.setText(detail.getTitle());
            productsRecommendAdapter.setData(detail.getProductsRecommendVos());
        } else {
            mTvProductTitle.setVisibility(View.GONE);
            mRecyclerViewInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHttpException(String errMsg) {
        // Error results arriving after the page is no longer alive are ignored so views are not
        // touched; otherwise the page still shows claim details, just without products.
        if (!ActivityUtils.isActivityAlive(this)) return;

        updateUI();
    }

    public void gotoWebActivity(String url) {
        if (!TextUtils.isEmpty(url)) {
            ServiceNavigator.openWebView(url);
        }
    }
}
